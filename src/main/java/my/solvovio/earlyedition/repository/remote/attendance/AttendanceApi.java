/*
 * Retrofit endpoint declarations for listing attendance records, registering attendance, a GET
 * registration variant and submitting a reason.
 */
package my.solvovio.earlyedition.repository.remote.attendance;

import java.util.List;

import my.solvovio.earlyedition.dto.attendance.Attendance;
import my.solvovio.earlyedition.dto.attendance.AttendanceWrapper;
import my.solvovio.earlyedition.dto.attendance.ReasonDto;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AttendanceApi {
    @GET("endpoints")
    Call<List<Attendance>> getAttendanceList(@Query("username") String username, @Query("prefix") String category, @Query("sortKey") String orderBy);

    @POST
    Call<AttendanceWrapper> registerAttendance(@Url String URL, @Query("username") String registrationNumber, @Query("h") String finalPayload, @Query("n") int noOfOtherPerson);

    /**
     * Issues a GET to whatever full URL the caller passes and expects the same wrapper type as a
     * real registration.
     */
    @GET
    Call<AttendanceWrapper> registerDummyAttendance(@Url String URL);

    /**
     * Sends the ReasonDto as the request body, serialized by the converter set on the Retrofit
     * instance, and returns the raw body.
     */
    @POST
    Call<ResponseBody> submitReason(@Url String URL, @Body ReasonDto reasonDto);
}

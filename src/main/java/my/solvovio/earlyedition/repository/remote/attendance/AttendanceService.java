/*
 * Calls the attendance broker over HTTP with Retrofit, building an OkHttp client with headers from
 * buildHeader for each request. The listing method hands the records to a FetchCallback as an
 * array. The registration method passes the payload or the failure to a RegisterCallback. Both
 * calls run asynchronously through enqueue, so results arrive on Retrofit's callback thread, which
 * is the main thread on Android.
 */
package my.solvovio.earlyedition.repository.remote.attendance;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.TimeUnit;

import my.solvovio.earlyedition.dto.attendance.Attendance;
import my.solvovio.earlyedition.dto.attendance.AttendanceInfoV2;
import my.solvovio.earlyedition.dto.attendance.AttendanceWrapper;
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AttendanceService {

    private RetrofitApi retrofitApi;
    /**
     * Timeout in milliseconds for both connect and read, so 7000 means 7 seconds per phase.
     */
    private int socketTimeOut = 7000;

    public void fetchAttendanceListRetrofit(String tag, String username, final Context context, final FetchCallback<Attendance> callback) {
        retrofitApi = RetrofitApi.getInstance();
        OkHttpClient.Builder httpClient = retrofitApi.buildHeader(context);

        httpClient.connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS).readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = httpClient.build();
        Retrofit retrofit = retrofitApi.buildRetrofitWithGson(okHttpClient, "https://qr.campus.example/broker/api/log/");
        // Asks for records with the prefixes ATD-AC, ATD-CL and ATD-SF and passes the sort key
        // -/date.
        retrofit.create(AttendanceApi.class).getAttendanceList(username, "ATD-AC,ATD-CL,ATD-SF", "-/date").enqueue(new Callback<List<Attendance>>() {

            @Override
            public void onResponse(Call<List<Attendance>> call, Response<List<Attendance>> response) {
                List<Attendance> result = response.body();
                // Any non-null body, even an empty list, goes to onFetch. A null body, which
                // Retrofit gives for a non-2xx status, reports a failure.
                if (null != result) {
                    // Converts the list to an array to fit the varargs signature of onFetch.
                    callback.onFetch(result.toArray(new Attendance[result.size()]));
                } else {
                    callback.onFailedFetch("response from server return empty list");
                }
            }

            @Override
            public void onFailure(Call<List<Attendance>> call, Throwable t) {
                // Falls back to a fixed message when the throwable has no localized message.
                if (null != t.getLocalizedMessage()) {
                    callback.onFailedFetch(t.getLocalizedMessage());
                } else {
                    callback.onFailedFetch("Unknown Error");
                }
            }
        });

    }

    /**
     * Registers attendance by building the target URL from data and sending the serial as the
     * payload query.
     */
    public void registerEventAttendanceRetrofit(String username, final String data, String tag, String serial, final Context context, final RegisterCallback<AttendanceInfoV2> callback) {

        retrofitApi = RetrofitApi.getInstance();
        OkHttpClient.Builder httpClient = retrofitApi.buildHeader(context);

        httpClient.connectTimeout(socketTimeOut, TimeUnit.MILLISECONDS).readTimeout(socketTimeOut, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = httpClient.build();
        Retrofit retrofit = retrofitApi.buildRetrofitWithGson(okHttpClient, "https://qr.campus.example/broker/api/log/");
        // Appends data to the broker path to form the full URL, sends username as the username
        // query and serial as h, and fixes the other-person count at 0.
        retrofit.create(AttendanceApi.class).registerAttendance("https://qr.campus.example/broker/api/log/" + data, username, serial, 0).enqueue(new Callback<AttendanceWrapper>() {
            @Override
            public void onResponse(Call<AttendanceWrapper> call, Response<AttendanceWrapper> response) {
                // Only a 2xx status reaches the payload, and any other status hands the raw
                // response to onFailedRegister.
                if (response.isSuccessful()) {
                    Log.i("response :", String.valueOf(response.body()));
                    try {
                        // A null body, or an exception in getPayload or onRegister, is caught and
                        // reported as a failed registration with the same response.
                        AttendanceInfoV2 result = response.body().getPayload();
                        callback.onRegister(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailedRegister(response);
                    }
                } else {
                    callback.onFailedRegister(response);
                }
            }

            @Override
            public void onFailure(Call<AttendanceWrapper> call, Throwable t) {
                // Prefers the cause's message, then the throwable's own message, then a fixed
                // text, so onNetworkFail always gets a non-null string.
                if (null != t.getCause() && null != t.getCause().getMessage()) {
                    callback.onNetworkFail(t.getCause().getMessage());
                } else if (null != t.getMessage()) {
                    callback.onNetworkFail(t.getMessage());
                } else {
                    callback.onNetworkFail("Unknown network error");
                }
            }
        });

    }

}

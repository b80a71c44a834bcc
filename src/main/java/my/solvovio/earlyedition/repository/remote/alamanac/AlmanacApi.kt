package my.solvovio.earlyedition.repository.remote.alamanac

import my.solvovio.earlyedition.dto.AcademicCalendar
import retrofit2.Call
import retrofit2.http.GET

/**
 * Defines the abstract methods used for fetching the academic calendar.
 *
 *
 *
 * This interface is used by a Retrofit instance to generate an
 * implementation of this API at runtime.
 *
 */
interface AlmanacApi {

    // Fetch upcoming subscribed academic calendar
    @GET("subscribed-upcoming")
    fun fetchAlmanac(): Call<AcademicCalendar>

}

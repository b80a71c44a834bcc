/*
 * Retrofit endpoints for news events: one event by id from the base URL itself, or a list from a
 * full URL.
 */
package my.solvovio.earlyedition.repository.remote.event

import my.solvovio.earlyedition.dto.EventDetails
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface EventApi {

    @GET(".")
    fun getEventContent(@Query("eventId")eventId: Int): Call<EventDetails>

    @GET
    fun getEventList(@Url path: String): Call<List<EventDetails>>
}

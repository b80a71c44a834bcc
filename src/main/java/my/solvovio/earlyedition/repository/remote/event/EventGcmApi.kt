/*
 * Event endpoints like EventApi, except detail-by-id decodes to a string map, and
 * getEventContentGcm reads a list from a full URL plus evid.
 */
package my.solvovio.earlyedition.repository.remote.event

import my.solvovio.earlyedition.dto.EventDetails
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface EventGcmApi {

    @GET(".")
    fun getEventContent(@Query("eventId")eventId: Int): Call<HashMap<String, String>>

    @GET
    fun getEventList(@Url path: String): Call<List<EventDetails>>

    @GET
    fun getEventContentGcm(@Url path: String, @Query("evid")eventId: Int): Call<List<EventDetails>>
}

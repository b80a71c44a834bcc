/*
 * Retrofit interface whose one call GETs the base URL itself and returns travel claim details.
 */
package my.solvovio.earlyedition.repository.remote.travelclaim

import my.solvovio.earlyedition.dto.EclaimDetails
import retrofit2.Call
import retrofit2.http.GET

interface TravelClaimApi {
    @GET(".")
    fun getTravelClaims(): Call<List<EclaimDetails>>
}

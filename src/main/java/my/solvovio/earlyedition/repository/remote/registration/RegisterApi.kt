/*
 * Device registration as one POST whose whole URL the caller builds; @Url replaces the Retrofit
 * base URL.
 */
package my.solvovio.earlyedition.repository.remote.registration

import my.solvovio.earlyedition.dto.AccountSubscription
import my.solvovio.earlyedition.dto.ResultWrapper
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Url

interface RegisterApi {
    @POST
    fun registerAccount(@Url fullUrl: String): Call<ResultWrapper<AccountSubscription>>
}

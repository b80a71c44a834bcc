/*
 * Declares a Retrofit endpoint that fetches the travel claim list as an RxJava Single, with the
 * client built in the companion.
 */
package my.solvovio.earlyedition.repository

import io.reactivex.Single
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.EclaimDetails
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET

interface TravelClaimFeedManager {

    /**
     * The dot resolves to the base URL itself, so the request goes to the eclaim-travels path with
     * its trailing slash.
     */
    @GET(".")
    fun getTravelClaims(): Single<List<EclaimDetails>>

    companion object {
        fun create(): TravelClaimFeedManager {

            // The client carries the headers from buildHeaderSolvovio, and Jackson parses the
            // response into the list.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(
                    RetrofitApi.instance
                        .buildHeaderSolvovio(App.instance.applicationContext).build()
                ).baseUrl("https://mobile-api.example/api/v2/eclaim-travels/")
                .build()

            // Each create call builds a new Retrofit and a new client from the header builder, so
            // callers should keep the returned proxy.
            return retrofit.create(TravelClaimFeedManager::class.java)
        }
    }
}

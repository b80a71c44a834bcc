/*
 * Retrofit interface for the research feed host. get returns a Single of ResearchSummaryV2 for an
 * email query. create wires the RxJava2 adapter, the Jackson converter and a client from
 * RetrofitApi's buildHeaderNoAuthNoContentType builder.
 */
package my.solvovio.earlyedition.repository.remote.attendance

import io.reactivex.Single

import my.solvovio.earlyedition.dto.attendance.ResearchSummaryV2
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ResearchFeedManager {

    @GET("now-attendance-v2")
    fun get(@Query(value ="email") email:String): Single<ResearchSummaryV2>

    companion object {
        // Each call builds a new Retrofit instance. The returned Single is cold, so the request is
        // sent only when it is subscribed.
        fun create(): ResearchFeedManager {
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(RetrofitApi.instance.buildHeaderNoAuthNoContentType().build())
                .baseUrl("https://research.portal.example/iris7/rest/iapi/path/")
                .build()
                .create(ResearchFeedManager::class.java)
        }
    }
}

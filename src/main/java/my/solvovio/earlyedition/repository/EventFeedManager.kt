/*
 * Declares a Retrofit service that lists events as an RxJava Single. Jackson decodes the JSON, and
 * the client comes from buildHeaderNoAuthNoContentType.
 */
package my.solvovio.earlyedition.repository

import io.reactivex.Single
import my.solvovio.earlyedition.dto.EventDetails
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface EventFeedManager {

    /**
     * The caller gives the path on each request, and it is resolved against the base URL;
     * startDate is sent as the numeric lastSyncedDate parameter.
     */
    @GET
    fun getEventList(
        @Url path: String,
        @Query("lastSyncedDate") startDate: Long
    ): Single<List<EventDetails>>

    companion object {

        fun create(): EventFeedManager {

            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(RetrofitApi.instance.buildHeaderNoAuthNoContentType().build())
                .baseUrl("http://news.campus.example/")
                .build()
                .create(EventFeedManager::class.java)
        }
    }
}

/*
 * Declares the paged inbox-message feed, filtered by target app code and last sync time, in two
 * forms. get returns an RxJava Single. getV2 is a suspend call that also sends a serial and
 * returns the full Response. Both decode a ResultWrapper of NotificationDto through Jackson.
 */
package my.solvovio.earlyedition.repository

import io.reactivex.Single
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.ResultWrapper
import my.solvovio.earlyedition.fcm.NotificationDto
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationFeedManager {

    /**
     * "." targets the base URL itself, so the request carries only query parameters. A null
     * datePublished drops that parameter, and callers that omit page and size get 0 and 200.
     */
    @GET(".")
    fun get(
        @Query("targetClientAppCode") targetClientAppCode: String,
        @Query("last-sync-datetime-myt") datePublished: String?,
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 200
    ): Single<ResultWrapper<NotificationDto>>

    @GET(".")
    suspend fun getV2(
        @Query("serial") serial: String,
        @Query("targetClientAppCode") targetClientAppCode: String,
        @Query("last-sync-datetime-myt") datePublished: String?,
        @Query("page") page: Int = 0,
        @Query("size") size: Int = 200
    ): Response<ResultWrapper<NotificationDto>>

    companion object {

        fun create(): NotificationFeedManager {

            var instance: RetrofitApi? = null

            // A failure to get the shared RetrofitApi is printed rather than thrown, which leaves
            // instance null.
            try {
                instance = RetrofitApi.instance
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(
                    instance?.buildHeader(App.instance.applicationContext)?.build()
                )
                .baseUrl("https://inbox.campus.example/api/v2/inbox-messages/")
                .build()
                .create(NotificationFeedManager::class.java)
        }
    }
}

/*
 * Declares a Retrofit API that fetches the upcoming academic calendar as an RxJava Single, with
 * Jackson decoding the JSON. Two factories build the same service against the same base path and
 * differ only in the OkHttp client. create attaches the headers from buildHeaderSolvovio, while
 * createForGuest uses buildHeaderNoAuth.
 */
package my.solvovio.earlyedition.repository

import io.reactivex.Single
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.AcademicCalendar
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET

interface AlmanacFeedManager {

    /**
     * Relative path, appended to the base URL, which Retrofit requires to end in a slash.
     */
    @GET("subscribed-upcoming")
    fun getAlmanac(): Single<AcademicCalendar>

    companion object {
        // Client headers come from buildHeaderSolvovio, which needs the application Context.
        fun create(): AlmanacFeedManager {
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(
                    RetrofitApi.instance
                        .buildHeaderSolvovio(App.instance.applicationContext).build()
                )
                .baseUrl("https://mobicloud.campus.example/api/v3/academic-calendars/")
                .build()
                .create(AlmanacFeedManager::class.java)
        }

        // Same builder as create, but buildHeaderNoAuth takes no Context, so this factory does not
        // touch App.instance.
        fun createForGuest(): AlmanacFeedManager {
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(
                    RetrofitApi.instance
                        .buildHeaderNoAuth().build()
                )
                .baseUrl("https://mobicloud.campus.example/api/v3/academic-calendars/")
                .build()
                .create(AlmanacFeedManager::class.java)
        }
    }
}

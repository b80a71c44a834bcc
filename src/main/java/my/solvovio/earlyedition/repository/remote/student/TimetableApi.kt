/*
 * Builds a Retrofit TimetableService lazily on first access of TIMETABLE_SERVICE, then reuses it
 * for this instance. Its OkHttp client carries an interceptor that adds the given Authorization
 * value and a JSON Content-Type to every request. Retrofit consults converter factories in
 * registration order, so Jackson is asked before Gson.
 */
package my.solvovio.earlyedition.repository.remote.student

import my.solvovio.earlyedition.util.conversation.LiveDataCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import javax.inject.Inject

class TimetableApi @Inject constructor(private val basic:String)  {

    private val base_url = "https://portal.example/studentcloud/api/"


    val TIMETABLE_SERVICE: TimetableService by lazy {

        val interceptor = Interceptor {
            // Rebuilds the request with the same method and body plus the two headers. addHeader
            // appends rather than replacing an existing header of the same name.
            val req =
                it.request().newBuilder().addHeader("Authorization", basic)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .method(it.request().method, it.request().body).build()
            it.proceed(req)
        }

        val client =
            OkHttpClient.Builder().addInterceptor(interceptor).build()

        Retrofit.Builder().baseUrl(base_url)
            .addConverterFactory(JacksonConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .client(client).build()
            .create(TimetableService::class.java)
    }

}

/*
 * Lazily builds a Retrofit client for AttendanceServiceV2 against the staff attendance API. Every
 * request it sends gets the constructor's basic value as its Authorization header and a JSON
 * Content-Type. Responses are adapted by LiveDataCallAdapterFactory where it applies.
 * AttendanceRepo reaches the service through this class.
 */
package my.solvovio.earlyedition.repository.remote.attendance

import javax.inject.Inject

import my.solvovio.earlyedition.util.conversation.LiveDataCallAdapterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class AttendanceApiV2 @Inject constructor(private val basic: String) {

    val baseUrl = "https://staff.portal.example/staffatdcloud/api/v1/"
    /**
     * The lazy block runs once per AttendanceApiV2 instance. AttendanceRepo creates a new instance
     * on each submit, so each submit also builds a new OkHttp client.
     */
    val ATTENDANCE_SERVICE: AttendanceServiceV2 by lazy {
        val interceptor = Interceptor { chain: Interceptor.Chain? ->
            chain!!.proceed(
                chain.request().newBuilder()
                    .addHeader("Authorization", basic)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .method(chain.request().method(), chain.request().body())
                    .build()
            )
        }

        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        // Retrofit offers each body to the converter factories in the order they were added, so
        // Jackson is tried before Gson.
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(JacksonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .client(client)
                .build()
                .create(AttendanceServiceV2::class.java)
    }

}

/*
 * Retrofit interface for the mobile-attendance endpoints, called as RxJava2 Singles. create builds
 * a client from RetrofitApi's buildHeaderSolvovio builder with longer timeouts. It uses a Gson
 * instance that reads Date fields as numeric epoch milliseconds, and it ends in a base URL under
 * mobile-attendance/. Callers must subscribe to a returned Single before any request is made.
 */
package my.solvovio.earlyedition.repository.remote.attendance

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

import io.reactivex.Single

import java.util.Date
import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.dto.attendance.AttendanceWrapper
import my.solvovio.earlyedition.dto.attendance.ReasonDto
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * interface between app and attendance-back-end
 */
interface AttendanceRemoteService {


    /**
     * The username fills the path segment and the serial goes into query h. For example, username
     * ali and serial X1 post to mobile-attendance/log/ali?h=X1.
     */
    @POST("log/{data}")
    fun registerAttendance(@Path(value = "data")  username: String,@Query(value = "h") serial: String): Single<Response<AttendanceWrapper>>

    @POST("/reason")
    fun submitReason(@Body reasonDto: ReasonDto): Single<Response<ResponseBody>>

    companion object {
        fun create(context: Context): AttendanceRemoteService {
            // Starts from the buildHeaderSolvovio builder, then allows 20 seconds each to connect
            // and to read.
            val httpClient =
                RetrofitApi.getInstance().buildHeaderSolvovio(context).readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)

            // Date values are read from a JSON number of epoch milliseconds, so 1000 becomes one
            // second after the epoch. A JSON object or array in that field makes asJsonPrimitive
            // throw.
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                    return@JsonDeserializer Date(
                        json.asJsonPrimitive.asLong
                    )
                })
                .create()
            // The base URL ends with a slash, which Retrofit requires before it resolves relative
            // endpoint paths against it.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .baseUrl("https://staff.portal.example/staffatdcloud/api/v1/mobile-attendance/")
                .build()
            return retrofit.create(AttendanceRemoteService::class.java)
        }
    }
}

/*
 * Builds a Retrofit client that fetches a support attachment from whatever absolute address the
 * caller supplies, streaming the body instead of buffering it. The caller passes the Authorization
 * value on each call. The companion's create wires a plain OkHttp client with fixed timeouts, an
 * RxJava 2 call adapter and a Gson converter into that interface.
 */
package my.solvovio.earlyedition.repository.remote.support

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import io.reactivex.Single
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface SupportAttachmentDownloadService {

    @GET
    @Streaming
    fun downloadSupportAttachment(
        @Header("Authorization") header: String?,
        @Url fileUrl: String
    ): Single<Response<ResponseBody>>

    companion object {

        // Placeholder base URL; the full file URL is passed via @Url
        val dummyUrl = "http://localhost/"

        fun create(basic: String): SupportAttachmentDownloadService {
            // Each call to create builds a new client, with read and connect waits of 30 seconds
            // each.
            val client = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build()

            // Dates arrive as epoch milliseconds
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
                    @Throws(JsonParseException::class)
                    override fun deserialize(
                        jsonElement: JsonElement,
                        type: Type?,
                        context: JsonDeserializationContext?
                    ): Date {
                        // asJsonPrimitive throws for an object or array, and asLong throws for
                        // non-numeric text, so a malformed date fails the whole parse; 1500, for
                        // example, becomes a Date 1.5 seconds after the epoch.
                        return Date(jsonElement.asJsonPrimitive.asLong)
                    }
                })
                .create()

            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .baseUrl(dummyUrl)
                .build()
                .create(SupportAttachmentDownloadService::class.java)
        }
    }
}

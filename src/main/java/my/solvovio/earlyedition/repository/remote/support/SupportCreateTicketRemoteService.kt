/*
 * Opens a new helpdesk ticket through a multipart POST, with or without a file part, and provides
 * the factory that builds the client. create takes the builder returned by RetrofitApi's
 * buildHeaderV2 for the given value and adds 13-second timeouts. It then pairs that client with an
 * RxJava 2 adapter, a Gson converter that reads dates as millisecond numbers, and the tickets/me/
 * base. Both methods return the raw Response, so the caller checks the status and reads the body
 * itself.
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
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface SupportCreateTicketRemoteService {

    @Multipart
    @POST("create")
    fun postNewTicket(
        @Part attachmentFile: MultipartBody.Part,
        @Part("message") message: RequestBody,
        @Part("name") name: RequestBody,
        @Part("operatorTypeCode") category: RequestBody,
        @Part("title") title: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody
    ): Single<Response<ResponseBody>>

    /**
     * Same endpoint and fields as postNewTicket minus the file part, for tickets with nothing
     * attached.
     */
    @Multipart
    @POST("create")
    fun postNewTicketNoAttachment(
        @Part("message") message: RequestBody,
        @Part("name") name: RequestBody,
        @Part("operatorTypeCode") category: RequestBody,
        @Part("title") title: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody
    ): Single<Response<ResponseBody>>

    companion object {
        // The trailing slash matters: "create" resolves against it to tickets/me/create, and
        // without the slash Retrofit would refuse the base at build time.
        val url = "https://helpdesk.example/api/v2/tickets/me/"

        fun create(basic: String): SupportCreateTicketRemoteService {
            // The timeouts here are added to whatever the shared builder already carries; a fresh
            // client and Gson are built on every create call, and nothing is cached.
            val client = RetrofitApi.getInstance().buildHeaderV2(basic)
                .readTimeout(13, TimeUnit.SECONDS)
                .connectTimeout(13, TimeUnit.SECONDS)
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
                        // JSON null is handled by Gson before this runs, but a string or object in
                        // a date field throws and makes the Single fail instead of emitting a
                        // Response.
                        return Date(jsonElement.asJsonPrimitive.asLong)
                    }
                })
                .create()

            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .baseUrl(url)
                .build()
                .create(SupportCreateTicketRemoteService::class.java)
        }
    }

}

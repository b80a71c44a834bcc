/*
 * Posts helpdesk ticket messages either as multipart forms, with or without an attached file, or
 * as a JSON body to a caller-chosen address. The create-attach methods return the ticket's message
 * list parsed by Gson. Their create-attach-nosync twins send the same parts but return
 * Response<Void>, so no body is read. create builds the client from RetrofitApi's buildHeaderV2
 * builder with 13-second timeouts and the messages/ base, which every relative path here resolves
 * against.
 */
package my.solvovio.earlyedition.repository.remote.support

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.dto.helpdesk.TicketMessageNewDto
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface SupportMessageUploadService {

    @Multipart
    @POST("create-attach")
    fun postMessage(
        @Part attachmentFile: MultipartBody.Part,
        @Part("lastMessageEpochDate") lastMessageEpochDate: RequestBody,
        @Part("message") message: RequestBody,
        @Part("ticketId") ticketId: RequestBody,
        @Part("name") name: RequestBody?
    ): Single<Response<List<TicketMessage>>>

    /**
     * Response<Void> discards any body the server sends, so only the status tells the caller
     * whether the post was accepted.
     */
    @Multipart
    @POST("create-attach-nosync")
    fun postMessageNoSync(
        @Part attachmentFile: MultipartBody.Part,
        @Part("lastMessageEpochDate") lastMessageEpochDate: RequestBody,
        @Part("message") message: RequestBody,
        @Part("ticketId") ticketId: RequestBody,
        @Part("name") name: RequestBody?
    ): Single<Response<Void>>

    /**
     * Same create-attach path as postMessage but with no file and no name part, still encoded as
     * multipart.
     */
    @Multipart
    @POST("create-attach")
    fun postMessageNoFile(
        @Part("lastMessageEpochDate") lastMessageEpochDate: RequestBody,
        @Part("message") message: RequestBody,
        @Part("ticketId") ticketId: RequestBody
    ): Single<Response<List<TicketMessage>>>

    @Multipart
    @POST("create-attach-nosync")
    fun postMessageNoFileNoSync(
        @Part("lastMessageEpochDate") lastMessageEpochDate: RequestBody,
        @Part("message") message: RequestBody,
        @Part("ticketId") ticketId: RequestBody
    ): Single<Response<Void>>

    /**
     * An absolute url replaces the messages/ base, while a relative one resolves under it. The DTO
     * is written as JSON by the Gson converter, and the Observable emits a single Response and
     * completes.
     */
    @POST
    fun postMessageOnly(@Url url: String, @Body body: TicketMessageNewDto): Observable<Response<ResponseBody>>

    companion object {
        // Keep the trailing slash so create-attach and create-attach-nosync resolve under
        // messages/ rather than replacing its last segment.
        val url = "https://helpdesk.example/api/v2/messages/"

        fun create(basic: String): SupportMessageUploadService {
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
                        // Any Date field in a parsed response must be a JSON number; text such as
                        // a formatted timestamp makes asLong throw, and the Single then fails.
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
                .create(SupportMessageUploadService::class.java)

        }
    }


}

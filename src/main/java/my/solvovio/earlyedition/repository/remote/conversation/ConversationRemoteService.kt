/*
 * Suspend Retrofit interface shared by two hosts. createRequest and createKlaka build identical
 * clients using RetrofitApi's bearer-header builder with the given token, 13-second timeouts, and
 * Gson reading Date fields as epoch milliseconds. They differ only in base URL and converter
 * order. Endpoints are called from coroutines because no call adapter is registered, and some of
 * them only make sense against one of the two hosts.
 */
package my.solvovio.earlyedition.repository.remote.conversation

import java.util.Date
import java.util.concurrent.TimeUnit

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

import my.solvovio.earlyedition.dto.conversation.MessageResponseDto
import my.solvovio.earlyedition.dto.conversation.StickerOwnerDto
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ConversationRemoteService {




    /**
     * All three values travel as query parameters, and Retrofit drops any that are null. For
     * example, message hi with a null owner username sends only message and vehiclePlateNo.
     */
    @POST("message/init/vehicle-user")
    suspend fun createNewTopic(
        @Query(
            value = "message",
        ) message: String?,
        @Query(value = "stickerOwnerUsername") stickerOwnerUsername: String?,
        @Query(value = "vehiclePlateNo") vehiclePlateNo: String?,
    ): Response<MessageResponseDto>

    /**
     * The serial fills the last path segment, as in sticker/sticker-owner-info/serial/ABC.
     */
    @GET("sticker/sticker-owner-info/serial/{serial}")
    suspend fun getVehicleStickerInfo(
        @Path("serial") serial: String
    ): Response<StickerOwnerDto>

    /**
     * The text and the topic code go as two named multipart parts. The caller supplies each as a
     * RequestBody with its own media type.
     */
    @Multipart
    @POST("message")
    suspend fun sendMessage(@Part("message") message: RequestBody, @Part("topicCode") topicCode: RequestBody): Response<ResponseBody>


    /**
     * The attachment part is unnamed, so the MultipartBody.Part passed in must carry its own
     * form-data name and filename.
     */
    @Multipart
    @POST("message")
    suspend fun sendMessageWithAttachment(@Part attachmentFile: MultipartBody.Part, @Part("message") message: RequestBody, @Part("topicCode") topicCode: RequestBody): Response<ResponseBody>


    companion object {
        // Builds against the request host with only the Gson converter.
        fun createRequest(basic: String): ConversationRemoteService {
            val httpClient =
                RetrofitApi.instance.buildHeaderBearer(basic)
                    .readTimeout(13, TimeUnit.SECONDS)
                    .connectTimeout(13, TimeUnit.SECONDS)

            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                    return@JsonDeserializer Date(
                        json.asJsonPrimitive.asLong
                    )
                })
                .create()
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .baseUrl("https://request.portal.example/api/v1/")
                .build()
            return retrofit.create(ConversationRemoteService::class.java)
        }


        // Builds against the chat host. Gson is added before Jackson, so Gson is offered each body
        // first, the reverse of ConversationApi.
        fun createKlaka(basic: String): ConversationRemoteService {
            val httpClient =
                RetrofitApi.instance.buildHeaderBearer(basic)
                    .readTimeout(13, TimeUnit.SECONDS)
                    .connectTimeout(13, TimeUnit.SECONDS)

            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                    return@JsonDeserializer Date(
                        json.asJsonPrimitive.asLong
                    )
                })
                .create()
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(JacksonConverterFactory.create())
                .client(httpClient.build())
                .baseUrl("https://chat.portal.example/api/v1/")
                .build()
            return retrofit.create(ConversationRemoteService::class.java)
        }
    }
}

/*
 * Suspend endpoints for chat topics, resolved against ConversationApi's base URL. They cover
 * fetching a topic's basic info, posting a status action on a topic, and sending a multipart
 * message with or without an attachment.
 */
package my.solvovio.earlyedition.repository.remote.conversation

import my.solvovio.earlyedition.dto.conversation.TopicDto

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ConversationService {
    @GET("topic/basic/{topicCode}")
    suspend fun getTopicBasicInfo(@Path("topicCode") topicCode:String):Response<TopicDto>

    /**
     * Both values are path segments, so topicCode T1 with action read posts to
     * message/T1/status/read.
     */
    @POST("message/{topicCode}/status/{action}")
    suspend fun postStatusAction(@Path("topicCode")topicCode: String ,@Path("action")action: String):Response<ResponseBody>


    @Multipart
    @POST("message")
    suspend fun sendMessage(@Part("message") messageText: RequestBody, @Part("topicCode") topicCode: RequestBody): Response<ResponseBody>


    /**
     * A null messageText part is skipped by Retrofit, leaving only the attachment and topicCode in
     * the body.
     */
    @Multipart
    @POST("message")
    suspend fun sendMessageWithAttachment(@Part attachmentFile: MultipartBody.Part, @Part("message") messageText: RequestBody?, @Part("topicCode") topicCode: RequestBody): Response<ResponseBody>

}

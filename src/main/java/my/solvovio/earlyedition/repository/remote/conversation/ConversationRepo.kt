/*
 * Keeps conversation messages and topics in local DAOs and exchanges them with the remote chat
 * service. Incoming stream payloads are parsed from JSON into StreamMessageDto objects, mapped to
 * Message rows and inserted. Topic data goes through a NetworkBoundResource that reads from the
 * topic DAO and refetches on every load. Outgoing messages are built as plain-text or multipart
 * request bodies, and live updates come over a server-sent-event stream. Most failures are caught
 * and returned as booleans, MyReturnResult errors or error ApiResponses instead of being thrown.
 */
package my.solvovio.earlyedition.repository.remote.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.fasterxml.jackson.databind.ObjectMapper
import com.dorrerio.rxsse.RxSSE
import com.dorrerio.rxsse.ServerSentEvent

import io.reactivex.Flowable

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import my.solvovio.earlyedition.dao.MessageDao
import my.solvovio.earlyedition.dao.TopicDao
import my.solvovio.earlyedition.dto.conversation.MessageResponseDto
import my.solvovio.earlyedition.dto.conversation.SendMessageDto
import my.solvovio.earlyedition.dto.conversation.SendMessageResultDto
import my.solvovio.earlyedition.dto.conversation.StickerOwnerDto
import my.solvovio.earlyedition.dto.conversation.StreamMessageDto
import my.solvovio.earlyedition.dto.conversation.TopicCreationDto
import my.solvovio.earlyedition.model.Attachment
import my.solvovio.earlyedition.model.Me
import my.solvovio.earlyedition.model.Message
import my.solvovio.earlyedition.model.Topic
import my.solvovio.earlyedition.util.AppRemoteErrorHandler
import my.solvovio.earlyedition.util.MyReturnResult
import my.solvovio.earlyedition.util.conversation.ApiResponse
import my.solvovio.earlyedition.util.conversation.AppExecutors
import my.solvovio.earlyedition.util.conversation.NetworkBoundResource
import my.solvovio.earlyedition.util.conversation.Resource

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import retrofit2.Response

/**
 * Depends only on the injected DAOs and executors; each remote call builds its own service object
 * from the auth header passed in as basic.
 */
class ConversationRepo @Inject constructor(
    private val messageDao: MessageDao,
    private val topicDao: TopicDao,
    private val appExecutors: AppExecutors
) {

    fun getLastMessageDate(topicCode: String): LiveData<Long> {
        return messageDao.getLastMessageDate(topicCode)
    }

    /**
     * Any DAO exception is printed and reported as false, so callers learn only whether the bulk
     * update went through.
     */
    suspend fun updateSendingMessage():Boolean {
        try {
            messageDao.updateAllSendingMessage()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * data must be a JSON array of stream messages; singleId identifies the local user and decides
     * which messages count as the user's own.
     */
    fun saveMessagesFromStream(data: String, singleId: String) {
        val messages = handleStreamResponse(data)
        var uniqueId = singleId

        // A malformed payload also lands here, because handleStreamResponse returns its initial
        // empty list on a parse error, so nothing is written.
        if (messages.isNullOrEmpty()) System.out.println("no new data")
        else {
            if (singleId.contains("@campus.example")) uniqueId =
                singleId.replace("@campus.example", "")
            val messageEntities = messages.map { t ->
                val username = t.author ?: "no username from server"
                // 0 = current user, 2 = system message, 1 = other participant
                val isMe = when {
                    // Checked before the system case and without regard to case, so author "ABC"
                    // with uniqueId "abc" gives 0. A null author becomes the placeholder text and
                    // normally falls through to 1.
                    username.equals(uniqueId, ignoreCase = true) -> 0
                    username == "system" -> 2
                    else -> 1
                }
                val attachment: Attachment? = t.attachment?.let {

                    Attachment(
                        fileType = it.fileType,
                        fileTitle = it.fileName,
                        url = it.url
                    )
                }
                // Every stream message is stored with messageStatus 1, and sentTime is reduced to
                // its numeric time value.
                Message(
                    serverId = t.id,
                    message = t.message,
                    messageStatus = 1,
                    attachmentFile = attachment,
                    authorAlias = t.authorAlias,
                    author = t.author,
                    sentTime = t.sentTime.time,
                    type = t.type,
                    senderType = isMe,
                    topicCode = t.topicCode
                )

            }
            // The whole mapped batch goes to the DAO in one call; how repeated server ids are
            // handled is up to that DAO.
            messageDao.insertMessages(messageEntities)
        }
    }

    fun getTopicByTopicCode(topicCode: String): LiveData<Topic> {
        return topicDao.getTopicByCode(topicCode)
    }

    suspend fun createRoomTopic(topic: Topic): Boolean {
        try {
            topicDao.insert(topic)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    suspend fun getMessageCount(): Long {
        return messageDao.getMessageCount()
    }



    /**
     * A parse exception is only printed, and the initial empty list is returned, so callers cannot
     * tell bad JSON from an empty array. A JSON null literal yields null.
     */
    private fun handleStreamResponse(dataJson :String): MutableList<StreamMessageDto>? {
        val mapper = ObjectMapper()
        var messages: MutableList<StreamMessageDto>? = mutableListOf()
        try {
            messages = mapper.readValue(
                dataJson,
                Array<StreamMessageDto>::class.java
            )?.toMutableList()
        } catch (e: Exception) {
            System.out.println(e.message)
        }
        return messages
    }

    /**
     * Both outcomes are wrapped as success, and the Boolean in data tells whether the delete went
     * through, so callers must read data rather than the result status.
     */
    suspend fun deleteMessageById(id: Long): MyReturnResult<Boolean> {
        try {
            messageDao.deleteMessageById(id)
        } catch (e: Exception) {
            e.printStackTrace()
            return MyReturnResult.success(false)
        }
        return MyReturnResult.success(true)
    }

    /**
     * The DAO call and the true result share the try block, so any exception from the update
     * returns false.
     */
    suspend fun updateMessageStatus(
        id: Long,
        status: Int
    ): Boolean {
        return try {
            messageDao.updateMessageStatus(id, status)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    suspend fun deleteMessage(msg: Message) {
        messageDao.deleteMessage(msg)
    }


    /**
     * shouldFetch always returns true, so every call hits the network while the DAO LiveData
     * supplies what observers see. A failed insert in saveCallResult is only printed.
     */
    fun getTopic(topicCode: String, basic: String): LiveData<Resource<Topic>> {

        return object :
            NetworkBoundResource<Topic, Topic>(appExecutors) {

            override fun saveCallResult(item: Topic) {
                try {
                    topicDao.insert(topic = item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun shouldFetch(data: Topic?) = true

            override fun loadFromDb(): LiveData<Topic> {
                return topicDao.getTopicByCode(topicCode)
            }

            override fun createCall(): LiveData<ApiResponse<Topic>> {
                return getTopicFromApi(topicCode, basic)
            }

        }.asLiveData()
    }

    /**
     * Wraps one API call in a liveData block that emits a single ApiResponse. A null body, a
     * non-2xx status and a thrown exception each become an error response instead of propagating.
     */
    fun getTopicFromApi(topicCode: String, basic: String): LiveData<ApiResponse<Topic>> {
        return liveData {
            try {
                val apiCall = ConversationApi(basic).CONVERSATION_SERVICE.getTopicBasicInfo(topicCode)
                when{
                    apiCall.isSuccessful -> {
                        val topicDto = apiCall.body()
                        if (topicDto != null) {
                            // lastMessageUpdate is stamped with the device clock at fetch time,
                            // not with a value from the server.
                            val topic = Topic(
                                topicCode = topicDto.topicCode,
                                label = topicDto.label,
                                me = Me(alias = topicDto.me.alias, username = topicDto.me.username)
                            ).apply { lastMessageUpdate = System.currentTimeMillis() }
                            emit(ApiResponse.create(Response.success(topic)))
                        } else {
                            emit(ApiResponse.create(Throwable("Server return content null")))
                        }
                    } else -> {
                        val error = AppRemoteErrorHandler.readError(apiCall)
                        emit(ApiResponse.create(Throwable(error)))
                    }
                }
            } catch (e :Exception) {
                e.printStackTrace()
                emit(ApiResponse.create(Throwable(e)))
            }
        }
    }
    /**
     * Sends the text alone, or the text with one file as multipart, and waits for the HTTP status.
     */
    suspend fun sendMessageToServerCoroutine(
        message: SendMessageDto,
        basic: String
    ): MyReturnResult<SendMessageResultDto> {
        // Used as data in every outcome so the caller can match the result to its topicCode and
        // roomId; messageServerId is always null here.
        val error = SendMessageResultDto(
            topicCode = message.topicCode,
            roomId = message.roomId,
            messageServerId = null
        )
        try {
            val apiCall: Response<*>
            // Calling toString on a null message gives the text "null". That is why the attachment
            // branch below checks message.message for null and passes no text part in that case.
            val textMessage = RequestBody.create(
                MediaType.parse("text/plain"),
                message.message.toString()
            )

            val topicCode = RequestBody.create(
                MediaType.parse("text/plain"),
                message.topicCode.toString()
            )

            // The attachment url is read as a local file path, and only a non-null url switches to
            // the multipart call.
            if (message.attachmentFile?.url != null) {
                val file = File(message.attachmentFile?.url!!)
                // When fileType is null, the empty string is parsed, and OkHttp's MediaType.parse
                // returns null for it, so the file part is sent without a content type.
                val reqBody = RequestBody.create(
                    MediaType.parse(message.attachmentFile?.fileType ?: ""), file
                )
                val part = MultipartBody.Part.createFormData(
                    "attachmentFile",
                    file.name,
                    reqBody
                )

                if (message.message == null) {
                    apiCall = ConversationApi(basic).CONVERSATION_SERVICE
                        .sendMessageWithAttachment(
                            attachmentFile = part,
                            messageText = null,
                            topicCode = topicCode
                        )
                } else {
                    apiCall = ConversationApi(basic).CONVERSATION_SERVICE
                        .sendMessageWithAttachment(
                            attachmentFile = part,
                            messageText = textMessage,
                            topicCode = topicCode
                        )
                }

            } else {
                apiCall = ConversationApi(basic).CONVERSATION_SERVICE.sendMessage(
                    messageText = textMessage, topicCode = topicCode
                )
            }
            when{

                // Success is decided only by the HTTP status, and the response body is not read.
                apiCall.isSuccessful -> {
                    return MyReturnResult.success(data = error)
                }
                else -> {
                    val serverError = AppRemoteErrorHandler.readError(apiCall)
                    return MyReturnResult.error(message = serverError, data = error)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback text is used only when the exception carries no message.
            return MyReturnResult.error(e.message ?: "An unknown error occured. Please try again", data = error)
        }
    }

    /**
     * Follows the same request-building logic as sendMessageToServerCoroutine but emits its single
     * result through LiveData. The two attachment cases are merged into one call with a
     * conditional text part.
     */
    fun sendMessageToServer(message: SendMessageDto, basic: String):
            LiveData<MyReturnResult<SendMessageResultDto>> {
        return liveData {

            val error = SendMessageResultDto(
                topicCode = message.topicCode,
                roomId = message.roomId,
                messageServerId = null
            )
            try {
                val klaka = ConversationRemoteService.createKlaka(basic)
                val apiCall: Response<*>

                val textMessage = RequestBody.create(
                    MediaType.parse("text/plain"),
                    message.message.toString()
                )

                val topicCode = RequestBody.create(
                    MediaType.parse("text/plain"),
                    message.topicCode.toString()
                )

                if (message.attachmentFile?.url != null) {
                    val file = File(message.attachmentFile?.url!!)
                    val reqBody = RequestBody.create(
                        MediaType.parse(message.attachmentFile?.fileType ?: ""), file
                    )
                    val part = MultipartBody.Part.createFormData(
                        "attachmentFile",
                        file.name,
                        reqBody
                    )

                    // Here the text part is left out when there is no message.
                    apiCall = ConversationApi(basic).CONVERSATION_SERVICE
                        .sendMessageWithAttachment(
                            attachmentFile = part,
                            messageText = if (message.message == null) null else textMessage,
                            topicCode = topicCode
                        )

                } else {
                    apiCall = ConversationApi(basic).CONVERSATION_SERVICE.sendMessage(
                        messageText = textMessage, topicCode = topicCode
                    )
                }
                when{

                    apiCall.isSuccessful -> {
                        emit(MyReturnResult.success(data = error))
                    }
                    else -> {
                        val serverError = AppRemoteErrorHandler.readError(apiCall)
                        emit(MyReturnResult.error(message = serverError, data = error))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(MyReturnResult.error(e.message ?: "An unknown error occured. Please try again", data = error))
            }
        }
    }

    /**
     * Looks up who owns a sticker serial. A 2xx reply with an empty body is turned into an error
     * result.
     */
    suspend fun getVehicleStickerInfoFromApi(basic: String, stickerSerial: String):
            MyReturnResult<StickerOwnerDto> {
        try {
            val service = ConversationRemoteService.createRequest(basic)
            val apiCall = service.getVehicleStickerInfo(stickerSerial)
            when{
                apiCall.isSuccessful -> {
                    val stickerOwnerDto = apiCall.body()
                    return if (stickerOwnerDto != null) MyReturnResult.success(stickerOwnerDto)
                    else MyReturnResult.error("server return null", null)
                }
                else -> {
                    val errorMessage = AppRemoteErrorHandler.readError(apiCall)
                    return MyReturnResult.error(errorMessage, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If the exception has no message, toString on the null gives the literal "null" as
            // the error text.
            return MyReturnResult.error(e.message.toString(), null)
        }
    }

    /**
     * Passes the three topic creation fields as separate arguments. Like the sticker lookup, it
     * treats a null body on success as an error.
     */
    suspend fun createNewTopic(
        topicCreationDto: TopicCreationDto,
        basic: String
    ): MyReturnResult<MessageResponseDto> {
        try {
            val klaka = ConversationRemoteService.createKlaka(basic)
            val apiCall = klaka.createNewTopic(
                topicCreationDto.message,
                topicCreationDto.stickerOwnerUsername,
                topicCreationDto.vehiclePlateNo
            )
            when{
                apiCall.isSuccessful -> {
                    val responseDto = apiCall.body()
                    return if (responseDto != null) MyReturnResult.success(responseDto)
                    else MyReturnResult.error("Server return null", null)
                }
                else -> {
                    val errorMessage = AppRemoteErrorHandler.readError(apiCall)
                    return MyReturnResult.error(errorMessage, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return MyReturnResult.error(e.message.toString(), null)
        }
    }



    /**
     * Opens a long-lived server-sent-event stream for one topic and device. When lastMsgEpochDate
     * is null, only the base url is used.
     */
    fun getMessageStream(basic: String, topicCode: String, lastMsgEpochDate: Long?,deviceSerial: String?):
            Flowable<ServerSentEvent> {

        val url = "https://chat.service.example/api/v1/message/stream/$topicCode" +
                "?did=$deviceSerial"

        return try {
            // For example, topicCode "T1", deviceSerial "D9" and date 1700 produce
            // ".../message/stream/T1?did=D9&last-message-epoch-date=1700". A null deviceSerial is
            // written into the url as "null".
            val streamUrl = if (lastMsgEpochDate != null) "https://chat.service.example/api/v1/message/stream/" +
                    "$topicCode?did=$deviceSerial" +
                    "&last-message-epoch-date=$lastMsgEpochDate"
            else url

            // A read timeout of 0 disables the timeout in OkHttp, so a quiet stream is not cut off
            // between events. Failed connections may be retried by the client.
            val okHttpClient = OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()

            val factory = RxSSE(okHttpClient)

            val request = Request.Builder()
                .url(streamUrl)
                .header("Accept-Language", "en")
                .header("Authorization", basic)
                .build()
             // Exceptions raised while building the client or the request are turned into
             // Flowable.error below, so subscribers receive them through onError instead of at the
             // call site.
             factory.connectTo(request)

        } catch (e: Exception) {
            e.printStackTrace()
            Flowable.error(e)
        }
    }

    /**
     * Reports the outcome as text: "success", "failed: " plus the HTTP code (for example "failed:
     * 403"), or the exception message.
     */
    suspend fun postUserAction(action: String, basic: String, topicCode: String): String {
        return try {
            val apiCall = ConversationApi(basic).CONVERSATION_SERVICE.postStatusAction(topicCode, action)
            if (apiCall.isSuccessful) {
                "success"
            } else {
                "failed: ${apiCall.code()}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message ?: "unknown error"
        }
    }

    /**
     * On success, data holds the row id returned by the DAO insert, which callers can use to refer
     * to the saved draft later.
     */
    suspend fun saveMessageDraft(message: Message): MyReturnResult<Long> {
        try {
            val messageDraftRowId = messageDao.insertMessage(message = message)
            return MyReturnResult.success(data = messageDraftRowId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return MyReturnResult.error(message = e.message ?: "Unable to save message", data = null)
        }
    }
}

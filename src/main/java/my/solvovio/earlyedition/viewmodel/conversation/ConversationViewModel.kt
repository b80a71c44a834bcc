/*
 * Backs the conversation screen for one topic code. It builds repositories over the Room message,
 * topic and notification tables, and exposes the topic, the newest stored message date and a paged
 * message list as LiveData. Sends, deletes, status changes and topic creation pass through to
 * those repositories. Remote calls carry an HTTP Basic credential made from the stored username
 * and decrypted password; when the value built at construction is null, each call tries to build
 * it again. A send first stores a local row in status 3 (persistMessageDraft), then calls the
 * server, and on failure sets the row to status 0 (handleFailedMessage); checkResendable moves a
 * status-0 row back to 3.
 */
package my.solvovio.earlyedition.viewmodel.conversation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Patterns

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.dorrerio.rxsse.ServerSentEvent
import com.scottyab.aescrypt.AESCrypt

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.OAuthData
import my.solvovio.earlyedition.dto.conversation.MessageResponseDto
import my.solvovio.earlyedition.dto.conversation.SendMessageDto
import my.solvovio.earlyedition.dto.conversation.SendMessageResultDto
import my.solvovio.earlyedition.dto.conversation.StickerOwnerDto
import my.solvovio.earlyedition.dto.conversation.TopicCreationDto
import my.solvovio.earlyedition.model.Attachment
import my.solvovio.earlyedition.model.Message
import my.solvovio.earlyedition.model.Topic
import my.solvovio.earlyedition.model.ViewAndMessage
import my.solvovio.earlyedition.repository.NotificationRepoV2
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase
import my.solvovio.earlyedition.repository.remote.conversation.ConversationRepo
import my.solvovio.earlyedition.util.GenerateDeviceId
import my.solvovio.earlyedition.util.MediaProcessHelper
import my.solvovio.earlyedition.util.MyReturnResult
import my.solvovio.earlyedition.util.conversation.AppExecutors
import my.solvovio.earlyedition.util.conversation.Resource

import okhttp3.Credentials

class ConversationViewModel(application: Application,private val topicCode:String) : AndroidViewModel(application) {

    /**
     * Set by uploadImage through postValue, so it may be set from any thread.
     */
    var messageWithAttachmentDraft: MutableLiveData<Message> = MutableLiveData()
    private val repo: ConversationRepo
    private val notificationRepoV2: NotificationRepoV2
    val observableTopic:LiveData<Resource<Topic>>
    var messageList:LiveData<PagingData<Message>>
    var latestMessageDateInRoom:LiveData<Long>
    /**
     * Read once at construction; null when no user is stored, and drafts built below then carry a
     * null author.
     */
    val username = App.instance.applicationContext.getSharedPreferences("username_tag", Context.MODE_PRIVATE).getString("username",null)
    var viewFullScreen: MutableLiveData<String> = MutableLiveData()
    var messageOptionObserver:MutableLiveData<ViewAndMessage> = MutableLiveData()
    /**
     * Declared above the init block so it is already set when init passes it to getTopic. Null
     * when no encrypted password is stored; every remote call then retries getBasics, and the !!
     * throws NullPointerException if it is still null.
     */
    val basic = getBasics()
    /**
     * Sent with the message stream request so the server can tell this device apart.
     */
    val deviceSerial = getDeviceSerialV2()
    var stickerOwnerData : StickerOwnerDto? = null
    val mapper = ObjectMapper()

    init {
        val messageDao = SolvovioRoomDatabase.getInstance(getApplication()).messageDao()
        val notificationDao = SolvovioRoomDatabase.getInstance(getApplication()).notificationDao()
        val topicDao = SolvovioRoomDatabase.getInstance(getApplication()).topicDao()

        repo = ConversationRepo(messageDao, topicDao,  AppExecutors())
        notificationRepoV2 = NotificationRepoV2(notificationDao)

        // Uses the same credential fallback as the remote calls, so construction throws when no
        // credential can be built.
        observableTopic = repo.getTopic(topicCode, basic ?: getBasics()!!)
        latestMessageDateInRoom = repo.getLastMessageDate(topicCode)

        // Pages of 10 rows come straight from the Room query for this topic, with at most 200 kept
        // loaded. cachedIn ties the cached pages to viewModelScope, so a new observer after a
        // configuration change reuses them instead of querying again.
        messageList = Pager(
                PagingConfig(
                        pageSize = 10, maxSize = 200
                )
            ) { messageDao.selectAllMessageByTopic(topicCode) }.liveData
                 .cachedIn(viewModelScope)
    }


    // Room refuses queries on the main thread, where the activity's lifecycleScope calls this.
    suspend fun setMessageReadStatus(contentId:String) = withContext(Dispatchers.IO) {
        notificationRepoV2.setNotificationAlreadyRead(contentId)
    }

    /**
     * Parses the JSON that saveTokenPrefs writes under "tokenStrTag" and returns its access token.
     * It returns null when nothing is stored or parsing throws.
     */
    private fun getTokenLocal() : String?{
        val mapper = ObjectMapper()
        val store = App.instance.tokenDetailPrefs.getString("tokenStrTag",null)
        var token : String? = null
        store?.let {
            try {
                val oAuthData = mapper.readValue(it, object : TypeReference<OAuthData>(){})
                token = oAuthData?.accessToken
            }
            catch (exc:Exception){
                exc.printStackTrace()
                return null
            }
            return token?:null
        }
        return null
    }

    /**
     * Returns null when no encrypted password is stored or decryption yields null. Otherwise it
     * returns "Basic " followed by the base64 of username:password.
     */
    private fun getBasics():String?{
        val username = App.instance.applicationContext.getSharedPreferences("username_tag", Context.MODE_PRIVATE).getString( "username",null)
        val encryptedP = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD",null)
        val password = encryptedP?.let{
            AESCrypt.decrypt("AES_SEED_PLACEHOLDER",it)
        }

        return encryptedP?.let { password?.let { Credentials.basic(username, it) } }
    }

    fun deleteMessage(msg: Message){
        // Runs on the IO dispatcher because Room rejects queries on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repo.deleteMessage(msg)
        }
    }

    fun updateSendingMessage(){
        viewModelScope.launch(Dispatchers.IO) {
            repo.updateSendingMessage()
        }
    }


    /**
     * The liveData block runs once when the result is first observed and emits a single result.
     */
    fun getVehicleStickerInfo(stickerSerial:String) = liveData(Dispatchers.IO){
        val basics = basic ?: getBasics()!!

        val response: MyReturnResult<StickerOwnerDto> = repo.getVehicleStickerInfoFromApi(basics,stickerSerial)
        emit(response)
    }

    /**
     * LiveData form of the send; sendMessageToServerCoroutine is the suspending form for coroutine
     * callers.
     */
    fun sendMessageToServer(message: SendMessageDto): LiveData<MyReturnResult<SendMessageResultDto>> {
        return repo.sendMessageToServer(message,basic ?: getBasics()!!)
    }

    suspend fun sendMessageToServerCoroutine(message: SendMessageDto): MyReturnResult<SendMessageResultDto> {
        return repo.sendMessageToServerCoroutine(message,basic ?: getBasics()!!)
    }

    suspend fun sendMessageRequest(message: SendMessageDto) = sendMessageToServerCoroutine(message)

    suspend fun saveMessageDraft(message: Message): MyReturnResult<Long?> {
        return repo.saveMessageDraft(message)
    }

    /**
     * Stores the message as the current user's draft in the "sending" state (3) and puts its row
     * id in roomId, which the send result uses to delete or fail it. A dto whose roomId already
     * names a row is left as it is.
     */
    suspend fun persistMessageDraft(dto: SendMessageDto) {
        // A positive roomId means a row already exists, so a resend does not create a duplicate
        // draft.
        if (dto.roomId > 0) return
        val draft = Message(serverId = null, message = dto.message, messageStatus = 3, attachmentFile = dto.attachmentFile,
            authorAlias = username, author = username, sentTime = System.currentTimeMillis(), type = null, senderType = 0,
            topicCode = dto.topicCode)
        // If the save returns no id, roomId stays at or below 0, and handleFailedMessage later
        // updates that row id instead of a real draft.
        saveMessageDraft(draft).data?.let { dto.roomId = it }
    }

    /** A failed send leaves its draft "Not Delivered" (status 0), from where it can be resent. */
    suspend fun handleFailedMessage(result: SendMessageResultDto?) {
        // A null result or a null roomId leaves every row unchanged.
        result?.roomId?.let { updateMessageStatus(it, 0) }
    }

    /** Only a message that failed to send is resent; it goes back to "sending" (3) first. */
    suspend fun checkResendable(message: Message): Boolean =
        message.messageStatus == 0 && updateMessageStatus(message.id, 3)

    /** A picked or taken photo goes out as an attachment-only message of this topic. */
    fun uploadImage(file: File, mimeType: String, path: String) {
        // The message text is null and no row is stored here; the observer of
        // messageWithAttachmentDraft decides what happens next.
        messageWithAttachmentDraft.postValue(Message(serverId = null, message = null,
            attachmentFile = Attachment(fileType = mimeType, fileTitle = file.name, url = path), authorAlias = username,
            author = username, sentTime = System.currentTimeMillis(), type = null, senderType = 0, topicCode = topicCode))
    }

    suspend fun deleteMessageById(msgId:Long) : MyReturnResult<Boolean> {
        return repo.deleteMessageById(msgId)
    }

    suspend fun updateMessageStatus(id:Long,status:Int) : Boolean {
        return repo.updateMessageStatus(id, status)
    }

    suspend fun getMessageCount() : Long{
        return repo.getMessageCount()
    }

    fun createTopic(topicCreationDto: TopicCreationDto) = liveData(Dispatchers.IO) {

        val response: MyReturnResult<MessageResponseDto> = repo.createNewTopic(topicCreationDto,basic ?: getBasics()!!)
        emit(response)
    }

    suspend fun createRoomTopic(topic: Topic) : Boolean{
        return repo.createRoomTopic(topic)
    }

    /**
     * Resolves the picked URI to a file path, compresses the image, and emits a single success or
     * failure.
     */
    fun processSelectedMedia(data: Intent, parent: Activity) = liveData(Dispatchers.IO) {
        try {
            val mediaPath = MediaProcessHelper.getRealPathFromURI(data.data, parent)
            val file = File(mediaPath)
            // Whole kilobytes, e.g. 2,500,000 bytes / 1024 = 2441.
            val fileSize = Integer.parseInt((file.length() / 1024).toString())

            //compress image
            val compressedImageFile = MediaProcessHelper.compressImageToFile(file.absolutePath, parent)

            if (null != compressedImageFile) {
                val compressedFileSize = Integer.parseInt((compressedImageFile.length() / 1024).toString())
                print(compressedFileSize.toString())

                emit(Result.success(compressedImageFile))
            } else {
                emit(Result.failure(Exception("image null")))
            }

        } catch (e: Exception) {
            // Any exception, such as an unresolvable URI or a missing file, becomes the single
            // failure emission instead of crashing the coroutine.
            emit(Result.failure(e))
        }
    }

    private fun saveTokenPrefs(oAuthData:OAuthData){
        // apply() writes asynchronously, so a read made right after may still see the old value.
        val editor = App.instance.tokenDetailPrefs.edit()
        val tokenStr = Gson().toJson(oAuthData)
        editor.putString("tokenStrTag", tokenStr)
        editor.apply()
    }

    /**
     * Each event is saved to Room in doOnNext before it reaches the subscriber, so the paged list
     * updates through the database. Any error becomes one synthetic event with "error" and the
     * error message, after which the stream completes. subscribeOn moves the subscription and the
     * saves onto the IO scheduler.
     */
    fun getMessageStream(topicCode:String,lastMessageEpochDate:Long?): Flowable<ServerSentEvent> = repo
            .getMessageStream(basic ?: getBasics()!!,topicCode,lastMessageEpochDate,deviceSerial)
            .doOnNext {
                // Throws if no username is stored, which then also ends up in onErrorReturn.
                repo.saveMessagesFromStream(it.data, username!!)
            }
            .onErrorReturn { ServerSentEvent("",0L,"error",it.message.toString()) }
            .subscribeOn(Schedulers.io())

    suspend fun postUserAction(action:String,topicCode:String) = repo.postUserAction(action,basic ?: getBasics()!!,topicCode)

    fun checkUrl(intentResult:String): Boolean {
        // Text without an http or https prefix returns false even when it would match WEB_URL.
        if (intentResult.startsWith("http://") || intentResult.startsWith("https://")){
            return Patterns.WEB_URL.matcher(intentResult).matches()
        }
        else{
            return false
        }
    }

    fun processForCamera(parent: Activity,currentPath:String) = liveData(Dispatchers.IO) {
        // Removes every "file:" occurrence, e.g. "file:/a/b.jpg" becomes "/a/b.jpg".
        val mediaPath = currentPath.replace("file:","")

        try {
            val compressedImageFile = MediaProcessHelper.compressImageToFile(mediaPath,parent)
            if (null != compressedImageFile) {
                emit(Result.success(compressedImageFile))
            } else {
                emit(Result.failure(Exception("image null")))
            }

        } catch (e: Exception) {
            emit(Result.failure(e))
        }
    }

    /**
     * Falls back from the app's serial to the stored "device_serial" and then to a newly generated
     * one. Null and "no_serial" both count as missing at each step.
     */
    fun getDeviceSerialV2(): String? {
        var serial = App.instance.getDeviceSerial()
        if (serial == null || "no_serial" == serial) {
            serial = App.instance.serialPrefs.getString("device_serial", null)
            if (serial == null || "no_serial" == serial) {
                val generateSerialId = GenerateDeviceId()
                serial = generateSerialId.generateSerial(App.instance.applicationContext)
            }
        }
        return serial
    }
}

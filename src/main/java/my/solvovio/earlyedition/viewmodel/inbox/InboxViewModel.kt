/*
 * Backs the inbox screen by exposing a paged stream of notifications read from the local Room
 * database. It also wraps the notification repository, the sync manager and the remote approval
 * service in calls that turn exceptions into result objects. The Pager builds a new paging source
 * from the repository whenever one is needed, and the stream is cached in viewModelScope. A
 * read-filter flag is kept in shared preferences under "read_stat_prefs" and mirrored into
 * App.instance.hideRead: editNotificationReadPrefs flips the stored flag, and
 * changeNotificationReadStatus copies it into App. syncNotification starts from the stored last
 * sync date, moves it forward only after a successful sync, and clearTables resets it to null.
 */
package my.solvovio.earlyedition.viewmodel.inbox

import android.app.Application
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import kotlin.io.readText

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.fcm.WorkStatus
import my.solvovio.earlyedition.model.Notification
import my.solvovio.earlyedition.model.timetable.Timetable
import my.solvovio.earlyedition.repository.ApprovalRemoteService
import my.solvovio.earlyedition.repository.NotificationRepoV2
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase
import my.solvovio.earlyedition.util.AppRemoteErrorHandler
import my.solvovio.earlyedition.util.DateTimeManager
import my.solvovio.earlyedition.util.MyResultStatus
import my.solvovio.earlyedition.util.MyReturnResult
import my.solvovio.earlyedition.util.RemoteResult
import my.solvovio.earlyedition.util.SyncManager

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class InboxViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned once in init, so it is never read before the Pager is built.
     */
    var notificationListLiveData: LiveData<PagingData<Notification>>
    /**
     * Read once at construction from "role_tag". It stays null when no role has been stored and
     * does not follow later preference changes.
     */
    var role = getUserRole()
    /**
     * The instance created here is replaced in init by the one from getShowAlreadyReadStatus.
     */
    var showAlreadyRead = MutableLiveData<Int>()

    /**
     * Only clearTables uses this handle; the DAO in init is fetched through its own getInstance
     * call.
     */
    private val dbInstance = SolvovioRoomDatabase.getInstance(application)

    private val compositeDisposable = CompositeDisposable()

    val notificationRepoV2: NotificationRepoV2
    private val syncRepo: SyncManager

    init {
        showAlreadyRead = getShowAlreadyReadStatus()
        val dao = SolvovioRoomDatabase.getInstance(getApplication()).notificationDao()
        notificationRepoV2 = NotificationRepoV2(dao)
        syncRepo = SyncManager(application.applicationContext)
        // With pageSize 10 and the default prefetch distance, which equals pageSize, Paging needs
        // maxSize of at least 10 + 2 × 10 = 30. A maxSize of 200 meets that and caps the items
        // held in memory at 200.
        notificationListLiveData = Pager(config = PagingConfig(
            pageSize = 10,
            maxSize = 200)
        ) {
            // The Pager calls this factory each time it needs a fresh PagingSource, for example
            // after the previous one is invalidated.
            fetchNotificationsFromDb()
        }.liveData.cachedIn(viewModelScope)
    }

    private fun fetchNotificationsFromDb(): PagingSource<Int, Notification> {
        return notificationRepoV2.getNotificationList()
    }


    private fun getUserRole(): String? {
        return App.instance.rolePreferences.getString("role_tag", null)
    }

    /**
     * postValue lets this run off the main thread, but observers only see hideRead once the main
     * thread dispatches it.
     */
    private fun getShowAlreadyReadStatus(): MutableLiveData<Int> {
        val readPrefs = MutableLiveData<Int>()
        readPrefs.postValue(App.instance.hideRead)
        return readPrefs
    }

    /**
     * Expects the preferences returned by editNotificationReadPrefs. A missing key gives 0, which
     * is then stored in App.instance.hideRead.
     */
    fun changeNotificationReadStatus(readPrefs: SharedPreferences) : Int {
        App.instance.hideRead = readPrefs.getInt("read_stat_prefs", 0)
        return App.instance.hideRead
    }

    //preference setting for notification read status
    fun editNotificationReadPrefs(): SharedPreferences {
        // Toggles the flag: a stored 1 becomes 0, while 0, a missing key or any other value
        // becomes 1.
        val readPrefs = App.instance.readPrefs
        val readStatus = readPrefs.getInt("read_stat_prefs", 0)
        val myEdit: Editor = readPrefs.edit()

        //0 = false (all)
        if (readStatus == 1)
        {
            //change back to read and unread
            myEdit.putInt("read_stat_prefs", 0)
        }
        else
        {
            //change to unread only
            myEdit.putInt("read_stat_prefs", 1)
        }
        // apply updates the in-memory preferences at once and writes to disk later. That lets a
        // caller pass the returned object straight to changeNotificationReadStatus and read the
        // new value.
        myEdit.apply()
        return readPrefs
    }

    //requirements for dummy timetable
    fun createFalseDummyTimetable() : JSONObject
    {
        // The Timetable is serialised with Jackson and parsed back into an org.json object, so the
        // keys come from Jackson's mapping of Timetable.
        val timetable = Timetable(0,
            "2020/2021-2",
            "123123"
        )

        val json = ObjectMapper().writer().withDefaultPrettyPrinter()
            .writeValueAsString(timetable)

        //create JSON object
        return JSONObject(json)

    }

    /**
     * Any repository exception is printed and reported as false rather than thrown.
     */
    suspend fun setAllToRead() : Boolean
    {
        return try
        {
            notificationRepoV2.setAllToRead()
            true
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            false
        }
    }

    // lastSyncDate: the date read before a full sync that saves a newer one (pull to refresh).
    suspend fun syncNotification(lastSyncDate: String? = DateTimeManager.getLastSyncDate()) : MyReturnResult<Boolean>
    {
        return try {
            val status = MyResultStatus.LOADING
            // This fallback is used when no date is stored, as happens after clearTables saves
            // null.
            val lastSync = lastSyncDate ?: "2021-05-30T00:00:00"
            val result = syncRepo.syncNotificationCoroutine(lastSync)
            try
            {
                // Only a successful sync moves the stored date forward. After a failed sync the
                // old date stays, so a retry covers the same window again.
                if (result)
                {
                    //save current system time
                    DateTimeManager.saveLastSyncDate(DateTimeManager.generateCurrentDateInMyt())
                    MyReturnResult.success(true)
                }
                else MyReturnResult.success(false)

            }
            catch (e:Exception)
            {
                e.printStackTrace()
                // A null exception message becomes the text "null" through toString.
                MyReturnResult.error(e.message.toString(), false)
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            MyReturnResult.error(e.message.toString(), false)
        }
    }

    /**
     * Returns the sync manager's Single unchanged, so the caller must subscribe for any work to
     * run.
     */
    fun syncAll() : Single<WorkStatus> {
        return syncRepo.syncAll()
    }

    /**
     * Failures are handled in two stages: an exception from the call itself returns at once, and a
     * non-2xx response or a failure while reading it becomes an error result.
     */
    suspend fun setTwoFaApprovalAsReadRemote(notificationCode: String) : RemoteResult<Boolean> {

        val service = ApprovalRemoteService.create("https://inbox.example/api/v2/")
        val response = try {
            service.setAsReadRemote(notificationCode)
        }
        catch (e: Exception) {
            e.printStackTrace()
            return RemoteResult.error(
                e.message
                    ?: "Unknown exception occurred"
            )
        }

        return try {
            if (response.isSuccessful)
            {
                RemoteResult.success(true)
            }
            else
            {
                // For a non-2xx response, AppRemoteErrorHandler builds the error text from the
                // response.
                RemoteResult.error(AppRemoteErrorHandler.readError(response))
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            RemoteResult.error(
                e.message
                    ?: "Unknown exception occurred"
            )
        }
    }

    /**
     * The url is passed to getApproval2Fa as a string, and contentId identifies the local
     * notification for the 401 handling.
     */
    suspend fun sendApproval(url: Any, contentId: String) : RemoteResult<Boolean> {
        val service = ApprovalRemoteService.create("https://localhost/")
        val response : Response<ResponseBody> = try {
            service.getApproval2Fa(url.toString())
        }
        catch (e : Exception) {
            e.printStackTrace()
            return RemoteResult.error(e.message ?: "Unknown exception occurred")
        }

        try {
            if (!response.isSuccessful)
            {
                //on 401, save as read
                if (response.code() == 401)
                {
                    // This starts on its own IO coroutine and is not awaited, and the method still
                    // goes on to return an error.
                    setNotificationAlreadyRead(contentId)
                }
                val errorOutput = response.errorBody()
                if (errorOutput != null)
                {
                    try {
                        val content = errorOutput.charStream().readText()
                        val mapper = ObjectMapper()
                        // The error body must be a JSON object. For
                        // {"error_description":"expired"} the result is error("expired"), while a
                        // blank description falls back to AppRemoteErrorHandler.
                        val output : Map<String, Any> = mapper.readValue(content.toString(), object : TypeReference<Map<String, Any>>() {});
                        if (output.containsKey("error_description"))
                        {
                            val errorFromServer = output.getValue("error_description").toString()
                            return if (errorFromServer.isNotBlank())
                            {
                                RemoteResult.error(errorFromServer)
                            }
                            else
                            {
                                RemoteResult.error(AppRemoteErrorHandler.readError(response))
                            }
                        }
                    }
                    catch (ignore : Exception)
                    { }

                    return RemoteResult.error(AppRemoteErrorHandler.readError(response))

                }
                return RemoteResult.error(AppRemoteErrorHandler.readError(response))
            }
        }
        catch (e : Exception) {
            e.printStackTrace()
            return RemoteResult.error(e.message ?: "Unknown exception occurred")
        }
        return try
        {
            // This point is reached only for a 2xx response.
            val output = response.body()
            val content = output?.charStream()?.readText()
            val mapper = ObjectMapper()
            val json : Map<String, Any> = mapper.readValue(content.toString(), object : TypeReference<Map<String, Any>>() {});
            // "message" and "code" must be present whenever "success" is. Otherwise getValue
            // throws NoSuchElementException, and the catch below returns it as
            // error(e.toString()).
            if (json.containsKey("success"))
            {
                val success = json.getValue("success").toString()
                val errorMessage = json.getValue("message").toString()
                val errorCode = json.getValue("code").toString()
                println(success)

                if (success.isNotBlank())
                {
                    // The comparison ignores case. "TRUE" counts as success, while false, or any
                    // other value such as "0", returns an error whose extra holds the raw text.
                    val isSuccess = success.equals("true", true)
                    if (isSuccess)
                    {
                        return RemoteResult.success(true)
                    }
                    else
                    {
                        return RemoteResult.error(errorMessage, extra = success)
                    }
                }
                //otherwise
                return RemoteResult.error("Response 200 but unable to read content from server")

            }
            //otherwise
            RemoteResult.error("Response 200 but unable to read content from server")
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            RemoteResult.error(e.toString())
        }
    }

    /**
     * Passes straight through to the repository without handling exceptions.
     */
    suspend fun getNotificationByContentId(contentId : String) : Notification
    {
        return notificationRepoV2.getNotification(contentId)
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * The new scope is not tied to viewModelScope, so the check keeps running after the ViewModel
     * is cleared.
     */
    fun deleteOnLimit()
    {
        //delete notifications once the count exceeds 200
        CoroutineScope(Dispatchers.IO).launch {
            val countDeferred = async {
                notificationRepoV2.getNotificationsCount()
            }
            val currentCount = countDeferred.await()
            // The check is strictly greater than: a count of 201 triggers the repository deletion,
            // while 200 does not.
            if (currentCount > 200)
            {
                notificationRepoV2.deleteOnLimit()
            }
        }
    }

    fun setNotificationAlreadyRead(contentId : String)
    {
        // This is fire-and-forget: any failure is only printed, and callers such as sendApproval
        // never learn of it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                notificationRepoV2.setNotificationAlreadyRead(contentId)
            }
            catch (e : Exception)
            {
                e.printStackTrace()
            }

        }
    }

    fun clearTables()
    {
        CoroutineScope(Dispatchers.IO).launch {
            try
            {
                // Room rejects clearAllTables on the main thread, which is why this runs on
                // Dispatchers.IO.
                dbInstance.clearAllTables()

                //reset read and unread to 0
                val readPrefs = App.instance.readPrefs
                val myEdit: Editor = readPrefs.edit()
                    // This resets the stored filter to 0, but App.instance.hideRead keeps its old
                    // value until changeNotificationReadStatus is called.
                    myEdit.putInt("read_stat_prefs", 0)

                myEdit.apply()
                //reset last sync time
                DateTimeManager.saveLastSyncDate(null)
            }
            catch (e : Exception)
            {
                e.printStackTrace()
            }

        }
    }

    /**
     * Suspends on the repository count, the same query deleteOnLimit compares against 200.
     */
    suspend fun getNotificationCount() : Int
    {
        return notificationRepoV2.getNotificationsCount()
    }
}

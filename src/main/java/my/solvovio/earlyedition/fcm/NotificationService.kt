/*
 * Turns incoming push messages into local work and, once that work succeeds, into a system
 * notification. handleNotification reads the command type and routes it to deleting stored
 * content, posting an app-update notice or re-syncing feeds, each of which returns a WorkStatus
 * Single. Only a COMPLETED status lets the user-facing notification through, and even then
 * isNeedShowNotification's silent, mute and date checks must all pass. The re-sync merges the
 * travel-claim, almanac and event feeds, and shares the eventFetchFailed flag with syncEvent so
 * that a swallowed event error keeps the last-sync date from moving forward.
 */
package my.solvovio.earlyedition.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.garsavan.cloud.core.utility.NotificationCommandType
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dao.NotificationDao
import my.solvovio.earlyedition.repository.AlmanacFeedManager
import my.solvovio.earlyedition.repository.EventFeedManager
import my.solvovio.earlyedition.repository.NotificationFeedManager
import my.solvovio.earlyedition.repository.NotificationRepoV2
import my.solvovio.earlyedition.repository.TravelClaimFeedManager
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.local.databaseV2.EclaimTravelRepo
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo
import my.solvovio.earlyedition.repository.local.databaseV2.PreferenceRepo
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase
import my.solvovio.earlyedition.util.DateTimeManager
import my.solvovio.earlyedition.util.SyncManager
import my.solvovio.earlyedition.view.main.BottomNavActivity
import org.joda.time.LocalDate

/**
 * The manager passed in is used only by notifyAppUpdate; sendNotification looks up its own manager
 * from the context.
 */
class NotificationService(appContext: Context, notificationManager: NotificationManager) {

    private val applicationContext: Context
    private lateinit var mBuilder: NotificationCompat.Builder
    private var mNotificationManager: NotificationManager
    private var completeNotification: NotificationDto? = null
    /**
     * The channel id is read from a string resource and shared by both notification builders and
     * both channel creations, so every notification posted here goes to one channel.
     */
    val CHANNEL_ID = appContext.resources.getString(R.string.default_notification_channel_name)

    /**
     * This DAO backs notificationRepoV2, which delete uses to remove the stored notification row
     * by its code.
     */
    private val notificationDao: NotificationDao = SolvovioRoomDatabase.getInstance(appContext).notificationDao()
    internal val notificationRepoV2: NotificationRepoV2 = NotificationRepoV2(notificationDao)
    internal val syncManager = SyncManager(appContext)
    private var disposable: Disposable? = null
    /**
     * syncEvent sets this to false at the start of each call and to true only when the event fetch
     * errors. syncEvent turns that error into a plain false result, so the merged stream in
     * syncWithLastSyncDate never sees it, and this flag is the only trace left.
     */
    private var eventFetchFailed = false

    /**
     * Each feed manager is built on first access, so none is created unless a method here actually
     * needs it.
     */
    private val notificationFeedManager by lazy {
        NotificationFeedManager.create()
    }

    private val travelClaimFeedManager by lazy {
        TravelClaimFeedManager.create()
    }

    private val eventFeedManager by lazy {
        EventFeedManager.create()
    }

    private val almanacFeedManager by lazy {
        AlmanacFeedManager.create()
    }

    val INCOMING_ID = "my.solvovio.earlyedition.MESSAGE"
    val GCM_CMD_TYPE = "my.solvovio.earlyedition.GCM_CMD_TYPE"

    init {
        this.applicationContext = appContext
        this.mNotificationManager = notificationManager
    }

    fun handleNotification(notificationDto: NotificationDto): Single<WorkStatus> {
        val commandType = notificationDto.commandType

        // Commands are compared against the shared NotificationCommandType values; any command not
        // listed falls through to the FAILED branch.
        val commandResult = when {
            commandType == NotificationCommandType.DELETE_SINGLE.value -> {
                delete(notificationDto)
            }
            commandType == NotificationCommandType.UPDATE_APP.value -> {
                notifyAppUpdate()
            }
            commandType == NotificationCommandType.RESYNC.value -> {//sync Notification
                syncWithLastSyncDate()
            }
            else -> {
                // An unknown command reports FAILED straight away, so no notification is shown for
                // it.
                Single.create<WorkStatus> {
                    it.onSuccess(WorkStatus.FAILED)
                }
            }
        }

        /* show notification only when the work has completed */
        return commandResult.doAfterSuccess {
            // doAfterSuccess runs after the status is delivered, so showing the notification
            // cannot change the result. For UPDATE_APP, this can post the generic notice as well
            // as the update notice when the checks pass.
            if (it == WorkStatus.COMPLETED) {
                if (isNeedShowNotification(notificationDto)) {
                    // Errors while building or posting the notification are printed and dropped,
                    // and the COMPLETED status stands.
                    try {
                        sendNotification(notificationDto)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // This is reached only for a non-COMPLETED status; a COMPLETED message rejected by
                // the filter is dropped without logging.
                Log.i("NotificationService", "notification is not need to show")
            }
        }
    }

    fun delete(notificationDto: NotificationDto): Single<WorkStatus> {
        return Single.create { singleSubscriber ->
            val code = notificationDto.code
            val id = notificationDto.contentId
            val type = notificationDto.type

            if (code != null) {
                // Removing the notification row runs on its own IO coroutine and is not awaited,
                // so COMPLETED can be emitted before the row is gone.
                CoroutineScope(Dispatchers.IO).launch {
                    notificationRepoV2.deleteNotificationById(code)
                }
                if (type != null) {
                    // Each type maps to the store that holds its content; a type matching no
                    // branch loses only its notification row.
                    when (type) {
                        "PGRAD_GRP", "PREU_GRP", "UGRAD_GRP" -> {
                            // A non-numeric id makes toInt throw inside Single.create, which
                            // surfaces as an error instead of a WorkStatus.
                            AcademicCalendarRepo.deleteAcademicCalendarById(id!!.toInt())
                        }
                        "Tender", "Conference",
                        "Event", "Announcement", "Vacancy" -> {
                            EventRepo.deleteEventById(id.toInt(), type)
                        }
                        "MyClaim" -> {
                            // Claim ids are passed as strings, without the integer conversion the
                            // other stores need.
                            if (id != null)
                                EclaimTravelRepo.deleteEclaimTravelById(id)
                        }

                    }
                }
                singleSubscriber.onSuccess(WorkStatus.COMPLETED)
            } else {
                // Without a code there is no stored notification to remove, so nothing is deleted
                // at all.
                singleSubscriber.onSuccess(WorkStatus.FAILED)
            }
        }
    }

    private fun syncWithLastSyncDate(): Single<WorkStatus> {

        val lastSyncDate = DateTimeManager.getLastSyncDate()
        // The fixed value is used only when no sync has been recorded, so the first re-sync asks
        // for everything from a set starting point.
        val date: String? = lastSyncDate ?: "2021-05-30T00:00:00"
        // The role is taken from the first source that gives one: the in-memory global role, then
        // the saved role_tag preference, then the account store.
        val role =
            App.getInstance().globalRole
                ?: App.getInstance().rolePreferences.getString("role_tag", null)
                ?: AccountRepo.getCurrentRole()

        // The merge is built only when something subscribes, so syncEvent resets eventFetchFailed
        // at subscription time rather than when this method is called.
        return Single.create { singleSubscriber ->
            val requests = Single.merge(
                syncManager.syncTravelClaim(role),
                syncManager.syncAlmanac(role),
                syncEvent(
                    "http://www.news.campus.example/index.php?option=com_newstack&format=json&task=bydaterange",
                    date.toString()
                ),
            )

            // The three feeds run on the IO scheduler, and each result is handled on the main
            // thread as soon as it arrives.
            val flowable = requests.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

            flowable.subscribe(
                { result ->
                    Log.i("response tok: ", result.toString())
                    try {
                        // This runs once for every result the merge emits, so one re-sync can
                        // start several notification syncs, all using the same date.
                        CoroutineScope(Dispatchers.IO).launch {
                            syncManager.syncNotificationCoroutine(date.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                },
                {
                    // An error from any merged source fails the whole re-sync and leaves the
                    // last-sync date unchanged.
                    singleSubscriber.onSuccess(WorkStatus.FAILED)
                    Log.v("TAG", it.localizedMessage ?: it.toString())
                },
                {
                    Log.v("TAG", "Chains Completed")
                    // If the event fetch errored, the flag is true and the old date is kept. The
                    // next re-sync then asks for events from that same point again, while the
                    // status is still COMPLETED.
                    if (!eventFetchFailed) DateTimeManager.saveLastSyncDate(DateTimeManager.generateCurrentDateInMyt())
                    singleSubscriber.onSuccess(WorkStatus.COMPLETED)
                }
            )

        }
    }

    fun syncTravelClaim(): Single<Boolean> {


        // Because flatMap runs after observeOn, the claim store is written on the main thread.
        return travelClaimFeedManager
            .getTravelClaims()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { eClaimTravelList ->
                if (eClaimTravelList?.isNotEmpty() == true) {
                    // Stored claims are replaced only when the feed returns a non-empty list; a
                    // null or empty list leaves the old claims in place.
                    EclaimTravelRepo.deleteAllEclaimTravel()
                    EclaimTravelRepo.saveEclaimDetailList(eClaimTravelList)

                    return@flatMap Single.create<Boolean> { singleSubscriber ->
                        singleSubscriber.onSuccess(true)
                    }
                }

                return@flatMap Single.create<Boolean> { singleSubscriber ->
                    singleSubscriber.onSuccess(false)
                }

            }
            .onErrorResumeNext {
                // Any fetch or store error becomes a false result, so subscribers never see an
                // error from this method.
                return@onErrorResumeNext Single.create<Boolean> { singleSubscriber ->
                    singleSubscriber.onSuccess(false)
                }
            }
    }

    @Throws(ParseException::class)
    fun syncEvent(path: String, lastSyncDate: String?): Single<Boolean> {
        // The flag outlives each call, so it is cleared here before the new fetch can set it.
        eventFetchFailed = false


        // A date that cannot be parsed throws ParseException here, before any Single exists, so
        // the caller must handle it.
        val date = DateTimeManager.generateEpoch(lastSyncDate)

        return eventFeedManager
            .getEventList(path, date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { eventList ->
                if (eventList?.isNotEmpty() == true) {
                    // Events are saved without clearing the store first, unlike travel claims,
                    // which are deleted and replaced.
                    EventRepo.saveEventList(eventList)
                    return@flatMap Single.create<Boolean> { singleSubscriber ->
                        singleSubscriber.onSuccess(true)
                    }
                }

                return@flatMap Single.create<Boolean> { singleSubscriber ->
                    singleSubscriber.onSuccess(false)
                }
            }
            .onErrorResumeNext {
                // The failure is recorded only on this flag, because the stream itself completes
                // normally with false.
                eventFetchFailed = true
                return@onErrorResumeNext Single.create<Boolean> { singleSubscriber ->
                    singleSubscriber.onSuccess(false)
                }
            }
    }

    private fun isNeedShowNotification(notificationDto: NotificationDto): Boolean {
        val needSilentNotify = notificationDto.needSilentNotify
        val moduleType = notificationDto.templateType
        var isMuted: Boolean

        // Chat messages depend only on the silent flag and skip both the mute and the date checks.
        if (moduleType.equals("chat", ignoreCase = true)) {
            return !needSilentNotify
        } else {
            // A null type yields a null category, which falls to index 0, the same mute slot as
            // "event".
            val filterCategory = notificationDto.type?.let { EventRepo.filterModuleCategory(it) }

            // mute preference index of the module category
            val where = when (filterCategory) {
                "tenderQuotation" -> 3
                "conference" -> 2
                "news" -> 7
                "vacancy" -> 4
                "announcement" -> 1
                "event" -> 0
                else -> 0
            }

            // isMuted is assigned only in this branch; the chat branch has already returned, so it
            // is always set before use.
            isMuted = PreferenceRepo.notificationMuteChecking(where)

        }
        // This starts as false, so a date that fails to parse keeps the notification hidden.
        var isvalidDate: Boolean = false
        try {
            val currentdate = LocalDate()
            val eventDate = LocalDate(notificationDto.internalDateUpdated)
            // For example, an update dated yesterday is before today, so this is false and the
            // notification is hidden; today's date or a later one passes.
            isvalidDate = !eventDate.isBefore(currentdate)
        } catch (e: Exception) {

        }

        // The result is true only when the message is not silent, its category is not muted and
        // its date is today or later.
        return !(needSilentNotify || isMuted || !isvalidDate)
    }

    fun notifyAppUpdate(): Single<WorkStatus> {
        return Single.create { singleSubscriber ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The market scheme opens the app's own store page rather than a web address.
                data = Uri.parse("market://details?id=my.solvovio.earlyedition")
            }

            val mBuilder = NotificationCompat.Builder(applicationContext)
                .setSmallIcon(getNotificationIcon())
                .setColor(Color.RED)
                .setContentTitle("Update your Campus Hub")
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        "Your Campus Hub App is outdated. Update it now!"
                    )
                )
                .setContentText("Your Campus Hub App is outdated. Update it now!")
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ID)
            // Android 8 and later show a notification only in an existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not make a second channel.
                mNotificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Campus Hub", NotificationManager.IMPORTANCE_DEFAULT))
            }

            // FLAG_IMMUTABLE exists only from API 23, so older devices get no extra flag.
            val PENDING_IMMUTABLE = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            mBuilder.setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PENDING_IMMUTABLE
                )
            )
            // The fixed id 0 means that each new update notice replaces the previous one instead
            // of stacking.
            mNotificationManager.notify(0, mBuilder.build())

            singleSubscriber.onSuccess(WorkStatus.COMPLETED)
        }
    }


    private fun sendNotification(notificationDto: NotificationDto) {
        // Intent to start the main Activity
        val intent = Intent(applicationContext, BottomNavActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The clock value is cut to an Int and used as both the PendingIntent request code and the
        // notification id. Notifications posted at different times therefore stack rather than
        // replace each other.
        val requestID = System.currentTimeMillis().toInt()

        // Both branches put the same four extras, differing only in order, so every type reaches
        // the activity the same way.
        when (notificationDto.type) {
            "myCourse" -> {
                intent.putExtra("contentId", notificationDto.contentId.toString())
                intent.putExtra("message", notificationDto.message)
                intent.putExtra("type", notificationDto.type)
                intent.putExtra("commandType", notificationDto.commandType)

            }
            else -> {
                intent.putExtra("contentId", notificationDto.contentId.toString())
                intent.putExtra("type", notificationDto.type)
                intent.putExtra("message", notificationDto.message)
                intent.putExtra("commandType", notificationDto.commandType)
            }


        }

        val stackBuilder =
            TaskStackBuilder.create(applicationContext)
        // Adding the parent stack lets back navigation from the opened activity go through its
        // declared parents instead of leaving the app.
        stackBuilder.addNextIntentWithParentStack(intent)

        // ONE_SHOT lets the intent fire only once, so a second tap after the first does nothing.
        val resultPendingIntent = stackBuilder
            .getPendingIntent(
                requestID,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )


        val mBuilder = NotificationCompat.Builder(applicationContext)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle("Campus Hub")
            .setContentText(notificationDto.title ?: "You have new notification")
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setTicker("Campus Hub : You have received new notification")
            .setContentIntent(resultPendingIntent)
            .setChannelId(CHANNEL_ID)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    notificationDto.title ?: "Campus Hub Notification"
                )
            )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Notification channel should only be created for devices running Android 26
            // or higher.

            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                "Campus Hub",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Each post overwrites the shared channel's description with the latest message title.
            notificationChannel.description = notificationDto.title
            notificationChannel.setShowBadge(true)
            notificationManager.createNotificationChannel(notificationChannel)

        }
        // The same requestID is used as the notification id, which pairs each notification with
        // its own PendingIntent.
        notificationManager.notify(requestID, mBuilder.build())

    }

    /**
     * Both the update notice and the generic notification use this single small icon.
     */
    private fun getNotificationIcon(): Int {
        return R.drawable.ic_stat_solvovio_now_ver2
    }

}

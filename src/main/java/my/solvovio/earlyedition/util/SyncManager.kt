/*
 * Pulls travel claims, the academic almanac, campus events and notifications from remote feeds and
 * stores them in local repositories and preferences. syncAll picks which Single-based sync methods
 * to merge based on the user's role. Each merged method turns its own failure into a false result,
 * so the merged chain normally completes instead of erroring. Network calls are subscribed on the
 * io scheduler and observed on the main thread, so the flatMap steps that write to repositories
 * run there. The one shared state is eventFetchFailed: syncEvent resets and sets it, and syncAll
 * reads it on completion to decide whether the last sync date advances.
 */
package my.solvovio.earlyedition.util

import android.content.Context
import android.util.Log
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Locale
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dao.NotificationDao
import my.solvovio.earlyedition.dto.attendance.ResearchSummaryV2
import my.solvovio.earlyedition.fcm.WorkStatus
import my.solvovio.earlyedition.repository.AlmanacFeedManager
import my.solvovio.earlyedition.repository.EventFeedManager
import my.solvovio.earlyedition.repository.NotificationFeedManager
import my.solvovio.earlyedition.repository.NotificationRepoV2
import my.solvovio.earlyedition.repository.TravelClaimFeedManager
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.local.databaseV2.EclaimTravelRepo
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase
import my.solvovio.earlyedition.repository.remote.attendance.ResearchFeedManager
import retrofit2.HttpException

/**
 * One instance holds one notification repository and one event failure flag, so overlapping
 * syncAll calls on the same instance read whichever flag value was written last.
 */
class SyncManager(context: Context) {

    private val notificationDao: NotificationDao = (SolvovioRoomDatabase.getInstance(context)).notificationDao()
    private val notificationRepoV2: NotificationRepoV2 = NotificationRepoV2(notificationDao)
    /**
     * Written only by syncEvent: reset to false when the event Single is built, set to true when
     * its fetch or save fails; an empty event list leaves it false.
     */
    var eventFetchFailed = false
        private set

    fun syncAll(): Single<WorkStatus> {

        // Both values are fixed when syncAll is called, not when the returned Single is
        // subscribed, so a Single that is subscribed later still uses the date and role read at
        // call time.
        val lastSyncDate = DateTimeManager.getLastSyncDate() ?: DateTimeManager.generateCurrentDateInMyt()
        // A null role from all three sources falls to the else branch, where syncTravelClaim
        // yields false and syncAlmanac uses the non-guest client.
        val role = App.instance.getGlobalRole() ?: App.instance.getRolePreferences().getString("role_tag", null) ?: AccountRepo.getCurrentRole()

        // The sync Singles are built inside this lambda, so syncEvent resets eventFetchFailed
        // again on each subscription.
        return Single.create { emitter: SingleEmitter<WorkStatus> ->

            when (role) {
                "guest" -> {
                    // Guests skip travel claims; only the almanac and event results are merged.
                    Single.merge(syncAlmanac(role), syncEvent("https://news.campus.example/index.php?option=com_newstack&format=json&task=bydaterange", lastSyncDate))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                // Called once per merged source with its Boolean; the values are
                                // only logged and never change the final status.
                                Log.i("response tok: ", it.toString())
                            }, {
                                // Reached only if a source errors despite its own
                                // onErrorResumeNext, for example an exception thrown while a
                                // source Single is being built inside this lambda.
                                emitter.onError(it)
                                Log.e("error", it.localizedMessage ?: it.toString())
                            }) {
                                Log.v("TAG", "Chain completed")
                                // Runs only when every merged source has finished, and each source
                                // turns its own failure into false, so the last sync date advances
                                // even when every sync reported false, unless the event fetch failed.
                                if (!eventFetchFailed) DateTimeManager.saveLastSyncDate(DateTimeManager.generateCurrentDateInMyt())
                                emitter.onSuccess(WorkStatus.COMPLETED)
                            }
                }
                else -> {
                    // Example: role "STAFF_GRP", travel claims true, almanac true and an event
                    // fetch error give three log lines and set eventFetchFailed, so the date is
                    // not saved but COMPLETED is still emitted.
                    Single.merge(syncTravelClaim(role), syncAlmanac(role), syncEvent("https://news.campus.example/index.php?option=com_newstack&format=json&task=bydaterange", lastSyncDate))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                Log.i("response tok: ", it.toString())
                            }, {
                                emitter.onError(it)
                                Log.e("error", it.localizedMessage ?: it.toString())
                            }) {
                                Log.v("TAG", "Chain completed")
                                if (!eventFetchFailed) DateTimeManager.saveLastSyncDate(DateTimeManager.generateCurrentDateInMyt())
                                emitter.onSuccess(WorkStatus.COMPLETED)
                            }
                }
            }
        }
    }

    fun syncNotification(lastSyncDate: String?): Single<Boolean> {

        // The result is true only when the feed returns non-empty content and the repository
        // reports success.
        return NotificationFeedManager.create().get("SOLVOVIO_NOW", lastSyncDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap{ wrapper ->
                    return@flatMap if (!wrapper.content.isNullOrEmpty()){
                        // Errors from this save also reach the onErrorResumeNext below, because it
                        // is attached after the outer flatMap.
                        notificationRepoV2.addNotificationsWrapInSingle(wrapper.content)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap { res ->
                                    if (res) {
                                        Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(true) }
                                    } else {
                                        Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(false) }
                                    }
                                }
                    } else {
                        // An empty or null content list is reported as false, not as an error.
                        Single.create { emitter: SingleEmitter<Boolean> ->
                            emitter.onSuccess(false)
                        }
                    }
                }.onErrorResumeNext { error ->
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        when (error) {
                            is HttpException -> {
                                // An HTTP 401 is the only failure passed on as an error, with the
                                // message "7"; every other HTTP code and every non-HTTP error
                                // becomes false.
                                when (error.code()) {
                                    401 -> {
                                        emitter.onError(Throwable("7"))
                                    }
                                    else -> {
                                        emitter.onSuccess(false)
                                    }
                                }
                            }
                            else -> emitter.onSuccess(false)
                        }
                    }
                }
    }

    suspend fun syncNotificationCoroutine(lastSyncDate: String?): Boolean {
        var isSuccess = true
        // A null serial becomes the text "null" through toString, so the contains check below also
        // catches it.
        var serial = App.instance.getDeviceSerial().toString()
        if (serial.toLowerCase(Locale.ROOT).contains("null") || "no_serial" == serial) {
            // This lookup sits outside the try block, so a missing stored serial ends the call
            // with a NullPointerException instead of returning false.
            serial = App.instance.getSerialPrefs().getString("device_serial", null)!!
        }

        val feedManager = NotificationFeedManager.create()

        // Any exception from the request or from addNotifications is caught below and turns the
        // result into false.
        try {
            val response = feedManager.getV2(serial, "SOLVOVIO_NOW", lastSyncDate)

            when {
                response.isSuccessful -> {
                    val content = response.body()?.content
                    // Notifications are stored only when the response succeeded and its body has
                    // non-empty content; an empty body counts as a failed sync.
                    if (!content.isNullOrEmpty()) {
                        notificationRepoV2.addNotifications(content)
                    } else isSuccess = false
                }

                response is HttpException -> {
                    response.code()
                    isSuccess = false
                }

                else -> {
                    isSuccess = false
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            isSuccess = false
        }

        // True only if the response was successful, had content and the save did not throw.
        return isSuccess
    }

    fun syncTravelClaim(role: String?): Single<Boolean> {
        val feedManager = TravelClaimFeedManager.create()

        // The subject is the constant, so this branch matches only when role equals "STAFF_GRP";
        // any other role, including null, yields false without a request.
        return when ("STAFF_GRP") {
            role -> {
                feedManager.getTravelClaims().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap{ it ->
                            return@flatMap if (it.isNotEmpty()) {
                                // A non-empty list replaces all stored travel claims: everything
                                // is deleted first, then the new list is saved, on the main thread
                                // because of the observeOn above.
                                EclaimTravelRepo.deleteAllEclaimTravel()
                                EclaimTravelRepo.saveEclaimDetailList(it)
                                Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(true) }
                            } else {
                                // An empty list keeps the existing stored claims and reports
                                // false.
                                Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(false) }
                            }
                        }
                        .onErrorResumeNext {
                            Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(false) }
                        }
            }
            else -> Single.create { emitter: SingleEmitter<Boolean> ->
                emitter.onSuccess(false)
            }
        }
    }

    /**
     * generateEpoch is evaluated when the Single is built, so any exception it throws escapes to
     * the caller instead of going through onErrorResumeNext.
     */
    @Throws(ParseException::class)
    fun syncEvent(path: String, lastSyncDate: String?): Single<Boolean> {
        val feedManager = EventFeedManager.create()
        eventFetchFailed = false

        return feedManager.getEventList(path, DateTimeManager.generateEpoch(lastSyncDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { events ->
                    if (events.isNotEmpty()) {
                        // Events are saved without clearing the stored ones first, unlike travel
                        // claims and calendars.
                        EventRepo.saveEventList(events)
                        Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(true) }
                    } else {
                        Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(false) }
                    }
                }.onErrorResumeNext {
                    // Only this path marks the fetch as failed; syncAll then keeps the old last
                    // sync date, so the next sync asks again from the same date.
                    eventFetchFailed = true
                    Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(false) }
                }
    }

    fun syncAlmanac(role: String?): Single<Boolean> {
        // Both clients are built on every call, though only the one matching the role is used.
        val feedManagerGuest = AlmanacFeedManager.createForGuest()
        val feedManager = AlmanacFeedManager.create()
        val context = App.instance.applicationContext

        return when ("guest") {
            role ->
                feedManagerGuest.getAlmanac().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { it ->
                            val calendar = it.defaultCalendar
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background.
                            val editor = context.getSharedPreferences("def_cal_prefs", Context.MODE_PRIVATE).edit()
                            editor.putString("def_cal_val", calendar)
                            editor.apply()
                            val eventsCalendar = it.calendarList
                            // Stored calendars are cleared before the null check, so a response
                            // with no calendar list leaves the table empty while still reporting
                            // true.
                            AcademicCalendarRepo.deleteAllAcademicCalendar()
                            if (eventsCalendar != null) {
                                AcademicCalendarRepo.saveAcademicCalendarList(eventsCalendar)
                            }
                            // Any successful response counts as success, whatever its contents.
                            return@flatMap Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(true) }
                        }
                        .onErrorResumeNext {
                            Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(false) }
                        }

            else -> {
                // Non-guest roles use the same save steps through the client from create().
                feedManager.getAlmanac().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { it ->
                            val calendar = it.defaultCalendar
                            val editor = context.getSharedPreferences("def_cal_prefs", Context.MODE_PRIVATE).edit()
                            editor.putString("def_cal_val", calendar)
                            editor.apply()
                            val eventsCalendar = it.calendarList
                            AcademicCalendarRepo.deleteAllAcademicCalendar()
                            if (eventsCalendar != null) {
                                AcademicCalendarRepo.saveAcademicCalendarList(eventsCalendar)
                            }
                            return@flatMap Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(true) }
                        }
                        .onErrorResumeNext {
                            Single.create { emitter: SingleEmitter<Boolean> -> emitter.onSuccess(false) }
                        }
            }
        }
    }

    /**
     * Unlike the other sync methods, errors are passed to the subscriber unchanged instead of
     * becoming a default value, so callers must handle onError.
     */
    fun syncResearchV2(email: String): Single<ResearchSummaryV2> {
        val feedManager = ResearchFeedManager.create()

        return feedManager.get(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { summary ->
                    Single.create { emitter: SingleEmitter<ResearchSummaryV2> -> emitter.onSuccess(summary) }
                }.onErrorResumeNext { error ->
                    Single.create { emitter: SingleEmitter<ResearchSummaryV2> -> emitter.onError(error) }
                }
    }
}

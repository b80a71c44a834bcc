/*
 * Pulls travel claims, the academic calendar and events from remote feeds into local repositories,
 * and reports each outcome as a Single<Boolean>. Each sync makes its network call on the io
 * scheduler and stores the results on the Android main thread, after observeOn. Each chain ends in
 * onErrorResumeNext emitting false, so fetch and storage errors arrive as false rather than as
 * errors. syncAll zips the three results and moves the saved last-sync date forward only when the
 * event sync stored something.
 */
package my.solvovio.earlyedition.repository.remote.main

import android.content.Context
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.AcademicCalendarDetails
import my.solvovio.earlyedition.repository.AlmanacFeedManager
import my.solvovio.earlyedition.repository.EventFeedManager
import my.solvovio.earlyedition.repository.TravelClaimFeedManager
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo
import my.solvovio.earlyedition.repository.local.databaseV2.EclaimTravelRepo
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo
import my.solvovio.earlyedition.util.DateTimeManager

object SyncRepo {

    /**
     * Claims, calendar and events together: "complete" when each sync stored something, "partial"
     * otherwise.
     */
    fun syncAll(role: String?): Single<String> {
        // The events window starts at the saved last-sync date, or at the current MYT date when
        // none is saved. syncEvent is called here while the chain is being built, so a
        // ParseException from its epoch conversion is thrown out of syncAll itself instead of
        // becoming false.
        val events = syncEvent("https://news.campus.example/index.php?option=com_newstack&format=json&task=bydaterange",
            DateTimeManager.getLastSyncDate() ?: DateTimeManager.generateCurrentDateInMyt())
        // The combiner runs once all three Singles have emitted. syncTravelClaim returns false for
        // every role except "STAFF_GRP", so for role "guest" the result is always "partial".
        return Single.zip(syncTravelClaim(role), syncAlmanac(role), events) { claims, almanac, event ->
            if (event) DateTimeManager.saveLastSyncDate(DateTimeManager.generateCurrentDateInMyt())
            if (claims && almanac && event) "complete" else "partial"
        }
    }

    /**
     * Every role other than "guest", including null, takes the authenticated feed.
     */
    fun syncAlmanac(role: String?): Single<Boolean>{
        val feedManager = AlmanacFeedManager.createForGuest()
        val feedManagerAuth = AlmanacFeedManager.create()
        val application = App.getInstance().applicationContext
        // guests use the unauthenticated feed, everyone else the authenticated one
        return when (role) {
            "guest" -> {
                feedManager.getAlmanac()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        // store default_calendar value
                        val defaultCalendar: String? = it.defaultCalendar
                        // The default calendar is written to "def_cal_val" with apply(), which
                        // does not wait for the write to reach disk. A null value removes the key.
                        val sharedPreferences = application.getSharedPreferences("def_cal_prefs",Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putString("def_cal_val",defaultCalendar)
                        editor.apply()
                        val calendarList: List<AcademicCalendarDetails>? = it.calendarList
                        // Stored calendars are cleared before the null check. A response whose
                        // list is null therefore leaves the table empty and still emits true.
                        AcademicCalendarRepo.deleteAllAcademicCalendar()

                        if (calendarList != null) {
                            AcademicCalendarRepo.saveAcademicCalendarList(calendarList)
                        }
                        Single.create { emitter: SingleEmitter<Boolean> ->
                            emitter.onSuccess(true)
                        }
                    }
                    .onErrorResumeNext {
                        // Errors from the fetch or from storage both resolve to false.
                        Single.create { emitter: SingleEmitter<Boolean> ->
                            emitter.onSuccess(false)
                        }
                    }
            }
            else -> {
                feedManagerAuth.getAlmanac()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        // store default_calendar value
                        val defaultCalendar: String? = it.defaultCalendar
                        val sharedPreferences = application.getSharedPreferences("def_cal_prefs",Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putString("def_cal_val",defaultCalendar)
                        editor.apply()
                        val calendarList: List<AcademicCalendarDetails>? = it.calendarList
                        // As in the guest branch, stored rows are deleted even when no new list
                        // arrives.
                        AcademicCalendarRepo.deleteAllAcademicCalendar()

                        if (calendarList != null)
                            AcademicCalendarRepo.saveAcademicCalendarList(calendarList)

                        Single.create { emitter: SingleEmitter<Boolean> ->
                            emitter.onSuccess(true)
                        }
                    }
                    .onErrorResumeNext {
                        Single.create { emitter: SingleEmitter<Boolean> ->
                            emitter.onSuccess(false)
                        }
                    }
            }
        }
    }

    /**
     * The ParseException comes from converting lastSyncDate to an epoch. That conversion runs when
     * syncEvent is called, not when it is subscribed to.
     */
    @Throws(ParseException::class)
    fun syncEvent(path: String, lastSyncDate: String?): Single<Boolean>{
        val calendarEventsFeedManager = EventFeedManager.create()
        return calendarEventsFeedManager.getEventList(path, DateTimeManager.generateEpoch(lastSyncDate))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // An empty list saves nothing and emits false. No delete comes before this save,
                // unlike the claim and calendar syncs, so earlier events stay stored.
                if(it.isNotEmpty()){
                    EventRepo.saveEventList(it)
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(true)
                    }
                } else {
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(false)
                    }
                }
            }
            .onErrorResumeNext {
                Single.create { emitter: SingleEmitter<Boolean> ->
                    emitter.onSuccess(false)
                }
            }
    }

    fun syncTravelClaim(role: String?): Single<Boolean>{

        val feedManager = TravelClaimFeedManager.create()

        // only staff have travel claims to sync
        return if(role == "STAFF_GRP") {
            feedManager.getTravelClaims()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { eclaimTravels ->
                    if (eclaimTravels.isNotEmpty()) {
                        // Stored claims are replaced only when the fetch returns at least one
                        // claim. An empty response keeps the earlier claims.
                        EclaimTravelRepo.deleteAllEclaimTravel()
                        EclaimTravelRepo.saveEclaimDetailList(eclaimTravels)
                        Single.create { emitter: SingleEmitter<Boolean> ->
                            emitter.onSuccess(true)
                        }
                    } else {
                        Single.create { emitter: SingleEmitter<Boolean> ->
                            emitter.onSuccess(false)
                        }
                    }
                }
                .onErrorResumeNext {
                    Single.create { emitter: SingleEmitter<Boolean> ->
                        emitter.onSuccess(false)
                    }
                }
        } else {
            // Non-staff roles get false straight away, with no network call.
            Single.create { emitter: SingleEmitter<Boolean> ->
                emitter.onSuccess(false)
            }
        }
    }
}

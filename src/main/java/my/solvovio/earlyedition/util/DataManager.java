/*
 * Runs the startup data sync as a chain of asynchronous steps and reports one numeric status to
 * the caller. For the "STAFF_GRP" role the chain is travel claims, then almanac, then
 * notifications, then events; every other role starts at the almanac. Each step's network callback
 * records its outcome in a shared flag and hands off to the next step through InnerCallback. The
 * final event step turns the flags into the status passed to DataManagerCallback.onFinish. An
 * "unauthorized" failure in claims, almanac or events ends the chain at once with status 7.
 */
package my.solvovio.earlyedition.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import my.solvovio.earlyedition.dto.AcademicCalendar;
import my.solvovio.earlyedition.dto.AcademicCalendarDetails;
import my.solvovio.earlyedition.dto.EclaimDetails;
import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.EclaimTravelRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo;
import my.solvovio.earlyedition.repository.remote.alamanac.AlmanacCallback;
import my.solvovio.earlyedition.repository.remote.alamanac.AlmanacNetworkService;
import my.solvovio.earlyedition.repository.remote.event.EventCallback;
import my.solvovio.earlyedition.repository.remote.event.EventNetworkService;
import my.solvovio.earlyedition.repository.remote.travelclaim.TravelClaimCallback;
import my.solvovio.earlyedition.repository.remote.travelclaim.TravelClaimNetworkService;

public class DataManager {
    /**
     * Created lazily by getInstance; the flags below belong to this one shared object, so each
     * sync run resets them before it starts.
     */
    private static DataManager instance = null;
    private InnerCallback innerCallback;
    /**
     * Status codes as set in this class: 1 means events and the role's other data both synced, 2
     * events only, 3 staff claims only, 8 or 9 almanac only (other roles or guest), 4 neither, and
     * 7 unauthorized.
     */
    private int syncStatus = 4;
    private boolean eventSync = true;
    private boolean eclaimSync = true;
    private boolean academicCalendarSync = false;
    private boolean factsFiguresSync = false;
    String lastSyncDate;

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (null == instance) {
            instance = new DataManager();
        }
        return instance;
    }

    public void initializeApplicationData(final Context context, final String role, final DataManagerCallback callback) {

        // The flags are reset so results from a previous run do not carry over. eventSync and
        // eclaimSync start true and turn false only on a failure, while the almanac flag starts
        // false and turns true only when a calendar arrives.
        syncStatus = 4;
        eventSync = true;
        eclaimSync = true;
        academicCalendarSync = false;
        factsFiguresSync = false;

        // Notifications are fetched from the last recorded sync date, falling back to the current
        // date when none has been recorded.
        lastSyncDate = DateTimeManager.INSTANCE.getLastSyncDate() != null
                ? DateTimeManager.INSTANCE.getLastSyncDate()
                : DateTimeManager.INSTANCE.generateCurrentDateInMyt();

        // Each callback starts the next step, so the steps run strictly one after another. The
        // caller is notified only from finishEventSync or from an unauthorized failure.
        innerCallback = new InnerCallback() {
            @Override
            public void finishClaimSync() {
                syncAlmanac(context, role, callback);
            }

            @Override
            public void finishAlmanacSync() {
                syncNotification(context, callback);
            }

            @Override
            public void finishEventSync() {
                // The staff status depends on events and claims; the almanac flag does not affect
                // it.
                if ("STAFF_GRP".equals(role)) { // SYNC EVENT FOR STAFF_GRP
                    if (eventSync && eclaimSync) {
                        syncStatus = 1;
                        callback.onFinish(syncStatus);
                    } else if (eventSync && !eclaimSync) {
                        syncStatus = 2;
                        callback.onFinish(syncStatus);
                    } else if (!eventSync && eclaimSync) {
                        syncStatus = 3;
                        callback.onFinish(syncStatus);
                    } else {
                        syncStatus = 4;
                        callback.onFinish(syncStatus);
                    }
                } else if ("GUEST".toLowerCase().equals(role)) { // SYNC EVENT FOR GUEST
                    if (eventSync && academicCalendarSync) {
                        syncStatus = 1;
                        callback.onFinish(syncStatus);
                    } else if (eventSync && !academicCalendarSync) {
                        syncStatus = 2;
                        callback.onFinish(syncStatus);
                    } else if (academicCalendarSync && !eventSync) {
                        syncStatus = 9;
                        callback.onFinish(syncStatus);
                    } else {
                        syncStatus = 4;
                        callback.onFinish(syncStatus);
                    }
                } else { // SYNC EVENT FOR ALL OTHER CATEGORIES
                    if (eventSync && academicCalendarSync) {
                        syncStatus = 1;
                        callback.onFinish(syncStatus);
                    } else if (eventSync && !academicCalendarSync) {
                        syncStatus = 2;
                        callback.onFinish(syncStatus);
                    } else if (!eventSync && academicCalendarSync) {
                        syncStatus = 8;
                        callback.onFinish(syncStatus);
                    } else {
                        syncStatus = 4;
                        callback.onFinish(syncStatus);
                    }
                }
            }

            @Override
            public void finishNotificationSync() {
                syncEvent(context, callback);
            }
        };

        // The try block only catches exceptions thrown while the almanac request is being started,
        // not failures reported later through its callback.
        if ("STAFF_GRP".equals(role)) {
            syncTravelClaim(context, callback);
        } else {
            try {
                syncAlmanac(context, role, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void syncTravelClaim(final Context context, final DataManagerCallback callback) {
        TravelClaimNetworkService.INSTANCE.getTravelClaimList(context, new TravelClaimCallback() {
            @Override
            public void onSuccess(List<? extends EclaimDetails> eclaimDetailsList) {
                // A null or empty list leaves the stored claims and eclaimSync untouched. Stored
                // claims are deleted only when a non-empty replacement arrives, and a failed save
                // marks the claim sync as failed.
                if (eclaimDetailsList != null && !eclaimDetailsList.isEmpty()) {
                    EclaimTravelRepo.INSTANCE.deleteAllEclaimTravel();
                    if (!EclaimTravelRepo.INSTANCE.saveEclaimDetailList(eclaimDetailsList))
                        eclaimSync = false;
                }
                innerCallback.finishClaimSync();
            }

            @Override
            public void onFail(String errorMessage) {
                eclaimSync = false;
                // Returning here skips the rest of the chain, so the caller gets 7 and no later
                // step runs.
                if ("unauthorized".equals(errorMessage)) {
                    syncStatus = 7;
                    callback.onFinish(syncStatus);
                    return;
                }
                innerCallback.finishClaimSync();
            }
        });
    }

    private void syncAlmanac(final Context context, String userRole, final DataManagerCallback callback) {
        new AlmanacNetworkService().getAlmanac(context, userRole, new AlmanacCallback() {
            @Override
            public void onSuccess(AcademicCalendar academicCalendar) {
                // A null calendar leaves academicCalendarSync false from the reset, but the chain
                // still continues.
                if (academicCalendar != null) {

                    String def_cal = academicCalendar.getDefaultCalendar();
                    SharedPreferences defCalPrefs = context.getSharedPreferences("def_cal_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor defCalPrefsEditor = defCalPrefs.edit();
                    defCalPrefsEditor.putString("def_cal_val", def_cal);
                    defCalPrefsEditor.apply();

                    // The flag is set as soon as a calendar object arrives, even if its list is
                    // empty and nothing is saved.
                    academicCalendarSync = true;

                    List<AcademicCalendarDetails> academicCalendarDetailsList = academicCalendar.getCalendarList();

                    Log.i("result :", String.valueOf(true));

                    if (academicCalendarDetailsList != null && !academicCalendarDetailsList.isEmpty()) {
                        AcademicCalendarRepo.INSTANCE.deleteAllAcademicCalendar();
                        AcademicCalendarRepo.INSTANCE.saveAcademicCalendarList(academicCalendarDetailsList);
                    }
                }
                innerCallback.finishAlmanacSync();
            }

            @Override
            public void onFailed(String errorMessage) {
                academicCalendarSync = false;
                if ("unauthorized".equals(errorMessage)) {
                    syncStatus = 7;
                    callback.onFinish(syncStatus);
                    return;
                }
                innerCallback.finishAlmanacSync();
            }
        });
    }

    private void syncEvent(final Context context, final DataManagerCallback callback) {
        new EventNetworkService().getEventList(new EventCallback() {
            @Override
            public void onFetchEvents(List<? extends EventDetails> eventDetailList) {
                // An empty list keeps eventSync at its current value, which is true after the
                // reset; otherwise the flag takes the result of the save.
                if (eventDetailList != null && !eventDetailList.isEmpty()) {
                    eventSync = EventRepo.INSTANCE.saveEventList(eventDetailList);
                }
                innerCallback.finishEventSync();
            }

            @Override
            public void onFailFetchEvents(String errorMessage) {
                eventSync = false;
                if ("unauthorized".equals(errorMessage)) {
                    syncStatus = 7;
                    callback.onFinish(syncStatus);
                    return;
                }
                innerCallback.finishEventSync();
            }
        });
    }

    private void syncNotification(Context context, final DataManagerCallback callback) {
        SyncManager syncManager = new SyncManager(context);
        // The request runs on an IO thread and is observed on the main thread. The chain continues
        // on success and also on error, after logging, through onErrorReturn, so a notification
        // failure never stops the sync or changes the status.
        syncManager.syncNotification(lastSyncDate)
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribeOn(
                        Schedulers.io())
                .doOnSuccess(
                        result -> innerCallback.finishNotificationSync())
                .doOnError(
                        e -> Log.e("sync noti :", e.toString()))
                .onErrorReturn(
                        e -> {
                            innerCallback.finishNotificationSync();
                            return false;
                        })
                .subscribe();
    }

    /**
     * Has one hook per step, called when that step is done so the next one can start.
     */
    private interface InnerCallback {
        void finishClaimSync();

        void finishAlmanacSync();

        void finishEventSync();

        void finishNotificationSync();
    }
}

/*
 * Splash-screen activity that decides at startup whether to open BottomNavActivity directly, show
 * the login fragment, or first register the device for push messages. onCreate subscribes to the
 * stored login from AccountViewModel, and each emitted value sets loginRegistered and calls
 * readyToLaunch. readyToLaunch then checks the FCM token and backend id saved in the "RegActivity"
 * preferences. The registration chain is registerFcmAndBackend, then registerBackendInBackground,
 * then initializeApplicationData, and finally innerRegisterCallback, which calls startApplication.
 * Failures end in a non-cancelable dialog whose button finishes the activity.
 */
package my.solvovio.earlyedition.view.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.AccountSubscription;
import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo;
import my.solvovio.earlyedition.repository.remote.event.EventCallback;
import my.solvovio.earlyedition.repository.remote.event.EventNetworkService;
import my.solvovio.earlyedition.repository.remote.registration.RegisterNetworkService;
import my.solvovio.earlyedition.repository.remote.registration.RegistrationCallback;
import my.solvovio.earlyedition.util.GenerateDeviceId;
import my.solvovio.earlyedition.view.login.LoginFragment;
import my.solvovio.earlyedition.viewmodel.AccountViewModel;
import my.solvovio.earlyedition.viewmodel.RegistrationViewModel;

public class RegActivity extends AppCompatActivity implements LoginFragment.onStaffLoginFragmentListener {

    /**
     * Created only by initSpinnerDialog, which readyToLaunch calls only when a token, backend id
     * or login is missing. On the direct-launch path it stays null, which is why startApplication,
     * handleError and registerFcmAndBackend touch it inside try blocks.
     */
    ProgressDialog mSpinnerProgress;
    /**
     * Request code handed to the Play Services error dialog built in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    FcmCallback fcmCallback;

    static final String TAG = "RegActivity";


    /**
     * Keys in the "RegActivity" preferences file returned by getGcmPreferences.
     * PROPERTY_APP_VERSION is written together with either id and compared with the current
     * version code in getBackendId.
     */
    public static final String PROPERTY_REG_ID     = "registration_id";
    public static final String PROPERTY_BACKEND_REG_ID = "backend_registration_id";
    public static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Key under which the default SharedPreferences, not the "RegActivity" file, hold the
     * registration time plus 14 days, in epoch milliseconds.
     */
    public static final String REGISTRATION_DATE = "registration_date";


    /**
     * Application context set in onCreate and used for preference, package and resource lookups
     * throughout the registration chain.
     */
    Context context;
    RegisterNetworkService registerNetworkService;

    /*******************************************************
     Push Notification
     *******************************************************/
    public static final String EXTRA_MESSAGE = "message";

    EventNetworkService eventNetworkService;
    /**
     * Cancelled in onStop when non-null.
     */
    AsyncTask regAsyncTask;
    AsyncTask regInBackendAsyncTask;

    /**
     * Assigned in onCreate and invoked by initializeApplicationData once the event fetch ends,
     * successfully or not.
     */
    InnerRegisterCallback innerRegisterCallback;
    /**
     * Holds the FCM token re-read in registerBackendInBackground, which is later saved as the
     * backend id after the backend accepts it.
     */
    String regid = "NIL";

    GenerateDeviceId generator;
    RegistrationViewModel regViewModel;

    /**
     * Holds the login subscription so onDestroy can dispose it and stop a late emission from
     * calling readyToLaunch on a destroyed activity.
     */
    CompositeDisposable disposable = new CompositeDisposable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();

        setContentView(R.layout.splash_screen);


        regViewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        AccountViewModel model = new ViewModelProvider(this).get(AccountViewModel.class);

        // The query runs on the io scheduler, while map runs on the main thread, so readyToLaunch
        // and its fragment transaction happen on the UI thread. readyToLaunch runs once per
        // emitted value.
        disposable.add(model.getLoginDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> {

                    // A non-empty login is cached under "username" in the "username_tag"
                    // preferences before the launch decision. A null or empty value leads to the
                    // login fragment.
                    if (s!=null &&s.length()>0){

                        loginRegistered =true;

                        SharedPreferences.Editor editor = getSharedPreferences("username_tag", MODE_PRIVATE).edit();
                        editor.putString("username", s);
                        editor.apply();

                        readyToLaunch();
                    }else{
                        loginRegistered = false;
                        readyToLaunch();
                    }

                    return s;
                })
                .doOnError(Throwable::printStackTrace)
                .subscribe(s -> {

                }, Throwable::printStackTrace));


        // A false result is ignored; initializeApplicationData only ever passes true.
        innerRegisterCallback = success -> {
            if (success){
                startApplication();
            }
        };

    }

    /**
     * Not cancelable, so back presses and outside taps cannot close it mid-registration; only
     * handleError, startApplication or onStop dismiss it.
     */
    private void initSpinnerDialog(){
        mSpinnerProgress = new ProgressDialog(this);
        mSpinnerProgress.setIndeterminate(true);
        mSpinnerProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mSpinnerProgress.setTitle("Initializing Application");
        mSpinnerProgress.setMessage("Please wait, this may take a while, depending on your Internet connection speed. Loading data...");
        mSpinnerProgress.setCancelable(false);
        mSpinnerProgress.setCanceledOnTouchOutside(false);
    }


    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    public static int getAppVersion(Context context) {
        // A NameNotFoundException for the app's own package becomes a RuntimeException, so callers
        // such as getBackendId and the store methods do not handle it.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the action of the new intent is logged; its extras are not read.
        super.onNewIntent(intent);

        /**
         * Extra data from notification
         * */
        String action = intent.getAction();
        if (action != null) {

            Log.i("got extra",action);

        }
    }

    /**
     * Rewritten by the login subscription just before each readyToLaunch call; false until the
     * first value arrives.
     */
    boolean loginRegistered =false;
    private void readyToLaunch(){



        // "NIL" is the default returned when no FCM token has been stored. Launch goes straight
        // ahead only when a token and a current backend id exist and a login is stored; otherwise
        // the spinner is prepared and either FCM registration or the login screen follows.
        String backendId = getBackendId(context);
        // Example: token "abc" saved under version code 5, app now at version 6, so getBackendId
        // returns "" and gcmReg_NA is true; with a stored login, registration runs again.
        boolean gcmReg_NA = getRegistrationId(context).equals("NIL")
                || backendId.isEmpty() || backendId.equals("NIL");
        if (gcmReg_NA || !loginRegistered) {
            //add a progress dialog, to initialize the app, and then starts in here...
            initSpinnerDialog();

            // Must precede registerFcmAndBackend, which relies on mSpinnerProgress, generator and
            // both network services created here.
            registerNetworkService = new RegisterNetworkService();
            eventNetworkService = new EventNetworkService();
            generator = new GenerateDeviceId();

            // This branch means logged in but no stored FCM token or backend id. Registration proceeds only when
            // Play Services is available; otherwise the user sees a toast and the activity stays
            // open.
            if (loginRegistered){
                if (gcmReg_NA){
                    if (checkPlayServices()) {
                        registerFcmAndBackend(); // FCM registration id not found = "NIL"
                    } else {
                        Log.i(TAG, "No valid Google Play Services APK found.");
                        Toast.makeText(getApplicationContext(), "No valid Google Play Services APK found", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    startApplication();
                }
            }else {

                // The login fragment replaces intro_frame. initiateApp, the listener method
                // implemented for LoginFragment, then calls startApplication without any
                // registration step.
                LoginFragment registrationFragment = new LoginFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.intro_frame, registrationFragment, TAG);
                fragmentTransaction.commit();
            }

        } else{

            startApplication();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result is ignored here, but a failed check still shows the resolution dialog or
        // finishes the activity.
        checkPlayServices();
    }
    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        // A recoverable error shows the Play Services dialog and leaves the activity open; any
        // other failure shows a toast and finishes it. Both return false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                Toast.makeText(this, "This device is not supported", Toast.LENGTH_SHORT).show();
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Gets the current FCM registration ID for application, if there is one.
     * <p>
     * If result is "NIL", the app needs to register.
     *
     * @return registration ID, or "NIL" if there is no existing
     * registration ID.
     */
    public String getRegistrationId(Context context) {
        // Unlike getBackendId, this does not compare the stored app version, so an old token still
        // counts as present after an update.
        final SharedPreferences prefs = getGcmPreferences(context);
        return prefs.getString(PROPERTY_REG_ID, "NIL");
    }

    /**
     * A missing key yields "NIL", which passes both checks here; readyToLaunch treats "NIL" and ""
     * alike.
     */
    private String getBackendId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_BACKEND_REG_ID, "NIL");
        if (registrationId == null || registrationId.isEmpty()) {
            Log.i(TAG, "Backend Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     */
    private void storeRegistrationId(Context context, String regId) {
        // The one PROPERTY_APP_VERSION key is shared with storeBackendId, so a write by either
        // method refreshes the version stamp that getBackendId checks.
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    private void storeBackendId(Context context, String backendId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The value saved as the backend id is regid, the same FCM token that storeRegistrationId
        // stores.
        editor.putString(PROPERTY_BACKEND_REG_ID, backendId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }


    public void registerFcmAndBackend(){
        try {
            // Wrapped because mSpinnerProgress is null unless readyToLaunch created it first.
            mSpinnerProgress.show();
        }catch(Exception e){
            e.printStackTrace();
        }

        try {
            // getToken completes asynchronously. On success the token is stored and the backend
            // call starts from the listener; any other outcome reaches handleError.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            try {
                                // Get new FCM registration token
                                String token = task.getResult().toString();
                                // The token is persisted before the backend call; a later
                                // backend failure leaves no backend id, so registration runs
                                // again on the next launch.
                                storeRegistrationId(context, token);


                                registerBackendInBackground();
                            }catch (Exception e) {
                                handleError(e);
                            }
                        } else {
                            handleError(new Throwable("Unable to retrieve registration id from Google FCM"));
                        }
                    })
                    .addOnFailureListener(e -> {
                        handleError(e);
                    });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void handleError(Throwable errThrowable){

        // Example: a Throwable with a null message produces the text "Server/FCM error. Please
        // restart this application and try again.".
        String errMsg = errThrowable.getMessage();
        if(errMsg==null || errMsg.isEmpty()) {
            errMsg = "Server/FCM error";
        }

        try {
            mSpinnerProgress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is skipped once the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            notifyGeneralError(errMsg);
        }
    }

    /******************************************************************************
     *************************Inner Class Used by RegActivity**********************
     ******************************************************************************/
    interface FcmCallback{
        void onObtainToken(String token);
    }

    private interface InnerRegisterCallback{
        void onFinish(boolean isSuccess);
    }


    /**
     * Registers this device and its FCM registration ID with the backend,
     * then loads the initial application data.
     */

    private void registerBackendInBackground(){

        // The serial comes from App first, then from the stored "device_serial" preference, then
        // from the generator. "no_serial" is treated as absent at each step, so a stored
        // "no_serial" also falls through to generateSerial.
        String deviceSerial = App.instance.getDeviceSerial();
        if(deviceSerial==null || ("no_serial").equals(deviceSerial)){
            deviceSerial = App.instance.serialPrefs.getString("device_serial", null);
        }

        if (deviceSerial==null || ("no_serial").equals(deviceSerial)){
            deviceSerial = generator.generateSerial(App.instance.getApplicationContext());
        }

        String deviceName = getDeviceName();
        String deviceApi = Integer.toString(Build.VERSION.SDK_INT);

        // Density in dots per inch as a decimal string, e.g. densityDpi 480 gives "480".
        String screenDPI = Integer.toString(context.getResources().getDisplayMetrics().densityDpi);




        // Re-read from preferences rather than taken from the FCM task, so a missing key gives
        // "NIL", which passes the isEmpty check below.
        regid = getRegistrationId(context);

        // With an empty token, no backend call is made and no callback runs, so the spinner stays
        // shown.
        if(!regid.isEmpty()){
            // onFailedRegister shows the backend's message, and onFinish(false) shows the same
            // dialog with an empty message, giving ". Please restart this app again.".
            // onSuccessRegister does nothing.
            registerNetworkService.registerBackend(context, regid, deviceSerial ,deviceName, deviceApi, screenDPI, 160,new RegistrationCallback() {

                @Override
                public void onFailedRegister(String msg) {
                    notifyBackendInternetFailure(msg);
                }

                @Override
                public void onFinish(boolean isSuccess) {
                    if(isSuccess){
                        Date currentDate = new Date();
                        //store registration date...
                        Calendar cal1 = Calendar.getInstance();
                        // add 14 days to the calendar
                        cal1.setTime(currentDate);
                        // Example: registering on day 1 at 10:00 stores the millisecond time of
                        // day 15 at 10:00.
                        cal1.add(Calendar.DATE, 14);

                        // Save Into Shared Preference
                        long regDateTime = cal1.getTime().getTime();

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RegActivity.this.context).edit();
                        editor.putLong(REGISTRATION_DATE, regDateTime);
                        editor.apply();

                        // The backend id is saved only after success, and before data loading
                        // starts, so a later event-fetch failure does not cause re-registration.
                        storeBackendId(context,regid);

                        initializeApplicationData();

                    }else{
                        try{
                            notifyBackendInternetFailure("");
                        }catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSuccessRegister(List<AccountSubscription> accountList) {

                }
            });
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    public SharedPreferences getGcmPreferences(Context context) {
        // The context argument is not used; the activity's own private "RegActivity" preferences
        // file is returned.
        return getSharedPreferences("RegActivity", Context.MODE_PRIVATE);

    }

    private void notifyRootedError(String msg){
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_fail)
                .setTitle("Warning")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> finish()).show();
    }

    /**
     * Not cancelable, so pressing Ok, which finishes the activity, is the only way out.
     */
    private void notifyGeneralError(String msg){
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_fail)
                .setTitle("Error")
                .setMessage(msg+". Please restart this application and try again.")
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> finish()).show();
    }

    /**
     * Shown for backend failures; the message gets a fixed suffix and Exit finishes the activity.
     */
    private void notifyBackendInternetFailure(String msg){
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_fail)
                .setTitle("Server Connection Timeout")
                .setMessage(msg+". Please restart this app again.")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> finish()).show();
    }

    private void initializeApplicationData() {
        // Both outcomes call onFinish(true), so a failed fetch never blocks launch. Events are
        // saved only when the list is non-null and non-empty.
        eventNetworkService.getEventList(new EventCallback() {
            @Override
            public void onFailFetchEvents(String errMsg) {
                innerRegisterCallback.onFinish(true);
            }

            @Override
            public void onFetchEvents(List<? extends EventDetails> eventList) {
                if (eventList!=null && !eventList.isEmpty()){
                    EventRepo.INSTANCE.saveEventList(eventList);
                }
                innerRegisterCallback.onFinish(true);
            }
        });



    }

    @Override
    public void initiateApp() {
        startApplication();
    }

    private void startApplication(){

        try {
            // mSpinnerProgress may be null here on the direct-launch and initiateApp paths, hence
            // the try block.
            mSpinnerProgress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(getApplicationContext(), BottomNavActivity.class);

        // animate fading effect
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so back from the main screen
        // does not return here.
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            if (disposable!=null){
                // clear disposes the current subscriptions, and dispose also makes any later add
                // dispose its argument immediately.
                disposable.clear();
                disposable.dispose();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getDeviceName() {

        // The prefix check is case-sensitive. Example: manufacturer "Acme", model "Acme X1" gives
        // "Acme X1", while manufacturer "acme" with the same model gives "Acme Acme X1".
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character is upper-cased; "x1 pro" becomes "X1 pro". Null or empty input
     * returns "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public void storeLoginDetail(String login_id, String reg_id){

        try{
            // Tokens of length 0 or 1 are not saved. A null reg_id throws inside the try block and
            // is only logged.
            if(reg_id.length()>1){
                AccountRepo.INSTANCE.saveUserAccount(login_id, reg_id);
            }
        }catch (Exception e){

            Log.e("Error regid to db :", e.toString());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any background tasks and closes the spinner when the activity leaves the screen;
        // the FCM and backend callbacks already started are not cancelled here.
        if(regAsyncTask!=null){
            regAsyncTask.cancel(true);
        }
        if(regInBackendAsyncTask!=null){
            regInBackendAsyncTask.cancel(true);
        }
        if(mSpinnerProgress!=null){
            try {
                mSpinnerProgress.dismiss();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

    }

}

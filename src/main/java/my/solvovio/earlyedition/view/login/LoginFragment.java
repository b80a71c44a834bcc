/*
 * Runs the login screen, with a staff or student sign-in and a guest sign-in. Both get a Firebase
 * messaging token, register the device with the backend, save the account locally, then sync data
 * for the role and hand off to the host activity. Staff sign-in goes initiateLogin, requestToken,
 * registerUserFcm, registerFCM, registerUser, then loginCallback. Guest sign-in starts from a
 * GuestAgreementRxBus event and goes otherRoleRegistration, registerGuestFcm, registerFCM,
 * registerGuestAcc, then loginCallback. The fields regid, fcmCallback and loginCallback carry
 * state between these asynchronous steps, and fcmCallback must be set before the posted
 * registerFCM runs.
 */
package my.solvovio.earlyedition.view.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.scottyab.aescrypt.AESCrypt;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.Account;
import my.solvovio.earlyedition.dto.AccountSubscription;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.registration.RegisterNetworkService;
import my.solvovio.earlyedition.repository.remote.registration.RegistrationCallback;
import my.solvovio.earlyedition.util.ConnectionDetector;
import my.solvovio.earlyedition.util.DataManager;
import my.solvovio.earlyedition.util.DataManagerCallback;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.GenerateDeviceId;
import my.solvovio.earlyedition.util.dialog.DialogService;
import my.solvovio.earlyedition.util.main.GuestAgreementRxBus;
import my.solvovio.earlyedition.util.main.ReqPermissionRxBus;
import my.solvovio.earlyedition.view.main.NoSerialPopupActivity;
import my.solvovio.earlyedition.view.main.RegActivity;
import my.solvovio.earlyedition.viewmodel.RegistrationViewModel;

public class LoginFragment extends Fragment {

    /**
     * TAG also names the SharedPreferences file opened by getGcmPreferences, so the stored
     * registration id and backend id live under this name; renaming it means earlier saved ids are
     * no longer read from the same file.
     */
    static final String TAG = "RegActivity";

    ConstraintLayout contentWrapper;

    /**
     * loginCallback is built in onCreateView and is where staff and guest registration meet:
     * onFinishRegister saves the result locally and onGetRole starts the data sync for the role.
     */
    LoginCallback loginCallback;
    /**
     * fcmCallback is reassigned by registerUserFcm and by registerGuestFcm each time they run, so
     * a token delivered by registerFCM goes to whichever flow started last; registerFCM reads it
     * only when the token task completes.
     */
    FcmCallback fcmCallback;

    Button login, clear;
    TextView guests, txtLogin, txtPrivacyPolicy;
    FrameLayout parent;

    EditText username;

    EditText userPassword;

    /**
     * The spinner is shown when FCM registration begins and dismissed on the failure branches, at
     * the start of the sync result handler, and again in onDetach.
     */
    ProgressDialog mSpinnerProgress;

    TextView forgotPassword;
    /**
     * builder holds the AlertDialog most recently shown by the notify methods and the form check,
     * so onDetach can dismiss whichever one is still open; permDialog is the reusable phone-state
     * permission rationale.
     */
    AlertDialog builder, permDialog;

    Context context;
    String savedName, savedPwd;

    // vars for registration
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * regid starts as the marker NIL and becomes the FCM token once one arrives. registerUser
     * replaces it with a manual id when it still holds NIL or noRegId. The same value is saved
     * with the account and stored as the backend id after registration.
     */
    String regid = "NIL";

    AsyncTask regGuestAsyncTask, regStaffStudAsyncTask, regGcmAsyncTask;

    GenerateDeviceId generator;

    /**
     * Re-pointed at App.instance.serialPrefs before each use; the device serial is kept there
     * under the key device_serial.
     */
    SharedPreferences serialPrefs;

    /**
     * fcmHandler posts registerFCM to the current thread's looper, so the call runs after the
     * calling method has returned and fcmCallback has already been assigned.
     */
    Handler fcmHandler;
    Runnable fcmRunnable;

    /**
     * The host activity, cast in onAttach; startApplication hands control to it through
     * initiateApp.
     */
    onStaffLoginFragmentListener mCallback;

    RegisterNetworkService registerNetworkService;
    RegistrationViewModel registrationViewModel;
    DialogService dialogService;

    CompositeDisposable compositeDisposable;

    View myView;

    /**
     * Key in the default SharedPreferences that holds a guest's subscription end time as epoch
     * milliseconds, written by registerGuestAcc.
     */
    private static final String REGISTRATION_DATE = "registration_date";

    /**
     * PROPERTY_REG_ID and PROPERTY_BACKEND_REG_ID are keys in the getGcmPreferences file, and each
     * write of either also stores the current app version under PROPERTY_APP_VERSION.
     */
    public static final String PROPERTY_BACKEND_REG_ID = "backend_registration_id";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    /**
     * These request codes let onRequestPermissionsResult tell the phone-state result from the
     * call-phone result; any other code is passed to the superclass.
     */
    private static final int RC_HANDLE_PHONE_STATE_PERM = 199;

    public static final int RC_HANDLE_CALL_PHONE_PERM = 333;

    private AlertDialog agreementDialog;

    public static final String STAFF_LOGIN_ID = "staff_login_id";
    public static final String STAFF_LOGIN_PWD = "staff_login_pwd";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font manager is initialised from the fonts XML resource with the application context
        // before onCreateView inflates any view.
        FontManager.getInstance().initialize(App.instance.getApplicationContext(), R.xml.fonts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Clears the host window background; any exception, such as a missing activity, is
            // printed and view creation carries on.
            getActivity().getWindow().setBackgroundDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The application context stays valid after the fragment detaches, so it is used for
        // preferences, resources and starting settings; dialogs instead use getContext or
        // getActivity.
        context = App.instance.getApplicationContext();

        registerNetworkService = new RegisterNetworkService();

        dialogService = new DialogService();

        // The ViewModel is scoped to this fragment, and its requestToken supplies the token step
        // that initiateLogin runs before FCM registration.
        registrationViewModel = ViewModelProviders.of(this).get(RegistrationViewModel.class);
        compositeDisposable = new CompositeDisposable();

        // createAgreementDialog runs before inflation and calls getLayoutInflater, which only
        // needs the fragment to be attached.
        createAgreementDialog();

        //inflate
        myView = inflater.inflate(R.layout.fragment_login, container, false);

        txtLogin = myView.findViewById(R.id.txt_login_text);

        generator = new GenerateDeviceId();

        // The spinner cannot be cancelled by back or by touching outside it, so only code paths
        // close it; every failure branch therefore dismisses it before showing its own dialog.
        mSpinnerProgress = new ProgressDialog(getContext());
        mSpinnerProgress.setIndeterminate(true);
        mSpinnerProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mSpinnerProgress.setTitle("Logging In");
        mSpinnerProgress.setMessage("Please wait, this may take a while, depending on your Internet connection speed. Registering..");
        mSpinnerProgress.setCancelable(false);
        mSpinnerProgress.setCanceledOnTouchOutside(false);

        // The rationale's Okay button dismisses both the clicked dialog and the stored permDialog,
        // then calls checkPermissionFirst, which either records the saved flag or starts the
        // system READ_PHONE_STATE request.
        AlertDialog.Builder permDialogBuilder = dialogService.generatePermissionDialog(getActivity(), " ", getResources().getString(R.string.permission_rationale));
        permDialogBuilder.setPositiveButton("Okay", (di, i) -> {
            try {
                di.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                permDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkPermissionFirst();
        });
        permDialog = permDialogBuilder.create();

        login = myView.findViewById(R.id.login_btn);
        guests = myView.findViewById(R.id.btn_guest);
        username = myView.findViewById(R.id.staff_id);
        userPassword = myView.findViewById(R.id.staff_pwd);
        forgotPassword = myView.findViewById(R.id.btn_forgot_pwd);
        parent = myView.findViewById(R.id.login_frame_parent);
        contentWrapper = myView.findViewById(R.id.login_content_wrapper);
        txtPrivacyPolicy = myView.findViewById(R.id.btn_privacy_policy);

        // Opens the privacy policy address from string resources in whichever app handles
        // ACTION_VIEW for it.
        txtPrivacyPolicy.setOnClickListener(view -> {
            Intent policyIntent = new Intent(Intent.ACTION_VIEW);
            policyIntent.setData(Uri.parse(getString(R.string.privacy_policy_url)));
            startActivity(policyIntent);
        });

        login.setOnClickListener(view -> initiateLogin());

        // The guest button only opens the agreement screen; guest registration itself starts when
        // GuestAgreementRxBus emits, through the subscription at the end of onCreateView.
        guests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showPrivacyAgreement();
            }
        });

        // The support call needs telephony hardware and CALL_PHONE. Without telephony the tap does
        // nothing. Without the permission it is requested, and onRequestPermissionsResult places
        // the same call once it is granted.
        forgotPassword.setOnClickListener(view -> {
            //ask phone call perm
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

                if (ActivityCompat.checkSelfPermission(App.instance, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                    Intent dialIntent = new Intent(Intent.ACTION_CALL);
                    dialIntent.setData(Uri.parse("tel:+10000000000"));
                    startActivity(dialIntent);
                } else {
                    requestCallPhonePermission();
                }

            }
        });

        // registerUser calls onFinishRegister with the typed username and password, and
        // registerGuestAcc calls it with "guest" and an empty password.
        loginCallback = new LoginCallback() {

            @Override
            public void onFinishRegister(boolean status, String uname, String pwd) {

                //remove email domain
                if (uname.contains("@university.example")) {
                    uname = uname.replaceAll("@university.example", "");
                }
                // status is false when the account could not be saved locally, so the flow stops
                // with the spinner dismissed and a general error dialog.
                if (status) {
                    //success register, continue app

                    if ("guest".equals(uname)) {
                        // role is guest, process next

                        // store backend id
                        storeBackendId(context, regid);

                        loginCallback.onGetRole("guest");

                    } else {
                        //not guest
                        //encrypt pwd

                        try {
                            // The password is encrypted with AESCrypt before it goes into
                            // userDetailPrefs under ENCRYPTED_PWD; if encryption throws, the error
                            // is only logged and login continues without a stored password.
                            String encryptedPwd = AESCrypt.encrypt("AES_SEED_PLACEHOLDER", pwd);
                            SharedPreferences.Editor userDetailEditor = App.instance.userDetailPrefs.edit();
                            userDetailEditor.putString("ENCRYPTED_PWD", encryptedPwd);
                            userDetailEditor.apply();
                        } catch (Exception e) {
                            Log.e("Encryptionsharedpref :", e.toString());
                        }

                        //save username tag
                        SharedPreferences usernamePrefs = App.instance.getApplicationContext().getSharedPreferences("username_tag", Context.MODE_PRIVATE);
                        SharedPreferences.Editor usernameEditor = usernamePrefs.edit();
                        usernameEditor.putString("username", uname);
                        usernameEditor.apply();

                        //force check all notification to 0
                        SharedPreferences.Editor readPrefsEditor = App.instance.readPrefs.edit();
                        readPrefsEditor.putInt("read_stat_prefs", 0);
                        readPrefsEditor.apply();

                        // store backend id
                        storeBackendId(context, regid);

                        // initiateApp reads the saved account's role, stores it, and then calls
                        // onGetRole with it.
                        initiateApp();
                    }
                } else {
                    try {
                        mSpinnerProgress.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notifyGeneralError("Unable to save your account, please try again.");
                }
            }

            // interface method for login
            @Override
            public void onGetRole(String role) {
                // DataManager syncs data for the role and reports a numeric status in onFinish;
                // each status either shows a dialog, whose OK button starts the app, or starts the
                // app directly.
                try {
                    // Initialize application data for the role
                    DataManager.getInstance().initializeApplicationData(App.instance.getApplicationContext(), role, new DataManagerCallback() {
                        @Override
                        public void onFinish(int syncStatus) {

                            //dismiss spinner
                            try {
                                // The spinner is dismissed before any status is handled, so every
                                // outcome below runs with it closed.
                                mSpinnerProgress.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Status 2 shows notifyCompleteEventOnly, 3 notifyCompleteEclaimOnly,
                            // 4 and 7 notifyCompleteWithoutSync, and 8
                            // notifyCompleteAcademicCalendarOnly. Status 5, 6 and 10 stop with a
                            // failure screen. A value with no case does nothing more.
                            switch (syncStatus) {
                                case 1:
                                    //no problem during sync, complete
                                    if (regid.equals("noRegId")) {
                                        notifyGCMFailed();
                                    } else {
                                        startApplication();
                                    }
                                    break;
                                // If the dialog cannot be built, the catch starts the app
                                // directly, but only while the activity exists and is not
                                // finishing.
                                case 2: //sync event fail
                                    //notify that sync event fail
                                    try {
                                        notifyCompleteEventOnly();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            //do nothing
                                        } else {
                                            if (regid.equals("noRegId")) {
                                                notifyGCMFailed();
                                            } else {
                                                startApplication();
                                            }

                                        }
                                    }
                                    break;

                                case 3: //sync eclaim fail
                                    //notify that sync eclaim fail
                                    try {
                                        notifyCompleteEclaimOnly();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            //do nothing
                                        } else {
                                            if (regid.equals("noRegId")) {
                                                notifyGCMFailed();
                                            } else {
                                                startApplication();
                                            }
                                        }
                                    }
                                    break;
                                // Status 7 has no body of its own and falls through to the
                                // handling for 4.
                                case 7: //unauthorized during the first sync, which then stops
                                case 4: //other error
                                    try {
                                        notifyCompleteWithoutSync();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            //do nothing
                                        } else {
                                            if (regid.equals("noRegId")) {
                                                notifyGCMFailed();
                                            } else {
                                                startApplication();
                                            }
                                        }
                                    }
                                    break;
                                // Bad credentials show notifyRegistrationFailure, whose buttons
                                // either leave the user on this screen to try again or finish the
                                // activity.
                                case 5: //wrong password
                                    //wrong password or error registration
                                    Log.e("CampusApp:LoginFragment", "Login error : " + syncStatus);
                                    notifyRegistrationFailure();
                                    break;
                                case 6: //gcm fail
                                    //notify gcm fail and unable to proceed
                                    notifyRegistrationGCMFailure();
                                    break;
                                // For status 8 a failure to build the dialog is only printed, and
                                // there is no direct start here.
                                case 8: //sync academic calendar fail
                                    //notify sync acad fail
                                    try {
                                        notifyCompleteAcademicCalendarOnly();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // A missing serial opens NoSerialPopupActivity, the same screen
                                // used by initiateLogin and the registration methods.
                                case 10: //serial not found
                                    notifySerialNotFound();
                                    break;
                            }

                        }
                    });

                } catch (Exception e) {
                    // If initializeApplicationData throws, the no-sync dialog is shown instead. If
                    // that also fails, the app starts directly while the activity is alive,
                    // without the noRegId check.
                    Log.e("DataSync", String.valueOf(e.getMessage()));
                    try {
                        notifyCompleteWithoutSync();
                    } catch (Exception ee) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            //do nothing
                        } else {
                            startApplication();
                        }

                    }
                }
            }

        };

        // showPermissionHandler runs each time the view is created, so the rationale dialog
        // reappears until the permission flag has been saved.
        final ViewTreeObserver observer = parent.getViewTreeObserver();
        showPermissionHandler();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The visible frame is compared with the root height. For example, with a root
                // height of 2000 px and a visible bottom of 1300 px the difference is 700, above
                // 0.15 × 2000 = 300, so the keyboard counts as showing.
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                parent.getWindowVisibleDisplayFrame(r);
                final int heightDiff = parent.getRootView().getHeight() - r.bottom;
                if (heightDiff > 0.15 * parent.getRootView().getHeight()) { // if more than 15% of the screen, its probably a keyboard...
                    // The flag makes onKeyboardVisibilityChanged fire only when the state changes,
                    // not on every layout pass.
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        onKeyboardVisibilityChanged(isKeyboardShowing);
                    }
                } else if (isKeyboardShowing) {
                    isKeyboardShowing = false;
                    onKeyboardVisibilityChanged(isKeyboardShowing);
                }
            }

        });

        // Each ReqPermissionRxBus emission requests READ_PHONE_STATE; both bus subscriptions are
        // held in compositeDisposable and released in onDestroy.
        compositeDisposable.add(ReqPermissionRxBus.INSTANCE.toObservable().subscribe(r -> requestDeviceIdPermission()));

        //guest registration request from the agreement bus
        compositeDisposable.add(GuestAgreementRxBus.INSTANCE.toObservable().subscribe(a -> otherRoleRegistration()));

        return myView;
    }

    /**
     * Last keyboard state seen by the layout listener; it starts false, matching a screen with no
     * keyboard.
     */
    boolean isKeyboardShowing = false;

    /**
     * Starts AgreementWebViewActivity; accepting there leads back here through GuestAgreementRxBus
     * and otherRoleRegistration.
     */
    private void showPrivacyAgreement() {
        Intent privacyIntent = new Intent(getActivity(), AgreementWebViewActivity.class);
        startActivity(privacyIntent);
    }

    /**
     * While the keyboard is showing, the login text, the guest link and the forgot-password link
     * are removed from the layout with GONE; they are restored when it hides.
     */
    private void onKeyboardVisibilityChanged(boolean isShowing) {
        //hide login text and links while the keyboard is showing
        if (isShowing) {
            txtLogin.setVisibility(View.GONE);
            guests.setVisibility(View.GONE);
            forgotPassword.setVisibility(View.GONE);
        } else {
            txtLogin.setVisibility(View.VISIBLE);
            guests.setVisibility(View.VISIBLE);
            forgotPassword.setVisibility(View.VISIBLE);
        }

    }

    /**
     * If READ_PHONE_STATE is already granted, only the flag is saved; otherwise the system request
     * is made and its result is handled in onRequestPermissionsResult.
     */
    private void checkPermissionFirst() {
        if (ActivityCompat.checkSelfPermission(App.instance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            savePermisiFlagSharedPref();
        } else {
            requestDeviceIdPermission();
        }
    }

    /**
     * permisi_flag defaults to false, so the rationale dialog appears on first launch and keeps
     * appearing until savePermisiFlagSharedPref has run.
     */
    private void showPermissionHandler() {
        Boolean hasPerm = App.instance.permissionPrefs.getBoolean("permisi_flag", false);
        if (!hasPerm) {
            if (permDialog != null) {
                permDialog.show();
            }
        }
    }

    /**
     * Checks the form, settles the device serial, requests a token, and then starts FCM
     * registration for the staff or student account.
     */
    private void initiateLogin() {
        //login trigger
        //check form filled
        if (username.length() > 1 && userPassword.length() > 1) {

            //trim leading and trailing spaces
            String uname = "";
            String password = "";
            try {
                // Spaces are trimmed and the campus email suffix is removed, so a full email
                // address and a bare username give the same login name.
                uname = username.getText().toString().trim();

                // remove the email domain from username if the user enter complete email address
                if (uname.contains("@university.example"))
                    uname = username.getText().toString().replaceAll("@university.example", "").trim();

                password = userPassword.getText().toString().trim();
            } catch (Exception encodeException) {
                Log.e("Convert String Error :", encodeException.toString());
            }


            //check serial in preferences
            String serial = App.instance.serialPrefs.getString("device_serial", null);

            if (serial == null) {
                //generate serial
                serial = generator.generateSerial(App.instance.getApplicationContext());
            }
            // "no_serial" and "request_permission" are results from generateSerial that stop the
            // login: the first opens the missing-serial screen and the second asks for
            // READ_PHONE_STATE.
            if ("no_serial".equals(serial)) {
                notifySerialNotFound();
            } else if (serial.equals("request_permission")) {
                //ask for permission
                requestDeviceIdPermission();
            } else {

                final String finUname = uname;
                final String finPassword = password;

                // The serial is saved before the network work starts because registerUser reads it
                // back from serialPrefs rather than taking it as an argument.
                saveSerialInSharedPreferences(serial);

                // The token request gets the lowercased username. Success and error both go on to
                // registerUserFcm, so a token failure is only logged. The fields are read again at
                // that point, trimmed and lowercased, and the email suffix is left for
                // registerUser to remove.
                compositeDisposable.add(registrationViewModel.requestToken(finUname.toLowerCase(), finPassword)
                        .subscribe(tokenPair -> registerUserFcm(username.getText().toString().trim().toLowerCase(), userPassword.getText().toString().trim()),
                                error -> {
                                    try {
                                        Log.e("oauth token :", error.getLocalizedMessage());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //continue login
                                    registerUserFcm(username.getText().toString().trim().toLowerCase(), userPassword.getText().toString().trim());
                                }));

            }

        } else {
            // The incomplete-form dialog is kept in builder so onDetach can dismiss it.
            builder = new AlertDialog.Builder(getContext())
                    .setMessage("Please make sure your form is complete.")
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        }
    }

    /**
     * Builds a dialog from privacy_agreement_layout that cannot be cancelled by back or by
     * touching outside it, and keeps it in agreementDialog.
     */
    private void createAgreementDialog() {
        AlertDialog.Builder agreeBuilder = new AlertDialog.Builder(getActivity());
        View agreeView = getLayoutInflater().inflate(R.layout.privacy_agreement_layout, null);
        agreeBuilder.setView(agreeView);
        agreeBuilder.setCancelable(false);

        agreementDialog = agreeBuilder.create();
        agreementDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the error's localized message, or a generic authentication message when the error has
     * none.
     */
    private void showTokenError(Throwable error) {
        String errorMsg = "Unable to authenticate user, please try again";
        if (error.getLocalizedMessage() != null) {
            errorMsg = error.getLocalizedMessage();
        }


        builder = new AlertDialog.Builder(getContext())
                .setMessage(errorMsg)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * The result comes back to onRequestPermissionsResult under RC_HANDLE_PHONE_STATE_PERM.
     */
    private void requestDeviceIdPermission() {
        final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        requestPermissions(permissions, RC_HANDLE_PHONE_STATE_PERM);
    }

    /**
     * The result comes back to onRequestPermissionsResult under RC_HANDLE_CALL_PHONE_PERM, where a
     * grant places the support call.
     */
    private void requestCallPhonePermission() {
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};

        Activity thisActivity = getActivity();

        requestPermissions(permissions, RC_HANDLE_CALL_PHONE_PERM);
    }

    /**
     * Handles only this fragment's two request codes: a call-phone grant places the support call,
     * and a phone-state grant saves the flag. A denial of either shows an explanatory dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != RC_HANDLE_CALL_PHONE_PERM && requestCode != RC_HANDLE_PHONE_STATE_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        if (requestCode == RC_HANDLE_CALL_PHONE_PERM) {
            // An empty grantResults array means the request was interrupted, so it is treated like
            // a denial.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //call now
                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                dialIntent.setData(Uri.parse("tel:+10000000000"));
                startActivity(dialIntent);
            } else {
                if (getActivity() == null || getActivity().isFinishing()) {

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setTitle("Campus App Feature")
                            .setMessage("No permission to make phone call, please try again and allow permission.")
                            .setPositiveButton("Ok", null);
                    builder.show();

                }
            }
        }

        if (requestCode == RC_HANDLE_PHONE_STATE_PERM) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The flag is saved and the rationale dismissed only when permDialog exists, which
                // it does once onCreateView has run.
                if (permDialog != null) {
                    //store permission flag into shared pref
                    savePermisiFlagSharedPref();
                    permDialog.dismiss();
                }
            } else {
                if (getActivity() == null || getActivity().isFinishing()) {

                } else {
                    // After a denial, OK shows the rationale again, whose Okay repeats the
                    // request, so the user goes round this loop until the permission is granted.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setTitle("Campus App")
                            .setMessage("Please allow permission to use this app.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    if (permDialog != null) {
                                        permDialog.show();
                                    }
                                }
                            });
                    builder.show();
                }
            }
        }

    }

    /**
     * Once permisi_flag is true, showPermissionHandler stops showing the rationale on later view
     * creations.
     */
    private void savePermisiFlagSharedPref() {
        SharedPreferences.Editor permissionEditor = App.instance.permissionPrefs.edit();
        permissionEditor.putBoolean("permisi_flag", true);
        permissionEditor.apply();
    }

    /**
     * Contract the host activity must implement; initiateApp is called once login and sync have
     * finished.
     */
    public interface onStaffLoginFragmentListener {

        void initiateApp();
    }

    @Override
    public void onAttach(@NonNull Context _context) {
        super.onAttach(_context);
        try {
            mCallback = (onStaffLoginFragmentListener) _context;
        } catch (ClassCastException e) {
            throw new ClassCastException(_context.toString() + " must implement staffFragmentListener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("saved_name", username.getText().toString());
        outState.putString("saved_pwd", userPassword.getText().toString());
    }

    /**
     * A warning only: Ok still starts the app. The dialog is skipped when the activity is missing
     * or finishing, so nothing is shown on a dead window.
     */
    private void notifyGCMFailed() {
        if (getActivity() == null || getActivity().isFinishing()) {

        } else {
            builder = new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_fail)
                    .setTitle("Missing Feature")
                    .setMessage("Google FCM registration failed. Your device will be unable to receive any notifications from Campus App. Make sure you have the latest Google Play Service installed and relogin again.")
                    .setCancelable(false)
                    .setPositiveButton("Ok", (di, i) -> startApplication())
                    .show();
        }
    }

    /**
     * Ok closes the dialog and leaves the user on the login screen; Exit finishes the host
     * activity.
     */
    private void notifyRegistrationGCMFailure() {
        if (getActivity() == null || getActivity().isFinishing()) {

        } else {
            builder = new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_fail)
                    .setTitle("Login failed")
                    .setMessage("Google GCM registration failed. Make sure you have latest Google Play Service installed. To do that, please open Google Play and update it and try again")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                    .setNegativeButton("Exit",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                    .show();
        }
    }

    /**
     * Try Again closes the dialog so the form can be used again; Exit finishes the activity if it
     * still exists.
     */
    private void notifyRegistrationFailure() {
        if (getActivity() == null || getActivity().isFinishing()) {

        } else {
            builder = new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_fail)
                    .setTitle("Login failed")
                    .setMessage("Invalid username and password. Please try again using your portal account.")
                    .setCancelable(false)
                    .setPositiveButton("Try Again",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                    .setNegativeButton("Exit",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (getActivity() == null || getActivity().isFinishing()) {

                                    } else {
                                        getActivity().finish();
                                    }
                                }
                            })
                    .show();
        }
    }

    /**
     * Opens NoSerialPopupActivity; this is the one response to a missing device serial in every
     * flow.
     */
    private void notifySerialNotFound() {
        startActivity(new Intent(getActivity(), NoSerialPopupActivity.class));
    }

    /**
     * Ok closes the dialog; Wifi Settings opens the system Wi-Fi screen so the user can connect
     * and retry.
     */
    private void notifyInternetFailure() {

        if (getActivity() == null || getActivity().isFinishing()) {

        } else {
            builder = new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_fail)
                    .setTitle("Internet Connection Error")
                    .setMessage("Your device network function is not enabled. Please enable your wifi or mobile data connection and try again.")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            (di, i) -> di.dismiss())
                    .setNegativeButton("Wifi Settings", (di, i) -> {
                        //goto wifi settings
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        // NEW_TASK is needed because the intent is started from the application
                        // context rather than an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    })
                    .show();
        }
    }


    /**
     * Posted to the current looper so it runs after the registration callback returns. The role
     * comes from AccountRepo's saved account and is stored under role_tag before onGetRole starts
     * the sync.
     */
    private void initiateApp() {
        new Handler().post(() -> {
            String role = AccountRepo.INSTANCE.getCurrentRole();
            SharedPreferences.Editor rolePrefsEditor = App.instance.rolePreferences.edit();
            rolePrefsEditor.putString("role_tag", role);
            rolePrefsEditor.apply();
            loginCallback.onGetRole(role);
        });

    }

    // register with portal backend
    private void registerUser(final String _uname, final String _pwd) {
        String uname = _uname;

        //remove email domain
        if (uname.contains("@university.example")) {
            uname = uname.replaceAll("@university.example", "");
        }

        serialPrefs = App.instance.serialPrefs;
        String serial = serialPrefs.getString("device_serial", null);

        // With no usable serial the spinner is dismissed and the missing-serial screen is shown
        // instead of registering.
        if ("no_serial".equals(serial) || serial == null) {
            try {
                mSpinnerProgress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifySerialNotFound();
        } else {
            String mModel = getDeviceName();
            String sdkVersion = Integer.toString(Build.VERSION.SDK_INT);

            // The density in dpi is sent as text, for example 420 becomes "420".
            Integer dpi = context.getResources().getDisplayMetrics().densityDpi;
            String dpiStr = Integer.toString(dpi);

            // Without an FCM token a manual id is built by joining the username, serial and model,
            // for example "user1" + "abc123" + "Pixel 6" gives "user1abc123Pixel 6".
            if (regid.equals("noRegId") || regid.equals("NIL")) {
                //registration_id not found, sending manual user+serial+device id
                regid = uname + serial + mModel;
            }

            // The backend receives _uname as given, with any email suffix, while the manual id
            // above uses the stripped name.
            registerNetworkService.registerAccount(regid, serial, mModel, sdkVersion, dpiStr, 160, _uname, _pwd, new RegistrationCallback() {

                @Override
                public void onSuccessRegister(List<AccountSubscription> subscriptionList) {
                    // For a null or empty list nothing is saved and onFinishRegister is not called
                    // from here.
                    if (subscriptionList != null && !subscriptionList.isEmpty()) {

                        AccountSubscription subObject = null;

                        // The loop leaves subObject as the last entry, so with three subscriptions
                        // the third one's account is saved.
                        for (AccountSubscription subscription : subscriptionList) {
                            subObject = subscription;
                        }

                        if (subObject != null) {
                            //create Account obj for saving into db
                            Account accObject = subObject.getAccount();

                            boolean status = false;
                            // The current user is logged out first, and the new account is saved
                            // only if that succeeds; otherwise status stays false and
                            // onFinishRegister shows the save error.
                            if (AccountRepo.INSTANCE.logoutCurrentUser()) {
                                status = AccountRepo.INSTANCE.saveAccount(accObject, regid);
                            }

                            loginCallback.onFinishRegister(status, _uname, _pwd);
                        }
                    }

                }

                @Override
                public void onFailedRegister(String err) {
                    // An error text containing "401" is treated as wrong credentials; any other
                    // text is shown as it is in a general error dialog.
                    if (err.contains("401")) {
                        notifyRegistrationFailure();
                    } else {
                        notifyGeneralError(err);
                    }
                }

                @Override
                public void onFinish(boolean status) {
                    // onFinish(false) means registration did not complete, so the spinner is
                    // closed and the invalid-login dialog is shown.
                    if (!status) {
                        try {
                            mSpinnerProgress.dismiss();
                        } catch (Exception e) {
                            Log.e("spinner", e.toString());
                        }
                        notifyRegistrationFailure();
                    }
                }
            });
        }

    }

    // register with portal guest backend
    private void registerGuestAcc() {
        //check for internet connection
        if (!new ConnectionDetector(context).isConnectingToInternet()) {
            try {
                mSpinnerProgress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyInternetFailure();
        } else {
            //register guest acc to proceed
            String serial = generator.generateSerial(getContext());
            if ("no_serial".equals(serial)) {
                try {
                    mSpinnerProgress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifySerialNotFound();
            } else {
                Log.i("serial", serial);
                saveSerialInSharedPreferences(serial);

                String mModel = getDeviceName();
                String sdkVersion = Integer.toString(Build.VERSION.SDK_INT);

                Integer dpi = context.getResources().getDisplayMetrics().densityDpi;
                String dpiStr = Integer.toString(dpi);

                registerNetworkService.registerGuestAcc(regid, serial, mModel, sdkVersion, dpiStr, 160, new RegistrationCallback() {

                    @Override
                    public void onFinish(boolean status) {
                        if (!status) {
                            try {
                                mSpinnerProgress.dismiss();
                            } catch (Exception e) {
                                Log.e("spinner", e.toString());
                            }
                            notifyRegistrationFailure();
                        }
                    }

                    @Override
                    public void onSuccessRegister(List<AccountSubscription> subscriptionList) {
                        boolean status = false;

                        if (subscriptionList != null && !subscriptionList.isEmpty()) {

                            AccountSubscription subObject = new AccountSubscription();

                            for (AccountSubscription subscription : subscriptionList) {
                                subObject = subscription;
                            }

                            //calculate subscription date by today + 14 days
                            Date today = new Date();
                            Calendar c = Calendar.getInstance();
                            c.setTime(today);
                            c.add(Calendar.DATE, 14);
                            Date subEndDate = c.getTime();

                            long subLong = subEndDate.getTime();
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            SharedPreferences.Editor prefsEditor = preferences.edit();

                            prefsEditor.putLong(REGISTRATION_DATE, subLong);
                            prefsEditor.apply();
                        }

                        // The guest login is saved with regid even when the list was empty; the
                        // result decides which branch onFinishRegister takes.
                        status = storeLoginDetail("guest", regid);

                        loginCallback.onFinishRegister(status, "guest", "");
                    }

                    @Override
                    public void onFailedRegister(String err) {
                        // Any backend failure in the guest flow is reported as a connection
                        // problem.
                        notifyInternetFailure();
                    }

                });


            }
        }
    }

    /**
     * Shows the spinner, then posts registerFCM and assigns fcmCallback; the post runs later on
     * the looper, so the callback is already set when the token arrives.
     */
    private void registerUserFcm(String uname, String pwd) {
        // show spinner
        try {
            mSpinnerProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fcmHandler = new Handler();
        fcmHandler.post(() -> registerFCM());

        // The parameter regid shadows the field, so this.regid is the field. A non-null token
        // replaces it; a null token keeps the current value, which registerUser turns into a
        // manual id if it is still NIL.
        fcmCallback = regid -> {
            if (regid != null) {
                this.regid = regid;
                storeRegistrationId(context, regid);
                registerUser(uname, pwd);
            } else {
                //registration id null, go with manual registration id
                storeRegistrationId(context, this.regid);
                registerUser(uname, pwd);
            }
        };

    }

    /**
     * Writes the serial under device_serial with apply, which updates the in-memory preferences at
     * once, so a later read in registerUser sees it.
     */
    private void saveSerialInSharedPreferences(String serial) {
        try {
            //save serial in shared pref
            serialPrefs = App.instance.serialPrefs;
            SharedPreferences.Editor serialEditor = serialPrefs.edit();
            serialEditor.putString("device_serial", serial);
            serialEditor.apply();
        } catch (Exception e) {
            Log.e("serialprefs :", e.toString());
        }

    }

    /**
     * Opens the private preferences file named by TAG; storeRegistrationId and storeBackendId both
     * write there.
     */
    public SharedPreferences getGcmPreferences(Context context) {
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /**
     * Exit finishes the host activity; Verify Connection opens a connectivity-check web page in a
     * browser.
     */
    private void notifyBackendInternetFailure() {
        builder = new AlertDialog.Builder(getContext())
                .setIcon(R.drawable.ic_fail)
                .setTitle("Connection Error!")
                .setMessage("Make sure your internet connection is not blocked if you are using wifi. To verify, click 'Verify Connection' button below. \n\n" +
                        "Relaunch this apps if you get 'Yes :)' status from the verification.")
                .setCancelable(false)
                .setPositiveButton("Exit",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        })
                .setNegativeButton("Verify Connection",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String url = "http://amiconnectedtotheinternet.com";
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        })
                .show();
    }

    /**
     * Called for each GuestAgreementRxBus emission. It checks Play Services, then the serial, then
     * starts guest FCM registration; if Play Services are unavailable only a toast is shown.
     */
    public void otherRoleRegistration() {
        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices()) {

            String serial = generator.generateSerial(getContext());
            if ("no_serial".equals(serial)) {
                notifySerialNotFound();
            } else {
                saveSerialInSharedPreferences(serial);
                registerGuestFcm();
            }
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
            Toast.makeText(getContext(), "No valid Google Play Services APK found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same ordering as registerUserFcm: registerFCM is posted first and fcmCallback is assigned
     * before the post runs.
     */
    private void registerGuestFcm() {
        try {
            mSpinnerProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fcmHandler = new Handler();
        fcmRunnable = () -> registerFCM();

        fcmHandler.post(fcmRunnable);

        // A guest needs a real token: with one, the guest account is registered; without one, the
        // spinner closes and the FCM failure dialog ends the attempt.
        fcmCallback = regid -> {
            if (regid != null) {
                this.regid = regid;
                //store it to prefs
                storeRegistrationId(context, regid);
                //register guest acc
                registerGuestAcc();
            } else {
                try {
                    mSpinnerProgress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //registration id null
                notifyRegistrationGCMFailure();
            }
        };
    }

    /**
     * Shows a non-cancelable error dialog with the given text, and only while the fragment has an
     * activity.
     */
    private void notifyGeneralError(String message) {
        if (getActivity() != null) {
            AlertDialog.Builder okayDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Ok", (di, i) -> {
                        di.dismiss();
                    });

            okayDialog.show();
        }
    }

    /**
     * Returns true only when Play Services report SUCCESS. A resolvable problem shows the
     * library's own fix dialog; otherwise a toast is shown and the activity is finished.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(getActivity(), resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Log.i(TAG, "This device is not supported.");
                Toast.makeText(context, "This device is not supported", Toast.LENGTH_SHORT).show();

                if (getActivity() == null || getActivity().isFinishing()) {

                } else {
                    getActivity().finish();
                }
            }
            return false;
        }

        return true;

    }

    /**
     * Hands control to the host through initiateApp; mCallback is set in onAttach, so this relies
     * on the fragment being attached.
     */
    private void startApplication() {
        mCallback.initiateApp();
    }

    /**
     * Stores the FCM registration id together with the current app version from
     * RegActivity.getAppVersion in the getGcmPreferences file.
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = RegActivity.getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * Stores the id used for backend registration with the current app version; for staff and
     * guests this is regid at the time registration finished.
     */
    private void storeBackendId(Context context, String backendId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = RegActivity.getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_BACKEND_REG_ID, backendId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * Connects registration to the sync: onFinishRegister reports whether the account was saved,
     * and onGetRole starts the data sync for a role.
     */
    interface LoginCallback {
        void onFinishRegister(boolean status, String username, String password);

        void onGetRole(String role);
    }

    /**
     * Receives the FCM token from registerFCM, or null when none could be obtained.
     */
    interface FcmCallback {
        void onObtainToken(String token);
    }

    /**
     * Asks Firebase Messaging for the token and passes it to fcmCallback when the task completes.
     * Cancelled and failed tasks pass null. A null result or an exception shows handleFcmError,
     * whose Proceed also passes null.
     */
    public void registerFCM() {
        if (getActivity() == null || getActivity().isFinishing()) {
            Toast.makeText(App.instance.getApplicationContext(), "Unable to finish task", Toast.LENGTH_SHORT).show();
        } else {
            try {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                // Get new FCM registration token
                                try {

                                    if (task.getResult() != null) {
                                        // The task result is the token string; toString passes it
                                        // on unchanged.
                                        String token = task.getResult().toString();
                                        fcmCallback.onObtainToken(token);
                                    } else {
                                        //show alert, confirm to proceed to main screen, prompt error also
                                        handleFcmError(new Throwable("Failed to obtain registration id. This will only affect notification features."));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    handleFcmError(new Throwable("Failed to obtain registration id. This will only affect notification features."));
                                }
                            } else if (task.isCanceled()) {
                                fcmCallback.onObtainToken(null);
                            } else {
                                fcmCallback.onObtainToken(null);

                            }
                        });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                handleFcmError(new Throwable("Failed to obtain registration id. This will only affect notification features."));
            }
        }
    }

    /**
     * Shows the warning only while the activity is alive; Proceed passes null to fcmCallback so
     * the current flow takes its no-token branch.
     */
    private void handleFcmError(Throwable error) {
        if (getActivity() == null || getActivity().isFinishing()) {

        } else {
            String message = error.getMessage();
            AlertDialog.Builder fcmErrorDialog = new AlertDialog.Builder(requireActivity())
                    .setTitle("Warning")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Proceed", (di, i) -> {
                        fcmCallback.onObtainToken(null);
                        di.dismiss();
                    });

            fcmErrorDialog.show();
        }
    }

    /**
     * Saves the account only when the token has more than one character; "NIL" (three characters)
     * passes, while an empty token returns false. A null token throws inside the try, so it also
     * returns false.
     */
    public boolean storeLoginDetail(String email, String token) {
        //save registration id to db
        boolean status = false;

        try {
            if (token.length() > 1) {
                //save this
                status = AccountRepo.INSTANCE.saveUserAccount(email, token);
            }

        } catch (Exception e) {
            Log.e("Error regid to db :", e.toString());
        }

        return status;
    }

    /**
     * Shows the no-sync dialog, whose OK starts the app. Any failure to show it is rethrown so the
     * caller can start the app directly instead.
     */
    private void notifyCompleteWithoutSync() throws Exception {


        try {
            builder = new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_success)
                    .setTitle("Sync Data Incomplete")
                    .setMessage("Could not sync your content. Please make sure you have stable connection and try manually later.")
                    .setNegativeButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    startApplication();
                                }
                            })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Shown for sync status 3; OK starts the app, and a failure to show the dialog is rethrown for
     * the caller's fallback.
     */
    private void notifyCompleteEclaimOnly() throws Exception {
        try {
            builder = new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_success)
                    .setTitle("Sync Data Completed")
                    .setMessage("Travel claim data sync successful but could not sync Event data. Please try manually later.")
                    .setNegativeButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    startApplication();
                                }
                            })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Shown for sync status 8; OK starts the app, and a failure to show the dialog is rethrown.
     */
    private void notifyCompleteAcademicCalendarOnly() throws Exception {
        try {
            builder = new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_success)
                    .setTitle("Sync Data Completed")
                    .setMessage("Academic Calendar data sync successful but could not sync Event data. Please try manually later.")
                    .setNegativeButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    startApplication();
                                }
                            })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
    }

    /**
     * Shown for sync status 2; OK checks the noRegId marker before starting, like the direct
     * status 1 path.
     */
    private void notifyCompleteEventOnly() throws Exception {

        try {
            builder = new AlertDialog.Builder(getContext())
                    .setIcon(R.drawable.ic_success)
                    .setTitle("Sync Data Completed")
                    .setMessage("Event data sync successful but could not sync other data. Please try manually later.")
                    .setNegativeButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    if (regid.equals("noRegId")) {
                                        //msg then go application
                                        arg0.dismiss();
                                        notifyGCMFailed();
                                    } else {
                                        startApplication();
                                    }
                                }
                            })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (regGuestAsyncTask != null) {
            regGuestAsyncTask.cancel(true);
        }

        if (regStaffStudAsyncTask != null) {
            regStaffStudAsyncTask.cancel(true);
        }

        //dismiss spinner
        if (mSpinnerProgress != null) {
            mSpinnerProgress.dismiss();
        }

        if (builder != null) {
            Log.i("remove dialog", "ok");
            try {
                builder.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * If the model already starts with the manufacturer it is used alone, otherwise the two are
     * joined; for example manufacturer "Google" and model "Pixel 6" give "Google Pixel 6". The
     * prefix check is case-sensitive.
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String mModel = Build.MODEL;
        if (mModel.startsWith(manufacturer)) {
            return capitalize(mModel);
        } else {
            return capitalize(manufacturer) + " " + mModel;
        }
    }

    /**
     * Upper-cases only the first character, so "lge" becomes "Lge"; null or empty text gives an
     * empty string.
     */
    private String capitalize(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        char first = text.charAt(0);
        if (Character.isUpperCase(first)) {
            return text;
        } else {
            return Character.toUpperCase(first) + text.substring(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release the Rx bus subscriptions
        compositeDisposable.clear();
        compositeDisposable.dispose();
    }

}

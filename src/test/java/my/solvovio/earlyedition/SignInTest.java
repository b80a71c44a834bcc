/*
 * Tests the sign-in screen, RegActivity: credentials are typed into the login fragment in
 * R.id.intro_frame and its button pressed, then the test checks the user and role saved in
 * AccountRepo and the App preferences, which screen starts next, and any dialog shown. The private
 * helpers find that fragment, fill and submit it, and read the latest alert's message. Some tests
 * change the device first: a shadow makes the notification-token call fail, a permission is
 * denied, or the device ID is cleared. The rest cover guest entry through the agreement screen and
 * the forgot-password and privacy-policy buttons.
 */
package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.view.login.AgreementWebViewActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.NoSerialPopupActivity;
import my.solvovio.earlyedition.view.main.RegActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static Fragment login(RegActivity activity) {
        // Null until the fragment is attached, which is why the permission test waits for it and
        // its view before using it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.intro_frame);
    }

    private static void signIn(RegActivity activity, String id, String password) {
        // requireView throws if the fragment has no view yet, so this is called only after the
        // screen has been launched and set up.
        Fragment login = login(activity);
        ((EditText) login.requireView().findViewById(R.id.staff_id)).setText(id);
        ((EditText) login.requireView().findViewById(R.id.staff_pwd)).setText(password);
        login.requireView().findViewById(R.id.login_btn).performClick();
    }

    private static String dialogMessage() {
        android.app.Dialog d = ShadowAlertDialog.getLatestDialog();
        // Null when no dialog has been shown since the last reset; the text comes from the
        // platform's android.R.id.message, so only dialogs with a standard message can be read.
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void clearDialogs() {
        // Cleared before signing in so that a dialog left over from launch is not taken for the
        // answer.
        ShadowAlertDialog.reset();
    }

    @Test
    public void staffSignsInThenTheMainScreenOpensAndANewStartGoesStraightThere() throws Exception {
        RegActivity activity = AppRun.launch();
        // An email-style ID is accepted, and the user is stored without the domain, as "staff01".
        signIn(activity, "staff01@university.example", "staff-pass");

        Intent started = AppRun.nextStarted();
        assertEquals(BottomNavActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("staff01", AccountRepo.INSTANCE.getCurrentUser(activity));
        assertEquals("STAFF_GRP", AccountRepo.INSTANCE.getCurrentRole());
        assertEquals("STAFF_GRP", App.instance.rolePreferences.getString("role_tag", null));
        // the password is kept encrypted, and the modules decrypt it with the same seed
        String stored = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", null);
        // Decrypting the stored value with the same seed must give the password back, so a
        // different seed on either side fails here.
        assertEquals("staff-pass", AESCrypt.decrypt("AES_SEED_PLACEHOLDER", stored));
        assertNotNull(App.instance.tokenDetailPrefs.getString("tokenStrTag", null));
        // No second start is queued, so the main screen is started just once.
        assertTrue(AppRun.nextStartedOrNull() == null); // the main screen is started once

        // the next start of the app goes straight to the main screen
        RegActivity again = Robolectric.buildActivity(RegActivity.class, AppRun.launcherIntent()).setup().get();
        assertEquals(BottomNavActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        AppRun.waitFor(again::isFinishing);
    }

    /** Play services cannot hand out a notification token (no connection to its servers). */
    @Implements(className = "com.google.firebase.iid.GmsRpc")
    public static class ShadowFcmTokenRefused {
        @Implementation
        public Task<String> getToken(String instanceId, String senderId, String scope) {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }

    @Test
    @Config(shadows = ShadowFcmTokenRefused.class)
    public void withoutANotificationTokenSignInRegistersOnceAndOpensTheMainScreenOnce() {
        RegActivity activity = AppRun.launch();
        signIn(activity, "staff01", "staff-pass");

        assertEquals(BottomNavActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertEquals("staff01", AccountRepo.INSTANCE.getCurrentUser(activity));
        // a second registration would run its own first sync and start the main screen again
        long settled = System.currentTimeMillis() + 3000;
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(AppRun.nextStartedOrNull());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        RegActivity activity = AppRun.launch();
        clearDialogs();
        signIn(activity, "staff01", "not-the-password");
        // Matched with startsWith, so the message may carry more text after this phrase.
        AppRun.waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Invalid username and password"));
        // After a refused password, no current user is saved.
        assertEquals(null, AccountRepo.INSTANCE.getCurrentUser(activity));
    }

    @Test
    public void anIdOfOneLetterIsRefusedBeforeAnyRequest() {
        RegActivity activity = AppRun.launch();
        clearDialogs();
        // A one-letter ID gets the incomplete-form dialog.
        signIn(activity, "s", "staff-pass");
        AppRun.waitFor(() -> dialogMessage() != null);
        assertEquals("Please make sure your form is complete.", dialogMessage());
    }

    @Test
    public void aGuestAgreesAndEntersAsGuest() {
        RegActivity activity = AppRun.launch();
        // The guest button opens the agreement screen, which loads privacy_policy_url; agreeing
        // finishes it and starts the main screen with the role "guest".
        login(activity).requireView().findViewById(R.id.btn_guest).performClick();
        Intent agreement = AppRun.nextStarted();
        assertEquals(AgreementWebViewActivity.class.getName(), agreement.getComponent().getClassName());

        AgreementWebViewActivity screen = Robolectric.buildActivity(AgreementWebViewActivity.class, agreement).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_policy_url),
                shadowOf(((android.webkit.WebView) screen.findViewById(R.id.agreement_webview))).getLastLoadedUrl());
        screen.findViewById(R.id.btn_agreement_agree).performClick();
        assertTrue(screen.isFinishing());

        assertEquals(BottomNavActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertEquals("guest", AccountRepo.INSTANCE.getCurrentRole());
    }

    @Test
    public void theDeviceIdPermissionIsExplainedAskedAndRemembered() {
        AppRun.device();
        // Denied before the screen is built, so its start finds the permission missing and shows
        // the rationale dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        RegActivity activity = Robolectric.buildActivity(RegActivity.class, AppRun.launcherIntent()).setup().get();
        AppRun.waitFor(() -> login(activity) != null && login(activity).getView() != null);

        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission_rationale),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads to a request for READ_PHONE_STATE, which the shadow records.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric records the request but does not answer it, so the test grants the
        // permission and delivers the result itself with the recorded request code.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        AppRun.waitFor(() -> true);
        // Once the permission is granted, "permisi_flag" is saved as true.
        assertTrue(App.instance.permissionPrefs.getBoolean("permisi_flag", false));
    }

    @Test
    public void aDeviceWithoutAnIdShowsTheNoSerialPopupWhoseCloseAsksAgain() {
        RegActivity activity = AppRun.launch();
        // The device ID is cleared after launch but before sign-in, so sign-in finds no ID and
        // starts NoSerialPopupActivity.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        signIn(activity, "staff01", "staff-pass");
        Intent popup = AppRun.nextStarted();
        assertEquals(NoSerialPopupActivity.class.getName(), popup.getComponent().getClassName());

        NoSerialPopupActivity screen = Robolectric.buildActivity(NoSerialPopupActivity.class, popup).setup().get();
        // Set back to false so that the login screen's new request after the close can be seen
        // turning it true again.
        App.instance.permissionPrefs.edit().putBoolean("permisi_flag", false).commit();
        screen.findViewById(R.id.txt_permission_popup_close).performClick();
        assertTrue(screen.isFinishing());
        // the login screen asks for the permission again; the device answers that it is granted
        AppRun.waitFor(() -> App.instance.permissionPrefs.getBoolean("permisi_flag", false));
    }

    @Test
    public void forgotPasswordCallsTheServiceDeskAndPrivacyPolicyOpensTheBrowser() {
        RegActivity activity = AppRun.launch();
        // Telephony is declared and CALL_PHONE granted, so forgot-password places an ACTION_CALL
        // to the service desk number straight away.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        login(activity).requireView().findViewById(R.id.btn_forgot_pwd).performClick();
        Intent call = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+10000000000"), call.getData());

        // The privacy-policy button opens the same URL as the agreement screen, as an ACTION_VIEW
        // intent.
        login(activity).requireView().findViewById(R.id.btn_privacy_policy).performClick();
        Intent browser = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_policy_url), browser.getDataString());
    }
}

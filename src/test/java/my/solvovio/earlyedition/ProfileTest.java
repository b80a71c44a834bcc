/*
 * Robolectric tests that drive each screen the way a user would. They sign in or set up a bare
 * device through AppRun, open activities with Screens.open, then click views, deliver permission
 * and scanner results by hand and advance the main looper. Results are checked on started intents,
 * view texts, toasts and alert dialogs. State shared across calls includes the dialogs
 * ShadowDialog records, which closeScreens and openSettings reset, and SosViewModel's static
 * number cache, which resetSos clears. The helpers at the end take the place of the camera, the
 * permission prompt and the alert buttons.
 */
package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static my.solvovio.earlyedition.Screens.open;
import static my.solvovio.earlyedition.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import my.solvovio.earlyedition.dto.Subscription;
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionRepo;
import my.solvovio.earlyedition.repository.remote.setting.SettingItem;
import my.solvovio.earlyedition.view.aboutapp.AboutAppsActivity;
import my.solvovio.earlyedition.view.attendance.ScanInitiator;
import my.solvovio.earlyedition.view.holos.HolosWebViewActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.CustomFlutterActivity;
import my.solvovio.earlyedition.view.setting.SettingPopUpActivity;
import my.solvovio.earlyedition.view.setting.SettingsActivity;
import my.solvovio.earlyedition.view.sos.SosDetailActivity;
import my.solvovio.earlyedition.view.sos.SosMainActivity;
import my.solvovio.earlyedition.view.virtualid.VirtualProfile;
import my.solvovio.earlyedition.view.webview.MainWebActivity;
import my.solvovio.earlyedition.view.webview.WebViewActivity;
import my.solvovio.earlyedition.viewmodel.SosViewModel;

/** Virtual profile, SOS, notification settings, web modules, about, Holos and the Flutter screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    // ---- jobs ----

    @Test
    public void aScannedVirtualIdOpensThePersonsProfileWhoseEmergencyContactIsCalled() {
        BottomNavActivity main = AppRun.signIn("student01", "student-pass");
        // A virtual ID card's text is the "VID:" prefix followed by Base64 of a JSON object with
        // username and name; NO_WRAP keeps line breaks out of the encoded part.
        String card = "VID:" + Base64.encodeToString("{\"username\":\"staff01\",\"name\":\"Aminah Rahman\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        VirtualProfile profile = open(VirtualProfile.class, scan(main, card));
        // A non-empty salutation means the profile fetched for the scanned username has been
        // shown. The expected salutation carries a title that the card text does not.
        AppRun.waitFor(() -> text(profile, R.id.txt_salutation_name).length() > 0);
        assertEquals("Dr. Aminah Rahman", text(profile, R.id.txt_salutation_name));
        assertEquals("Staff", text(profile, R.id.txt_role));
        assertEquals(View.GONE, profile.findViewById(R.id.txt_loading).getVisibility());
        RecyclerView rows = profile.findViewById(R.id.recyclerview_vid_profile);
        // Rows only exist as children after layout. Row 0 is checked by its label and rows 1 and 3
        // by their values.
        layout(rows);
        assertEquals("Single ID", text(rows.getChildAt(0), R.id.txt_label));
        assertEquals("Active", text(rows.getChildAt(1), R.id.txt_value));
        assertEquals("05 03 1980", text(rows.getChildAt(3), R.id.txt_value));

        assertEquals("Emergency Contact : +60 12-345 6789", text(profile, R.id.txt_emergency_contact));
        // The device must report telephony before the emergency contact is tapped.
        telephony();
        profile.findViewById(R.id.emergency_contact_wrapper).performClick();
        // the call waits for the permission the user is asked for
        grantCall(profile, 2);
        Intent call = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+60 12-345 6789", call.getDataString());
    }

    @Test
    public void theSosTileShowsTheSubscriptionNumbersAndCallsAfterTheCountdown() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        // Clearing the cached numbers makes the SOS screen read them from the stored
        // subscriptions, as in a fresh process.
        resetSos();
        SosMainActivity sos = open(SosMainActivity.class, Screens.tile(main, "SOS"));
        // nothing shows until the phone permission is granted
        assertEquals(View.GONE, sos.findViewById(R.id.main_layout).getVisibility());
        // 299 is the SOS screen's request code; its main layout stays GONE until the result
        // arrives.
        grantCall(sos, 299);
        assertEquals(View.VISIBLE, sos.findViewById(R.id.main_layout).getVisibility());
        assertEquals("+10000000002", text(sos, R.id.text_tel1));
        assertEquals("+10000000003", text(sos, R.id.text_tel2));
        assertEquals("+10000000004", text(sos, R.id.text_tel3));

        sos.findViewById(R.id.wrapper_2).performClick();
        SosDetailActivity detail = open(SosDetailActivity.class, AppRun.nextStarted());
        // Opening the countdown screen finishes the SOS list.
        assertTrue(sos.isFinishing());
        assertEquals("Calling SOLVOVIO Medical Centre in", text(detail, R.id.txt_label));
        // Advancing the main looper four seconds lets the countdown run out and place the call.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        // the SOS list goes back under the call (the latest start comes first)
        Intent call = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number called is the one shown second, matching the second wrapper that was tapped;
        // trim() drops surrounding whitespace from the tel data.
        assertEquals("+10000000003", call.getData().getSchemeSpecificPart().trim());
        assertEquals(SosMainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void notificationSettingsListTheTypesAndSaveAToggle() {
        AppRun.signIn("staff01", "staff-pass");
        SettingsActivity settings = openSettings();
        List<SettingItem> items = settings.getSettingItemList();
        // There are seven notification types. Events is first, and the fourth type is already off
        // for this account.
        assertEquals(7, items.size());
        assertEquals("Events", items.get(0).getNotificationTypeName());
        assertFalse(items.get(3).getSubscribed());
        RecyclerView rows = settings.findViewById(R.id.recyclerview_setting);
        layout(rows);
        assertEquals("Events", text(rows.getChildAt(0), R.id.txt_setting_name));

        rows.getChildAt(0).findViewById(R.id.img_noti_off_icon).performClick();
        // Tapping the off icon changes the model item at once, before anything is saved.
        assertFalse(items.get(0).getSubscribed());
        settings.findViewById(R.id.btn_sett_done).performClick();
        // Saving is asynchronous, so the test waits for the confirmation alert.
        AppRun.waitFor(() -> latestAlert() != null);
        assertEquals("Subscription's setting successfully saved!", dialogMessage());
        // The alert's positive button closes the settings screen.
        ok();
        assertTrue(settings.isFinishing());

        // the server keeps it: a new visit shows Events off, tenders still off
        SettingsActivity again = openSettings();
        assertFalse(again.getSettingItemList().get(0).getSubscribed());
        assertFalse(again.getSettingItemList().get(3).getSubscribed());
        // Only the toggled type changed; the second type is still on.
        assertTrue(again.getSettingItemList().get(1).getSubscribed());
    }

    @Test
    public void aWebTileOpensItsPageWithTheAccountsCredentials() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        Intent started = Screens.tile(main, "Staff Portal");
        // The tile passes its module code as companion_arg.
        assertEquals("portal", started.getStringExtra("companion_arg"));
        WebViewActivity web = open(WebViewActivity.class, started);
        WebView page = web.findViewById(R.id.speed_webview);
        AppRun.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("https://portal.example/home", shadowOf(page).getLastLoadedUrl());
        // HTTP Basic authorization is "Basic " plus Base64 of "user:password". For this account
        // that is the encoding of "staff01:staff-pass", sent as a header with the page load.
        assertEquals("Basic " + Base64.encodeToString("staff01:staff-pass".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void aScannedTextThatIsNoCodeOfTheAppShowsAsIs() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        // Text without the app's own prefix is shown as plain text: the web view is hidden and the
        // raw text goes into txt_qr_result.
        MainWebActivity result = open(MainWebActivity.class, scan(main, "ROOM-B204 LAB"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.other_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.main_webview).getVisibility());
        assertEquals("ROOM-B204 LAB", text(result, R.id.txt_qr_result));
    }

    @Test
    public void aboutShowsTheVersionTheDisclaimerAndThePrivacyPolicy() {
        // device() sets up the app without signing in; the about screen needs no account.
        AppRun.device();
        AboutAppsActivity about = open(AboutAppsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutAppsActivity.class));
        assertEquals("Version 1.6.0", text(about, R.id.version));
        about.findViewById(R.id.btn_disclaimer).performClick();
        // Idling the main looper runs the queued work from the click, so the disclaimer's title is
        // in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disclaimer", text(about, R.id.txt_title));
        // Going back returns to the about screen before the privacy policy link is tapped.
        about.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.privacy_policy).performClick();
        Intent browser = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.example/privacy-policy", browser.getDataString());
    }

    @Test
    public void holosOpensItsPageAndTellsWhenAFileItOffersIsDownloaded() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        // The module is built from JSON. Its segueIdentifier showWeb and its Android URL parameter
        // decide how it opens and which page it loads.
        Subscription holos = new Gson().fromJson("{\"code\":\"holos\",\"moduleName\":\"Holos\",\"subscribableType\":\"MODULE\",\"hideStatus\":0,"
                + "\"activeStatus\":1,\"notifyStatus\":1,\"defaultOrdering\":14,\"segueIdentifier\":\"showWeb\",\"paramList\":"
                + "[{\"type\":\"URL\",\"platform\":\"ANDROID\",\"name\":\"url\",\"value\":\"https://portal.example/holos\"}]}", Subscription.class);
        // saveSubscriptionList reports success with true, and the test asserts on it.
        assertTrue(SubscriptionRepo.INSTANCE.saveSubscriptionList(Collections.singletonList(holos)));
        // The main screen's handler is called with the module code directly instead of through a
        // tile tap.
        main.onFragmentInteraction("holos");
        HolosWebViewActivity web = open(HolosWebViewActivity.class, AppRun.nextStarted());
        WebView page = web.findViewById(R.id.webview_holos);
        assertEquals("https://portal.example/holos", shadowOf(page).getLastLoadedUrl());

        // The page's own download listener is called as if the page offered a 100 byte PDF.
        shadowOf(page).getDownloadListener().onDownloadStart("https://portal.example/holos/result.pdf", "", "", "application/pdf", 100);
        DownloadManager downloads = (DownloadManager) web.getSystemService(Activity.DOWNLOAD_SERVICE);
        // Exactly one download request is queued, for the offered URL.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://portal.example/holos/result.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // The completion broadcast carries download id 0.
        web.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast names the file from the URL's last path segment, result.pdf.
        assertEquals("Downloaded result.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFlutterScreenAsksDartToShowTheMapAndAnswersDismiss() {
        AppRun.device();
        open(CustomFlutterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomFlutterActivity.class));
        // The Flutter engine is looked up in the cache under the id flutter_engine; sent() lists
        // the method calls sent to Dart on the channel.
        BinaryMessenger dart = FlutterEngineCache.getInstance().get("flutter_engine").getDartExecutor().getBinaryMessenger();
        List<MethodCall> sent = dart.sent("solvovio_now/flutter/io");
        // The latest call on the channel is the one checked.
        MethodCall show = sent.get(sent.size() - 1);
        assertEquals("showCneyoh", show.method);
        assertEquals("https://tinyurl.com/solvovio-map", ((Map<?, ?>) show.arguments).get("url"));

        List<Object> answers = new ArrayList<>();
        // Each outcome is recorded in call order: a success adds its value, an error adds "error"
        // and notImplemented adds "notImplemented".
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object r) {
                answers.add(r);
            }

            public void error(String code, String message, Object details) {
                answers.add("error");
            }

            public void notImplemented() {
                answers.add("notImplemented");
            }
        };
        // Dart's "dismiss" is answered with success "Dismiss", and the unknown "zoom" falls
        // through to notImplemented.
        dart.handler("solvovio_now/flutter/io").onMethodCall(new MethodCall("dismiss", null), result);
        dart.handler("solvovio_now/flutter/io").onMethodCall(new MethodCall("zoom", null), result);
        assertEquals(List.of("Dismiss", "notImplemented"), answers);
    }

    // ---- rules and error paths ----

    @Test
    public void anUnknownPersonOffersRetryAndAProfileWithoutEmergencyContactHidesIt() {
        AppRun.signIn("staff01", "staff-pass");
        VirtualProfile unknown = open(VirtualProfile.class, new Intent(RuntimeEnvironment.getApplication(), VirtualProfile.class).putExtra("username", "nobody"));
        // An unknown username shows the retry view and no rows at all.
        AppRun.waitFor(() -> unknown.findViewById(R.id.retry_wrapper_vid_profile).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.recyclerview_vid_profile)).getChildCount());

        VirtualProfile student = open(VirtualProfile.class, new Intent(RuntimeEnvironment.getApplication(), VirtualProfile.class).putExtra("username", "student01"));
        AppRun.waitFor(() -> text(student, R.id.txt_salutation_name).length() > 0);
        assertEquals("Daniel Lee", text(student, R.id.txt_salutation_name));
        // The student profile has no emergency contact, so the tappable wrapper is hidden rather
        // than left empty.
        assertEquals(View.GONE, student.findViewById(R.id.emergency_contact_wrapper).getVisibility());
    }

    @Test
    public void sosUsesItsDefaultNumbersWithoutParamsAndADeniedCallPermissionClosesIt() {
        AppRun.device();
        // With no sign-in and a cleared cache, no subscription parameters exist, so the screen
        // falls back to its built-in numbers.
        resetSos();
        // opened before any subscription was synced
        SosMainActivity sos = open(SosMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), SosMainActivity.class));
        grantCall(sos, 299);
        assertEquals("082581999", text(sos, R.id.text_tel1));
        assertEquals("082581604", text(sos, R.id.text_tel2));
        assertEquals("999", text(sos, R.id.text_tel3));
        // cancelling the countdown calls nobody
        sos.findViewById(R.id.wrapper_3).performClick();
        SosDetailActivity detail = open(SosDetailActivity.class, AppRun.nextStarted());
        // Cancel returns to the SOS list.
        detail.findViewById(R.id.btn_can).performClick();
        assertEquals(SosMainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Five seconds is longer than the four that placed a call above, so the empty start queue
        // shows that no call followed the cancel.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(AppRun.nextStartedOrNull());
        // nor does leaving the countdown screen by back
        sos.findViewById(R.id.wrapper_3).performClick();
        open(SosDetailActivity.class, AppRun.nextStarted());
        // Screens.last() gives the controller of the latest opened screen; pausing, stopping and
        // destroying it is the same as leaving the countdown screen.
        Screens.last().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(AppRun.nextStartedOrNull());

        SosMainActivity denied = open(SosMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), SosMainActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // The denied result is delivered by hand after the shadow app drops the permission; the
        // alert's OK then finishes the screen.
        denied.onRequestPermissionsResult(299, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("No permission to access phone call", dialogMessage());
        ok();
        assertTrue(denied.isFinishing());
    }

    @Test
    public void settingsMuteAllAndAnUnchangedListSendsNothing() {
        AppRun.signIn("staff01", "staff-pass");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btn_sett_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no change, Done shows no alert.
        assertNull(latestAlert());

        settings.findViewById(R.id.txt_check_all).performClick();
        SettingPopUpActivity popup = open(SettingPopUpActivity.class, AppRun.nextStarted());
        popup.findViewById(R.id.cardview_set_all_mute).performClick();
        // Mute all closes the popup and turns every type off in the settings list.
        assertTrue(popup.isFinishing());
        for (SettingItem item : settings.getSettingItemList()) assertFalse(item.getSubscribed());
        // leaving with unsaved changes asks first
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The pending mute-all changes make back ask before leaving.
        assertEquals("You have unsaved changes. Are you sure you want to exit?", dialogMessage());
    }

    @Test
    public void withoutAnAccountTheSettingsAreRefusedAndRetryIsOffered() {
        AppRun.device();
        SettingsActivity settings = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppRun.waitFor(() -> settings.findViewById(R.id.setting_err_wrapper).getVisibility() == View.VISIBLE);
        // Without an account the settings request fails, and its 401 status appears in the error
        // text.
        assertTrue(text(settings, R.id.txt_setting_err).contains("401"));
        assertEquals(View.GONE, settings.findViewById(R.id.recyclerview_setting).getVisibility());
    }

    // ---- helpers ----

    /** The activities a test opened end with it, as the process would end them (their bus subscriptions too). */
    @After
    public void closeScreens() {
        Screens.closeAll();
        // Clearing the recorded dialogs keeps latestAlert from finding an alert left by an earlier
        // test.
        org.robolectric.shadows.ShadowDialog.reset();
    }

    /** The main screen's scanner reads this text off a QR code; returns what the app starts for it. */
    private static Intent scan(BottomNavActivity main, String content) {
        // The camera permission must be granted first, or the scan button does not start the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.fab_scan).performClick();
        ScanInitiator scanner = open(ScanInitiator.class, AppRun.nextStarted());
        // The scanner starts its camera screen, and the result for that start is faked below.
        Intent camera = AppRun.nextStarted();
        Barcode barcode = new Barcode();
        barcode.displayValue = content;
        barcode.rawValue = content;
        // The result reaches the scanner as a SUCCESS with the Barcode under the extra "Barcode";
        // displayValue and rawValue both hold the text.
        shadowOf(scanner).receiveResult(camera, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
        // The intent returned is the screen the app starts for the scanned text.
        return AppRun.nextStarted();
    }

    private static SettingsActivity openSettings() {
        // Resetting here makes a second visit see only its own alerts, not the saved alert from an
        // earlier visit in the same test.
        org.robolectric.shadows.ShadowDialog.reset();
        SettingsActivity settings = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppRun.waitFor(() -> settings.findViewById(R.id.recyclerview_setting).getVisibility() == View.VISIBLE);
        return settings;
    }

    /** A fresh process: the SOS numbers are read from the store again. */
    private static void resetSos() {
        try {
            // paramList is static, which is why it is set on null. A missing field fails the test
            // as an AssertionError.
            java.lang.reflect.Field cached = SosViewModel.class.getDeclaredField("paramList");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void telephony() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    /** The user allows the phone call permission the screen asked for (its prompt is the latest start). */
    private static void grantCall(Activity screen, int requestCode) {
        // The latest start must be the permission prompt. If nothing was started, prompt is null
        // and the next line throws.
        Intent prompt = AppRun.nextStartedOrNull();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        // The first permission the prompt asks for must be CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // requestCode must be the one the screen asked with: 2 for the profile and 299 for SOS.
        screen.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The screen's reaction to the result runs when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        // Same fixed bounds as the main screen's tiles, so rows exist as children.
        list.layout(0, 0, 1080, 4000);
    }


    /** The latest alert the app showed (not the sign-in's progress dialog), or null. */
    private static android.app.AlertDialog latestAlert() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Searching runs from newest to oldest. ProgressDialog extends AlertDialog, so it is
        // excluded by name.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof android.app.AlertDialog && !(shown.get(i) instanceof android.app.ProgressDialog)) {
                return (android.app.AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static String dialogMessage() {
        android.app.Dialog d = latestAlert();
        // Returns null when there is no alert; otherwise the text of the standard
        // android.R.id.message view.
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the latest alert's positive button (its click is handled on the main looper). */
    private static void ok() {
        // Throws NullPointerException if no alert is showing.
        latestAlert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives the scan flows end to end on a signed-in device: a scanner is opened from the main
 * screen's scan button or the attendance tile, a code is fed to it as if the camera or zxing's
 * capture screen had read it, and the test checks which screen the code is routed to and what the
 * attendance result screen shows. The helpers chain together: signIn grants the camera,
 * scanFromMain presses the button and builds ScanInitiator, scanAdvanced builds the scanner it
 * started and hands the scanner's result back, and result opens the result screen and waits for
 * its loading to end. Each step reads the next started intent in turn, so the order of calls
 * matters. Within one test, state carries over: repeated scans of one code move from check-in to
 * check-out to a warning, and the chosen scanner stays chosen for later presses.
 */
package my.solvovio.earlyedition;

import static my.solvovio.earlyedition.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import my.solvovio.earlyedition.util.virtualid.Base64Encrypt;
import my.solvovio.earlyedition.view.attendance.AllPurposeScanner;
import my.solvovio.earlyedition.view.attendance.AttendanceResultV2Activity;
import my.solvovio.earlyedition.view.attendance.CustomScanner;
import my.solvovio.earlyedition.view.attendance.ResearchPopUpActivity;
import my.solvovio.earlyedition.view.attendance.ScanAttendanceActivity;
import my.solvovio.earlyedition.view.attendance.ScanInitiator;
import my.solvovio.earlyedition.view.attendance.UniversalScanner;
import my.solvovio.earlyedition.view.conversation.ScanStickerActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.unimaspay.PayActivity;
import my.solvovio.earlyedition.view.virtualid.VirtualProfile;
import my.solvovio.earlyedition.view.webview.MainWebActivity;

/**
 * Started intents are read one at a time, so every assertion that takes the next one relies on
 * each earlier step having taken the intents before it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAttendanceTest {

    /** Signs in on a device whose camera the app may use. */
    static BottomNavActivity signIn(String user, String password) {
        BottomNavActivity main = AppRun.signIn(user, password);
        // Granted on the application's shadow after sign-in, so the scanner screens built later
        // already hold the camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return main;
    }

    /** The advanced scanner that the caller opened for its result reads a code: the camera sees it. */
    static void scanAdvanced(Activity caller, String code) {
        // This intent is both the one used to build the scanner and the one passed back in
        // receiveResult, which lets the caller match the answer to its request.
        Intent open = AppRun.nextStarted();
        AllPurposeScanner scanner = AppRun.start(AllPurposeScanner.class, open);
        Barcode barcode = new Barcode();
        barcode.rawValue = code;
        barcode.displayValue = code;
        // Stands in for the camera seeing a code; the scanner is expected to set its result and
        // finish by itself.
        scanner.onBarcodeDetected(barcode);
        assertTrue(scanner.isFinishing());
        // Copies the result code and data from the scanner's shadow into the caller's
        // onActivityResult, as the system would once the scanner finishes.
        shadowOf(caller).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The lite scanner (zxing's capture screen) that the caller opened reads a code. */
    static void scanLite(Activity caller, String code) {
        Intent open = AppRun.nextStarted();
        // No capture screen is built here; only its start is checked, and its answer is made up
        // with zxing's "SCAN_RESULT" and "SCAN_RESULT_FORMAT" extras.
        assertEquals(CustomScanner.class.getName(), open.getComponent().getClassName());
        Intent read = new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(caller).receiveResult(open, Activity.RESULT_OK, read);
    }

    /** The main screen's scan button with the advanced scanner: where the code is sent. */
    static Intent scanFromMain(BottomNavActivity main, String code) {
        // The press starts ScanInitiator, which starts the scanner; once it has the code it
        // finishes, and the intent it starts next is the route returned.
        main.findViewById(R.id.fab_scan).performClick();
        ScanInitiator initiator = AppRun.start(ScanInitiator.class, AppRun.nextStarted());
        scanAdvanced(initiator, code);
        assertTrue(initiator.isFinishing());
        return AppRun.nextStarted();
    }

    static AttendanceResultV2Activity result(Intent intent) {
        AttendanceResultV2Activity screen = AppRun.start(AttendanceResultV2Activity.class, intent);
        // Assertions run only after the loading wrapper is GONE, so they see the finished state
        // rather than the loading one.
        AppRun.waitFor(() -> screen.findViewById(R.id.loading_wrapper).getVisibility() == View.GONE);
        return screen;
    }

    /**
     * Formats the minute before the scan and the minute now, so a check-in that crosses a minute
     * still matches: a scan at 09:59:59 read at 10:00:00 gives {"09:59", "10:00"}, while both in
     * one minute give a one-element set.
     */
    static Set<String> nowHHmm(Date before) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        return new java.util.HashSet<>(java.util.List.of(f.format(before), f.format(new Date())));
    }

    @Test
    public void theScanButtonChecksInThenOutThenWarnsOnAThirdScan() {
        BottomNavActivity main = signIn("student01", "student-pass");
        Date before = new Date();
        // An attendance code is routed to the result screen unchanged, in the "qrCode" extra.
        Intent routed = scanFromMain(main, "ATD:CL:KXT1013-L1");
        assertEquals(AttendanceResultV2Activity.class.getName(), routed.getComponent().getClassName());
        assertEquals("ATD:CL:KXT1013-L1", routed.getStringExtra("qrCode"));
        AttendanceResultV2Activity in = result(routed);
        assertEquals("CHECK IN", text(in, R.id.txt_status));
        assertEquals("KXT1013 Programming I, lecture 1", text(in, R.id.txt_event_name));
        assertTrue(nowHHmm(before).contains(text(in, R.id.txt_checkedin_time)));
        assertEquals(View.VISIBLE, in.findViewById(R.id.btn_ok).getVisibility());
        // For an on-time check-in the reason field is INVISIBLE, not GONE, while a late one shows
        // it.
        assertEquals(View.INVISIBLE, in.findViewById(R.id.edittext_late_reason).getVisibility());

        // Scanning the same code again in this test gives CHECK OUT, and a third scan gives the
        // "Oops..." warning naming the event, so these three steps must stay in this order.
        AttendanceResultV2Activity out = result(scanFromMain(main, "ATD:CL:KXT1013-L1"));
        assertEquals("CHECK OUT", text(out, R.id.txt_status));

        AttendanceResultV2Activity again = result(scanFromMain(main, "ATD:CL:KXT1013-L1"));
        assertEquals("Oops...", text(again, R.id.txt_status));
        assertEquals("You have already checked-in and checked-out of KXT1013 Programming I, lecture 1.", text(again, R.id.txt_event_name));
        assertEquals(View.VISIBLE, again.findViewById(R.id.wrapper_scrollview).getVisibility());
    }

    @Test
    public void theLiteScannerRoutesEachKindOfCodeToItsScreen() {
        BottomNavActivity main = signIn("staff01", "staff-pass");
        // the advanced scanner's switch: the lite one from now on
        main.findViewById(R.id.fab_scan).performClick();
        ScanInitiator initiator = AppRun.start(ScanInitiator.class, AppRun.nextStarted());
        AllPurposeScanner advanced = AppRun.start(AllPurposeScanner.class, AppRun.nextStarted());
        advanced.findViewById(R.id.switch_scan_wrapper).performClick();
        Intent lite = AppRun.nextStarted();
        assertEquals(UniversalScanner.class.getName(), lite.getComponent().getClassName());
        assertEquals("STAFF_GRP", lite.getStringExtra("role"));
        main.findViewById(R.id.fab_scan).performClick();
        assertEquals(UniversalScanner.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // The virtual ID code is the Base64Encrypt form of a JSON object with a username; its
        // route carries only that username, "student01".
        String vid = new Base64Encrypt().toBase64("{\"username\":\"student01\",\"name\":\"Daniel Lee\"}");
        // Each row holds the code read, the class it must start, the extra to look in and the
        // value expected there; text that matches no prefix goes to MainWebActivity under "other".
        String[][] cases = {
                {"ATD:CL:KXT1013-L2", AttendanceResultV2Activity.class.getName(), "qrCode", "ATD:CL:KXT1013-L2"},
                {"UNP:PAY:SHOP-0012", PayActivity.class.getName(), "qrCode", "UNP:PAY:SHOP-0012"},
                {vid, VirtualProfile.class.getName(), "username", "student01"},
                {"VEC:ST:8F3K2Q", ScanStickerActivity.class.getName(), "vehicle-sticker-serial", "VEC:ST:8F3K2Q"},
                {"Room 3.12, Block B", MainWebActivity.class.getName(), "other", "Room 3.12, Block B"},
        };
        for (String[] c : cases) {
            // A copy of the lite intent, so each round builds a fresh scanner with the same role
            // extra.
            UniversalScanner scanner = AppRun.start(UniversalScanner.class, new Intent(lite));
            scanLite(scanner, c[0]);
            Intent routed = AppRun.nextStarted();
            // The code itself is the assertion message, so a failure names the row that broke.
            assertEquals(c[0], c[1], routed.getComponent().getClassName());
            assertEquals(c[3], routed.getStringExtra(c[2]));
            assertTrue(scanner.isFinishing());
        }

        UniversalScanner scanner = AppRun.start(UniversalScanner.class, new Intent(lite));
        // A web address is not given to a screen of the app; it leaves as an ACTION_VIEW intent
        // with that address as its data.
        scanLite(scanner, "https://www.university.example/open-day");
        Intent browser = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.university.example/open-day", browser.getDataString());

        scanner = AppRun.start(UniversalScanner.class, new Intent(lite));
        // A vCard is handed on as a content URI typed text/x-vcard, not as raw text.
        scanLite(scanner, "BEGIN:VCARD\nVERSION:3.0\nFN:ICT Helpdesk\nTEL:+60 82 000 000\nEND:VCARD");
        Intent card = AppRun.nextStarted();
        assertEquals("text/x-vcard", card.getType());
        assertEquals("content", card.getData().getScheme());

        // the lite scanner's own switch: back to the advanced one, through the main screen
        scanner = AppRun.start(UniversalScanner.class, new Intent(lite));
        // Starting UniversalScanner starts CustomScanner, built here so its own switch can be
        // pressed; that switch returns through BottomNavActivity with "change_scanner" set to
        // "lite_to_adv" and finishes the capture screen.
        CustomScanner capture = AppRun.start(CustomScanner.class, AppRun.nextStarted());
        capture.findViewById(R.id.switch_scan_wrapper).performClick();
        Intent back = AppRun.nextStarted();
        assertEquals(BottomNavActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("lite_to_adv", back.getStringExtra("change_scanner"));
        assertTrue(capture.isFinishing());

        // a guest's attendance code is not taken
        scanner = AppRun.start(UniversalScanner.class, new Intent(lite).putExtra("role", "guest"));
        scanLite(scanner, "ATD:CL:KXT1013-L2");
        Intent refused = AppRun.nextStarted();
        assertEquals(MainWebActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("Unable to parse QR Code", refused.getStringExtra("other"));
    }

    @Test
    public void aLateCheckInAsksForAReasonWhichIsSubmitted() {
        BottomNavActivity main = signIn("staff01", "staff-pass");
        // An "ATD:SF" code checked in late asks for a reason: the reason field is shown, while
        // both the OK and submit buttons are GONE at first.
        AttendanceResultV2Activity late = result(scanFromMain(main, "ATD:SF:MAIN-OFFICE"));
        assertEquals("CHECK IN", text(late, R.id.txt_status));
        assertEquals("Main office", text(late, R.id.txt_event_name));
        EditText reason = late.findViewById(R.id.edittext_late_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertEquals(View.GONE, late.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.GONE, late.findViewById(R.id.btn_submit_reason).getVisibility());

        // too long for the server: it says so, and the form stays
        reason.setText("The bridge was closed. ".repeat(12));
        late.findViewById(R.id.btn_submit_reason).performClick();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        TextView said = ShadowAlertDialog.getLatestDialog().findViewById(R.id.txt_submit_reason_result_desc);
        assertEquals("400 : The reason is too long: at most 255 characters, please", said.getText().toString());
        assertEquals(View.VISIBLE, late.findViewById(R.id.wrapper_scrollview).getVisibility());
        // Pressed so that the next submit does not run with this dialog still on top.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_reason_result_action).performClick();

        reason.setText("The bridge was closed for repairs.");
        late.findViewById(R.id.btn_submit_reason).performClick();
        // A successful submit is reported in the loading label rather than a dialog, and that
        // label's action finishes the screen.
        AppRun.waitFor(() -> "Reason successfully submitted!".equals(text(late, R.id.txt_attendance_loading_label)));
        assertEquals(View.VISIBLE, late.findViewById(R.id.txt_attendance_loading_action).getVisibility());
        late.findViewById(R.id.txt_attendance_loading_action).performClick();
        assertTrue(late.isFinishing());
    }

    @Test
    public void aStaffMembersScanShowsTheirResearchSummary() {
        BottomNavActivity main = signIn("staff01", "staff-pass");
        Intent routed = scanFromMain(main, "ATD:AC:RW-OPENING");
        // the summary is asked for first; its answer is taken as it comes, before the scan's
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            AttendanceResultV2Activity screen = AppRun.start(AttendanceResultV2Activity.class, routed);
            // Yields for up to 20,000 ms until the screen holds a summary, then waits for loading
            // to end; if no summary comes, the loop just stops and the assertions below decide.
            long end = System.currentTimeMillis() + 20_000;
            while (screen.getResearchSummary() == null && System.currentTimeMillis() < end) Thread.yield();
            AppRun.waitFor(() -> screen.findViewById(R.id.loading_wrapper).getVisibility() == View.GONE);
            assertEquals("CHECK IN", text(screen, R.id.txt_status));
        } finally {
            RxAndroidPlugins.reset();
        }
        // The research popup is started after the scan's result, with slot 3 (citations) shown and
        // slot 4 GONE for this summary.
        Intent popup = AppRun.nextStarted();
        assertEquals(ResearchPopUpActivity.class.getName(), popup.getComponent().getClassName());
        ResearchPopUpActivity shown = AppRun.start(ResearchPopUpActivity.class, popup);
        assertEquals("Your research at a glance, this year", text(shown, R.id.txt_rx_title));
        assertEquals("Research grants (RM)", text(shown, R.id.research_lbl_1));
        assertEquals("125,000", text(shown, R.id.research_val_1));
        assertEquals("Citations", text(shown, R.id.research_lbl_3));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.content_3_wrapper).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.content_4_wrapper).getVisibility());
        shown.findViewById(R.id.btn_rx_dismiss).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void theAttendanceTileScansAndItsErrorsOfferAnotherScan() {
        BottomNavActivity main = signIn("student01", "student-pass");
        // Stands in for a tap on the attendance tile, which opens ScanAttendanceActivity; with no
        // scanner chosen it scans with the advanced scanner.
        main.onFragmentInteraction("attendance");
        Intent tile = AppRun.nextStarted();
        assertEquals(ScanAttendanceActivity.class.getName(), tile.getComponent().getClassName());
        ScanAttendanceActivity scan = AppRun.start(ScanAttendanceActivity.class, tile);
        scanAdvanced(scan, "ATD:CL:NO-SUCH-CLASS");
        AttendanceResultV2Activity unknown = result(AppRun.nextStarted());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.attendance_error_wrapper).getVisibility());
        assertEquals("This attendance code is not recognised.", text(unknown, R.id.txt_attendance_error_desc));
        // Retry finishes the error screen and starts ScanAttendanceActivity again.
        unknown.findViewById(R.id.btn_error_retry).performClick();
        assertTrue(unknown.isFinishing());
        Intent retry = AppRun.nextStarted();
        assertEquals(ScanAttendanceActivity.class.getName(), retry.getComponent().getClassName());

        // the retry scans with the lite scanner once it is the chosen one
        main.getSharedPreferences("scanner_type", Activity.MODE_PRIVATE).edit().putString("scanner_type", "lite_scanner").commit();
        ScanAttendanceActivity again = AppRun.start(ScanAttendanceActivity.class, retry);
        scanLite(again, "ATD:AC:CONVOCATION");
        AttendanceResultV2Activity early = result(AppRun.nextStarted());
        assertEquals("Attendance for Convocation rehearsal has not opened yet.", text(early, R.id.txt_attendance_error_desc));

        // Opened straight from an intent with only "qrCode", with no scanner involved: a student's
        // "ATD:SF" code gets the staff-only error, and text with no attendance prefix gets
        // "Invalid QR Code.".
        AttendanceResultV2Activity staffOnly = result(new Intent(main, AttendanceResultV2Activity.class).putExtra("qrCode", "ATD:SF:LIBRARY"));
        assertEquals("EHCM Server : Only staff record their attendance here.", text(staffOnly, R.id.txt_attendance_error_desc));
        AttendanceResultV2Activity invalid = result(new Intent(main, AttendanceResultV2Activity.class).putExtra("qrCode", "Room 3.12"));
        assertEquals("Invalid QR Code.", text(invalid, R.id.txt_attendance_error_desc));
        // None of these error screens starts anything by itself, so no intent is left to take.
        assertNull(AppRun.nextStartedOrNull());
    }
}

/*
 * Exercises the inbox tab under Robolectric through static helpers that other test classes reuse.
 * inbox signs in, selects the tab and waits for a card count; cards lays the list out and indexes
 * the visible cards by title; open taps a card and returns the intent it started. forgetInbox and
 * lastSyncedAgo reset the local database and the stored sync date, so a later pull-to-refresh or
 * push sync has to fetch everything again. The tests follow each card type to the screen it opens,
 * drive the menu popup that marks or hides read messages, and run the 2FA approval screen against
 * the server's success and refusal answers.
 */
package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase;
import my.solvovio.earlyedition.util.DateTimeManager;
import my.solvovio.earlyedition.view.almanac.DetailCalendarActivity;
import my.solvovio.earlyedition.view.conversation.ConversationActivity;
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity;
import my.solvovio.earlyedition.view.leave.dashboard.LeaveMainActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.GenericListActivity;
import my.solvovio.earlyedition.view.moneymatters.MoneyMattersActivity;
import my.solvovio.earlyedition.view.notification.NotificationMenuPopupActivity;

/** The inbox tab, its menu, opening its messages and the 2FA approval. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    /** Signs in and shows the inbox tab, after its first sync. */
    static BottomNavActivity inbox(String user, String password, int messages) {
        BottomNavActivity main = inboxTab(user, password);
        waitForCards(main, messages);
        return main;
    }

    /** Signs in and shows the inbox tab once its first sync has answered (and saved its date). */
    static BottomNavActivity inboxTab(String user, String password) {
        BottomNavActivity main = AppRun.signIn(user, password);
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_inbox);
        // A hidden progress bar is taken to mean the first sync has answered; cards may still be
        // arriving, which is why inbox adds its own wait for a card count.
        AppRun.waitFor(() -> main.findViewById(R.id.progressbar_just_in).getVisibility() == View.GONE);
        return main;
    }

    static void waitForCards(BottomNavActivity main, int messages) {
        RecyclerView list = main.findViewById(R.id.justin_recyclerview);
        try {
            // The adapter's item count is polled rather than the laid-out children, so cards
            // outside the visible area count as well.
            AppRun.waitFor(() -> list.getAdapter().getItemCount() == messages);
        } catch (AssertionError e) {
            // The timeout's error is replaced by one that names the count actually reached, for
            // example "9 cards, not 10".
            throw new AssertionError(list.getAdapter().getItemCount() + " cards, not " + messages);
        }
    }

    /** The inbox's cards by title, as laid out now. */
    static Map<String, View> cards(BottomNavActivity main) {
        RecyclerView list = main.findViewById(R.id.justin_recyclerview);
        // Robolectric does not lay views out on its own, so the list is measured and laid out into
        // a 1080 by 6000 pixel area, tall enough for the test inboxes' cards to become attached
        // children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        // A LinkedHashMap keeps layout order, so the first key is the top card; if two cards share
        // a title, only the lower one is kept.
        Map<String, View> cards = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.put(((TextView) card.findViewById(R.id.txt_title_noti)).getText().toString(), card);
        }
        return cards;
    }

    static boolean shownRead(BottomNavActivity main, String title) {
        // Read cards have their title dimmed, and an alpha below one half counts as read; a title
        // with no card throws a NullPointerException here.
        return cards(main).get(title).findViewById(R.id.txt_title_noti).getAlpha() < 0.5f;
    }

    /** Taps a card and returns the screen it starts. */
    static Intent open(BottomNavActivity main, String title) {
        cards(main).get(title).performClick();
        // The started intent is returned, not a running activity; tests that need the screen start
        // it themselves with AppRun.start.
        return AppRun.nextStarted();
    }

    /** The device lost its inbox rows; its last sync was two days ago. */
    static void forgetInbox() throws Exception {
        // clearAllTables runs on its own thread, which is then joined, because Room refuses this
        // call on the main thread, and Robolectric tests run on that thread.
        Thread t = new Thread(() -> SolvovioRoomDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        t.start();
        t.join();
        // 86,400,000 ms is one day, so this backdates the stored sync date by two days.
        lastSyncedAgo(2 * 86_400_000L);
    }

    /** The app's last sync was this long ago (its date stored in Malaysia time, as the app writes it). */
    static void lastSyncedAgo(long millis) {
        // Formats now minus the offset as Malaysia wall time with no zone suffix; for example, an
        // offset of one day at 12:00 UTC gives the previous day's 20:00, since that zone is UTC+8.
        SimpleDateFormat myt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        myt.setTimeZone(TimeZone.getTimeZone("Asia/Kuala_Lumpur"));
        DateTimeManager.INSTANCE.saveLastSyncDate(myt.format(System.currentTimeMillis() - millis));
    }

    static void pullToRefresh(BottomNavActivity main) throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.notification_swipelayout);
        // No swipe gesture is simulated. The refresh listener is read from the private mListener
        // field by reflection and called directly, and setRefreshing(true) first shows the spinner
        // as a real pull would; the wait ends when the app turns the spinner off.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppRun.waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void theInboxTabListsTheUsersMessagesNewestFirst() {
        BottomNavActivity main = inbox("staff01", "staff-pass", 10);
        Map<String, View> cards = cards(main);
        // The first card in layout order must be the welcome message, which is how the
        // newest-first order is checked.
        assertEquals("Welcome to Campus Hub", cards.keySet().iterator().next());
        View welcome = cards.get("Welcome to Campus Hub");
        assertTrue(((TextView) welcome.findViewById(R.id.txt_posted_on_noti)).getText().toString().startsWith("Posted on "));
        // Freshly synced messages start unread, and while cards are present the empty-state label
        // stays hidden.
        assertFalse(shownRead(main, "Welcome to Campus Hub"));
        assertEquals(View.GONE, main.findViewById(R.id.lbl_no_data).getVisibility());
    }

    @Test
    public void pullToRefreshBringsBackWhatWasPublishedSinceTheLastInboxSync() throws Exception {
        BottomNavActivity main = inbox("staff01", "staff-pass", 10);
        forgetInbox();
        // Waiting for zero confirms the list saw the cleared tables before the refresh, so the ten
        // cards afterwards come from the refresh alone.
        waitForCards(main, 0);
        // the full sync (events, calendars, claims) saves its own date before the inbox asks
        pullToRefresh(main);
        waitForCards(main, 10);
    }

    @Test
    public void aGeneralMessageShowsItsTextIsMarkedReadAndFollowsItsLeaveLinks() {
        BottomNavActivity main = inbox("staff01", "staff-pass", 10);
        Intent opened = open(main, "Leave application awaiting your approval");
        assertEquals(GenericListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MSG-3", opened.getStringExtra("genericId"));
        // The tapped intent is replayed into a real detail screen; waiting for the poster line
        // covers its asynchronous load before the web view's content is checked.
        GenericListActivity detail = AppRun.start(GenericListActivity.class, opened);
        AppRun.waitFor(() -> "By Leave System".contentEquals(((TextView) detail.findViewById(R.id.txt_posted_by)).getText()));
        WebView web = detail.findViewById(R.id.generic_webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("A leave application waits for your approval."));
        // The inbox card dims once the opened detail has marked the message read.
        AppRun.waitFor(() -> shownRead(main, "Leave application awaiting your approval"));

        // Links in the message body are custom-scheme URLs handled by the web view client: the
        // approval link opens the leave screen with destination "approval", and the dashboard link
        // opens it with no destination.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "unimasnow://leaveApproval");
        Intent leave = AppRun.nextStarted();
        assertEquals(LeaveMainActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals("approval", leave.getStringExtra("destination"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "unimasnow://leaveDashboard");
        assertNull(AppRun.nextStarted().getStringExtra("destination"));
    }

    @Test
    public void theOtherMessagesOpenTheirModulesScreens() {
        BottomNavActivity main = inbox("staff01", "staff-pass", 10);
        Intent claim = open(main, "Travel claim approved");
        assertEquals(GenericListActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals("TC-2026-0012", claim.getStringExtra("claimId"));
        Intent event = open(main, "Research Week Opening");
        // getIntExtra returns the default 0 when the extra is missing or not an int, so this check
        // also proves that the event id is passed as an integer.
        assertEquals(101, event.getIntExtra("contentId", 0));
        GenericListActivity eventDetail = AppRun.start(GenericListActivity.class, event);
        // The title view is polled until it exists, because the event detail fills in only after
        // it loads.
        AppRun.waitFor(() -> eventDetail.findViewById(R.id.title_detail) != null);
        assertEquals("Research Week Opening", Screens.text(eventDetail, R.id.title_detail));
        Intent url = open(main, "University news portal");
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://www.university.example/news", url.getDataString());
        Intent chat = open(main, "A message about your vehicle");
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("VH-2026-001", chat.getStringExtra("topic-code"));
        assertEquals("VEHICLE_USER", chat.getStringExtra("chat-type"));

        // a message without a link opens nothing
        cards(main).get("Campus map").performClick();
        // nextStartedOrNull confirms that no screen was started, and the toast text is the only
        // sign of the refusal.
        assertNull(AppRun.nextStartedOrNull());
        assertEquals("Not a valid URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentsMessagesOpenCoursesFinanceAndTheCalendarStillUnread() {
        BottomNavActivity main = inbox("student01", "student-pass", 4);
        Intent course = open(main, "Course registration confirmed");
        assertEquals(CourseAndCreditActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("CRS-1", course.getStringExtra("contentId"));
        // the screens mark the message read when it came unread
        assertFalse(course.getBooleanExtra("readStat", true));
        Intent finance = open(main, "Fee statement updated");
        assertEquals(MoneyMattersActivity.class.getName(), finance.getComponent().getClassName());
        assertFalse(finance.getBooleanExtra("readStat", true));
        Intent calendar = open(main, "Lectures begin");
        assertEquals(DetailCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // The calendar detail gets its contentId as a string, unlike the inbox's event card, which
        // passes an int.
        assertEquals("201", calendar.getStringExtra("contentId"));
    }

    /** Opens the inbox menu and taps one of its cards. */
    static void menu(BottomNavActivity main, int option) {
        // The read icon opens the menu as an activity of its own; its started intent is replayed
        // into a real popup, which is waited on until its card shows, and the chosen option must
        // close the popup.
        main.findViewById(R.id.img_read).performClick();
        NotificationMenuPopupActivity popup = AppRun.start(NotificationMenuPopupActivity.class, AppRun.nextStarted());
        AppRun.waitFor(() -> popup.findViewById(R.id.parent_cardview).getVisibility() == View.VISIBLE);
        popup.findViewById(option).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theMenuMarksAllReadAndHidesOrShowsTheReadOnes() {
        BottomNavActivity main = inbox("staff01", "staff-pass", 10);
        menu(main, R.id.cardview_setallread);
        // allMatch runs over the cards laid out at each poll, so the wait ends only when every
        // visible card is dimmed.
        AppRun.waitFor(() -> cards(main).keySet().stream().allMatch(title -> shownRead(main, title)));

        menu(main, R.id.cardview_hideallread);
        waitForCards(main, 0);
        AppRun.waitFor(() -> main.findViewById(R.id.lbl_no_data).getVisibility() == View.VISIBLE);
        // Hiding read messages when all are read empties the list and shows the empty label; the
        // choice is stored as 1 under read_stat_prefs.
        assertEquals(1, App.instance.readPrefs.getInt("read_stat_prefs", 0));

        // The same option toggles: tapping it again stores 0 and brings all ten cards back. Each
        // getInt default differs from the expected value, so a missing key fails the check.
        menu(main, R.id.cardview_hideallread);
        waitForCards(main, 10);
        assertEquals(0, App.instance.readPrefs.getInt("read_stat_prefs", 1));
    }

    /** Opens a 2FA message and waits for its button. */
    static GenericListActivity approval(BottomNavActivity main, String title) {
        Intent opened = open(main, title);
        assertEquals("2fa", opened.getStringExtra("type"));
        GenericListActivity screen = AppRun.start(GenericListActivity.class, opened);
        // The button may be absent or hidden until the 2FA content loads, so both conditions are
        // checked.
        AppRun.waitFor(() -> screen.findViewById(R.id.btn_single) != null && screen.findViewById(R.id.btn_single).getVisibility() == View.VISIBLE);
        return screen;
    }

    static String shownError() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the error text only while the latest dialog is showing and contains the error
        // view; any other dialog, or no dialog, gives null, which keeps waits on it polling.
        return d != null && d.isShowing() && d.findViewById(R.id.txt_app_submit_error) != null
                ? ((TextView) d.findViewById(R.id.txt_app_submit_error)).getText().toString() : null;
    }

    @Test
    public void approvingA2faRequestShowsSuccessClosesAndTheServerMarksItRead() throws Exception {
        BottomNavActivity main = inbox("staff01", "staff-pass", 10);
        GenericListActivity screen = approval(main, "Approve your sign-in to the staff portal");
        Button approve = screen.findViewById(R.id.btn_single);
        assertEquals("Approve", approve.getText().toString());
        approve.performClick();
        // Success is recognised by the latest dialog holding the success label, followed by the
        // screen finishing on its own.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lbl_success_text) != null);
        AppRun.waitFor(screen::isFinishing);
        AppRun.waitFor(() -> shownRead(main, "Approve your sign-in to the staff portal"));

        // the next sync brings the message back read from the server
        forgetInbox();
        waitForCards(main, 0);
        pullToRefresh(main);
        waitForCards(main, 10);
        // No detail was opened after the wipe, so the dimmed title can only come from the synced
        // data.
        assertTrue(shownRead(main, "Approve your sign-in to the staff portal"));
    }

    @Test
    public void anExpiredOrAlreadyAnswered2faRequestShowsTheServersReason() {
        BottomNavActivity main = inbox("staff01", "staff-pass", 10);
        GenericListActivity expired = approval(main, "Approve your sign-in to the finance portal");
        expired.findViewById(R.id.btn_single).performClick();
        AppRun.waitFor(() -> "This sign-in request has expired".equals(shownError()));
        // refused as expired: read here, and the screen stays for the user to read why
        AppRun.waitFor(() -> shownRead(main, "Approve your sign-in to the finance portal"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_app_err_cancel).performClick();
        assertFalse(expired.isFinishing());

        GenericListActivity answered = approval(main, "Approve your sign-in to the library portal");
        answered.findViewById(R.id.btn_single).performClick();
        AppRun.waitFor(() -> "This sign-in request was already answered".equals(shownError()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_app_err_cancel).performClick();
        // An already-answered request is the opposite case: cancelling its error closes the
        // screen, and the message stays unread.
        assertTrue(answered.isFinishing());
        assertFalse(shownRead(main, "Approve your sign-in to the library portal"));
    }
}

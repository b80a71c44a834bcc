/*
 * Robolectric tests that sign in through AppRun and drive the student-facing screens: the courses
 * and credits pager, the add/drop log and its search, the timetable cached in Room, money matters
 * with its statement and helplines, and inbox notifications. Asynchronous work is waited out by
 * advancing the main looper's simulated clock with settle() and until(), and Room is read on a
 * worker thread through room(). Pager screens are reached through page(), which waits for the
 * pager's adapter and then takes a fragment's view by index. The expected figures are what the
 * signed-in account's server data produces, and a staff account with no student record checks the
 * fallback panels.
 */
package my.solvovio.earlyedition;

import static my.solvovio.earlyedition.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import my.solvovio.earlyedition.model.Notification;
import my.solvovio.earlyedition.model.timetable.CourseClass;
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.view.courseandcredits.CncLogSearchActivity;
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.GenericListActivity;
import my.solvovio.earlyedition.view.moneymatters.MoneyMattersActivity;
import my.solvovio.earlyedition.view.moneymatters.SupportContactActivity;

@RunWith(RobolectricTestRunner.class)
public class StudentTest {

    /** Runs what the main looper has queued for the next three seconds (animations, delayed posts). */
    static void settle() {
        // Advancing the shadow looper's clock by a fixed three seconds lets delayed runnables and
        // animation frames fire, which idle() alone would not do for posts scheduled in the
        // future.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Waits for the condition while the main looper's clock runs on (delayed posts and animations happen). */
    static void until(java.util.function.BooleanSupplier condition) {
        // Each poll advances the looper clock by 100 ms before testing the condition, so
        // time-based posts move forward between checks; AppRun.waitFor decides how long to keep
        // polling.
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Room refuses the main thread: reads go through a worker, as the app's own do. */
    static <T> T room(Callable<T> read) throws Exception {
        // get() blocks the test thread until the read finishes, so the result or the read's
        // exception comes back to the caller; each call submits to a new single-thread executor.
        return Executors.newSingleThreadExecutor().submit(read).get();
    }

    /** A notification of this type arrives in the inbox; its card is tapped. */
    static void tapInboxCard(BottomNavActivity main, String type, String contentId, String title) throws Exception {
        // The notification is written straight into the app's Room instance, with status "NEW" and
        // its creation and update times set to now, so the inbox lists it on its next load.
        SolvovioRoomDatabase db = SolvovioRoomDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        Notification notification = new Notification(contentId, type, title, title, "University", "university", 0, null, null,
                contentId, now, null, null, "NEW", 0, 0, 0, now, now, null, null);
        room(() -> {
            db.notificationDao().addNotificationsNonSuspend(Collections.singletonList(notification));
            return null;
        });
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_inbox);
        // The card is located by its title text rather than by a fixed position, because other
        // notifications may sit before it in the list.
        RecyclerView inbox = main.findViewById(R.id.justin_recyclerview);
        // A one-element array lets the lambda below record the found view, since a lambda cannot
        // assign a captured local variable.
        View[] card = new View[1];
        until(() -> {
            // Every adapter position is scrolled into view and the looper idled, so that position
            // gets a bound ViewHolder; a position that is never bound would yield a null holder
            // and could not be matched.
            for (int i = 0; inbox.getAdapter() != null && i < inbox.getAdapter().getItemCount(); i++) {
                inbox.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = inbox.findViewHolderForAdapterPosition(i);
                if (holder != null && title.equals(text(holder.itemView, R.id.txt_title_noti))) card[0] = holder.itemView;
            }
            return card[0] != null;
        });
        // The click goes to the inner card view, not to the holder's root view, because that is
        // the view the test taps to open the notification.
        card[0].findViewById(R.id.cardview_justin).performClick();
    }

    /**
     * Waits for the pager to get an adapter, settles so its fragments are attached, then returns
     * the view of the fragment at that index in the fragment manager; this relies on the fragment
     * manager listing the pages in pager order (0 is the summary, 1 the list).
     */
    private static View page(FragmentActivity activity, int index) {
        VerticalViewPager pager = activity.findViewById(R.id.verticalviewpager);
        until(() -> pager.getAdapter() != null);
        settle();
        return activity.getSupportFragmentManager().getFragments().get(index).requireView();
    }

    /**
     * Signs in as the student, taps the tile, checks that the started intent carries the
     * undergraduate role, and launches the courses screen with that same intent.
     */
    private static CourseAndCreditActivity openCourses() {
        BottomNavActivity main = AppRun.signIn("student01", "student-pass");
        Intent started = Screens.tile(main, "Courses & Credits");
        assertEquals("UGRAD_GRP", started.getStringExtra("role"));
        return AppRun.start(CourseAndCreditActivity.class, started);
    }

    /**
     * Money matters is reached in two steps: the fragment callback starts the generic list screen,
     * which starts MoneyMattersActivity in turn, so the two nextStarted() calls must be made in
     * this order.
     */
    private static MoneyMattersActivity openMoneyMatters(BottomNavActivity main) {
        main.onFragmentInteraction("StudentFinance");
        AppRun.start(GenericListActivity.class, AppRun.nextStarted());
        return AppRun.start(MoneyMattersActivity.class, AppRun.nextStarted());
    }

    /**
     * The credit figures agree with one another: 120 needed minus 14 taken gives the 106 in the
     * list header. Clicking the newest semester expands it, so the item count goes from 2
     * semesters to 4, which puts that semester's courses in the two positions after it.
     */
    @Test
    public void myCoursesShowTheCreditSummaryAndTheSemestersNewestFirst() {
        CourseAndCreditActivity courses = openCourses();
        View summary = page(courses, 0);
        assertEquals("14", text(summary, R.id.txt_total_taken_val));
        assertEquals("120", text(summary, R.id.txt_total_to_grad));

        View list = page(courses, 1);
        assertEquals("106 more credit hours to graduate", text(list, R.id.header_asofdate));
        RecyclerView semesters = list.findViewById(R.id.course_list_rv);
        assertEquals(2, semesters.getAdapter().getItemCount());
        View newest = semesters.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024/2025-1", text(newest, R.id.parent_list_semester));
        assertEquals("7", text(newest, R.id.parent_list_credithour));
        newest.performClick();
        settle();
        assertEquals(4, semesters.getAdapter().getItemCount());
        View course = semesters.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("TMF2034", text(course, R.id.child_list_item_course_code));
        assertEquals("Data Structures", text(course, R.id.child_list_item_desc));
        assertEquals("Core", text(course, R.id.child_list_type));
    }

    /**
     * Four log rows load first; typing "dropped" into the toolbar's search view filters the list
     * to the single dropped course, which then sits at position 0.
     */
    @Test
    public void theAddDropLogListsEachChangeAndSearchFiltersIt() {
        CourseAndCreditActivity courses = openCourses();
        page(courses, 1).findViewById(R.id.btn_log).performClick();
        CncLogSearchActivity log = AppRun.start(CncLogSearchActivity.class, AppRun.nextStarted());
        RecyclerView rows = log.findViewById(R.id.log_rv);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        settle();
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Added ", text(first, R.id.log_flag));
        assertEquals("TMF2034 (1)", text(first, R.id.log_title));
        assertEquals("2024/2025-1", text(first, R.id.log_sem));

        Toolbar bar = log.findViewById(R.id.search_toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.course_action_search).getActionView()).setQuery("dropped", false);
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("TMX3023 (2)", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.log_title));
    }

    /**
     * Opening the companion tab is what triggers the timetable fetch; the test then reads Room
     * directly to check that the timetable header was stored under the student's matric number and
     * that both classes were stored, the first one with its code, venue and semester.
     */
    @Test
    public void theTimetableIsFetchedAndKeptInRoomWhenTheCompanionTabLoads() throws Exception {
        BottomNavActivity main = AppRun.signIn("student01", "student-pass");
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_companion);
        RecyclerView tiles = main.findViewById(R.id.companion_recyclerview);
        until(() -> tiles.getAdapter() != null && tiles.getVisibility() == View.VISIBLE);
        SolvovioRoomDatabase db = SolvovioRoomDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("student01", room(() -> db.timetableDao().getTimetable()).getMatricsNo());
        List<CourseClass> classes = room(() -> db.courseClassDao().getTimetableList());
        assertEquals(2, classes.size());
        assertEquals("TMF2034", classes.get(0).getCourseCode());
        assertEquals("Lecture Hall 1", classes.get(0).getVenue());
        assertEquals("2024/2025-1", classes.get(0).getSemesterCode());
    }

    /**
     * Besides the summary amounts, the last-payment date is expected to fall ten days before now
     * (10 × 86,400,000 ms), formatted with the app's short date format; the outstanding amount is
     * compared with its leading space included.
     */
    @Test
    public void moneyMattersShowsTheLastChargeLastPaymentOutstandingAndTheStatement() {
        BottomNavActivity main = AppRun.signIn("student01", "student-pass");
        Intent started = Screens.tile(main, "Money Matters");
        assertEquals("StudentFinance", started.getStringExtra("COMPANION_CODE"));
        AppRun.start(GenericListActivity.class, started);
        MoneyMattersActivity money = AppRun.start(MoneyMattersActivity.class, AppRun.nextStarted());
        View summary = page(money, 0);
        assertEquals("300.50", text(summary, R.id.txt_last_charge_amount));
        assertEquals("200.00", text(summary, R.id.txt_last_payment_amount));
        assertEquals(AppConstant.DATE_SHORT_FORMATTER.format(new java.util.Date(System.currentTimeMillis() - 10 * 86_400_000L)),
                text(summary, R.id.date_last_payment));
        assertEquals(" 350.50", text(summary, R.id.txt_debt_amount));
        assertEquals(View.GONE, money.findViewById(R.id.progress_view).getVisibility());

        View statement = page(money, 1);
        assertEquals("350.50", text(statement, R.id.header_amount));
        RecyclerView rows = statement.findViewById(R.id.stud_fin_detail_rv);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("Payment - counter", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.finance_desc));

        // pull to refresh fetches the statement again and shows it anew
        VerticalViewPager pager = money.findViewById(R.id.verticalviewpager);
        // The adapter instance is kept so the wait below can tell when the refresh has replaced
        // it, which shows that the statement was rebuilt from a new fetch.
        Object before = pager.getAdapter();
        money.onRefresh();
        until(() -> pager.getAdapter() != before);
        // Once the new adapter is in place, the swipe-refresh spinner must have been switched off.
        assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) money.findViewById(R.id.swiper_container)).isRefreshing());
    }

    @Test
    public void aFinanceCardInTheInboxOpensMoneyMattersWhichMarksItRead() throws Exception {
        BottomNavActivity main = AppRun.signIn("student01", "student-pass");
        // a code the server does not hold: the inbox's own sync would replace the seed's FIN-1
        tapInboxCard(main, "StudentFinance", "FIN-2", "Your statement is ready");
        Intent started = AppRun.nextStarted();
        // The intent defaults to true here, so the assertion only passes if the card explicitly
        // passes readStat as false for an unread notification.
        assertFalse(started.getBooleanExtra("readStat", true));
        AppRun.start(MoneyMattersActivity.class, started);
        SolvovioRoomDatabase db = SolvovioRoomDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        until(() -> {
            try {
                // The DAO method is a Kotlin suspend function, so from Java it is called inside
                // runBlocking with the continuation passed as its last argument, and all of this
                // runs on the worker thread that room() uses.
                Notification stored = room(() -> kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, next) -> db.notificationDao().getNotification("FIN-2", next)));
                return stored.getLocalReadStatus() == 1;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failed read is rethrown as
                // an AssertionError, which fails the test at once instead of polling on.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void financeHelplinesComeFromTheServerAndATapCallsTheNumber() {
        BottomNavActivity main = AppRun.signIn("student01", "student-pass");
        // The help layout is tapped on the summary page (index 0) of money matters.
        page(openMoneyMatters(main), 0).findViewById(R.id.need_help_layout).performClick();
        SupportContactActivity help = AppRun.start(SupportContactActivity.class, AppRun.nextStarted());
        until(() -> help.findViewById(R.id.cardView1).getVisibility() == View.VISIBLE);
        assertEquals("+10000000101", text(help.findViewById(R.id.parent_layout), R.id.txt_support_title1));
        assertEquals(View.VISIBLE, help.findViewById(R.id.cardView2).getVisibility());
        // With the server's helplines loaded, the first two contact cards are shown and the third
        // stays hidden.
        assertEquals(View.GONE, help.findViewById(R.id.cardView3).getVisibility());

        // The telephony feature and the CALL_PHONE permission are both set before the tap; the
        // test then expects a direct ACTION_CALL to the shown number rather than any other
        // outcome.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        help.findViewById(R.id.cardView1).performClick();
        Intent call = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+10000000101", call.getDataString());
    }

    @Test
    public void aStaffMemberWithNoStudentRecordGetsTheRetryAndNoRecordPanels() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        main.onFragmentInteraction("myCourse");
        CourseAndCreditActivity courses = AppRun.start(CourseAndCreditActivity.class, AppRun.nextStarted());
        // The retry panel appearing and the progress view being gone show that the failed load has
        // finished and been handled.
        until(() -> courses.findViewById(R.id.sc_retry_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, courses.findViewById(R.id.progress_view).getVisibility());

        MoneyMattersActivity money = openMoneyMatters(main);
        // Settling first lets the pending load of the money matters screen run before the wait for
        // its no-record panel begins.
        settle();
        until(() -> money.findViewById(R.id.sf_norecord_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, money.findViewById(R.id.progress_view).getVisibility());
    }
}

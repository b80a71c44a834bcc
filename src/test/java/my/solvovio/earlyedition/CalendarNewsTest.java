/*
 * Robolectric tests of the calendar, events, tenders, news and search screens as a signed-in user
 * drives them. Each test begins with AppRun.signIn (or InboxTest.inboxTab), so it runs in a fresh
 * app process with the main screen's first requests answered. From there it taps views, follows
 * each activity the app starts through AppRun.nextStarted and AppRun.start, and waits for
 * background work with until and settle. Some tests write items straight into EventRepo before
 * opening a list. For the add-to-calendar test, DeviceCalendar takes the place of the system
 * calendar provider.
 */
package my.solvovio.earlyedition;

import static my.solvovio.earlyedition.Screens.text;
import static my.solvovio.earlyedition.StudentTest.settle;
import static my.solvovio.earlyedition.StudentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.dto.EventFile;
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo;
import my.solvovio.earlyedition.view.almanac.AcademicCalendarActivity;
import my.solvovio.earlyedition.view.almanac.AcademicCalendarDetailFragment;
import my.solvovio.earlyedition.view.almanac.DetailCalendarActivity;
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.DetailFragment;
import my.solvovio.earlyedition.view.main.GenericListActivity;
import my.solvovio.earlyedition.view.search.SearchActivity;
import my.solvovio.earlyedition.view.travelclaim.EclaimDetailFragment;

/**
 * Robolectric gives each test method a new Application, but static fields such as
 * DeviceCalendar.events live on across tests in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarNewsTest {

    /**
     * Milliseconds in a day; item() uses it to date events, e.g. a start of now + 10 * DAY is ten
     * days ahead.
     */
    private static final long DAY = 86_400_000L;

    /** The device's calendar: one calendar the user may write to; inserted events are kept. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static so the test can read what the app inserted through the content resolver; the
         * events test clears it before registering the provider, because earlier tests in the JVM
         * may have filled it.
         */
        static final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so the resolver hands queries to it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection and order are all ignored: every query, for calendars or
            // anything else, gets this one-column cursor.
            MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            // A single row with id 7, so any lookup of writable calendars finds exactly one.
            calendars.addRow(new Object[]{7L});
            return calendars;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are kept as given, so a test can read back fields such as
            // CalendarContract.Events.TITLE.
            events.add(values);
            // The new row's id is the list size after adding: the first insert returns the uri
            // with /1 appended, the second /2.
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types are served.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted; zero rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is updated; zero rows are reported.
            return 0;
        }
    }

    private static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        // settle() runs first, so a fragment transaction started by the last tap has happened
        // before the frame is read.
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps the row at this position of a card list (row 0 is the list's header). */
    private static void tapRow(ListView list, int row) {
        // The position is all that counts here: the clicked view is null and the id is 0. Row 0 is
        // the header, so the first card is row 1.
        list.performItemClick(null, row, 0);
    }

    /** The view of a card list's row: its header (0), a card, or its footer (last). */
    private static View row(ListView list, int row) {
        // Asks the adapter for a fresh view (no view to reuse), so it works whether or not the
        // ListView has laid that row out on screen.
        return list.getAdapter().getView(row, null, list);
    }

    /**
     * Builds a published event with status New that starts ten days and ends eleven days from now;
     * created and modified are both the given time, and the content is the title wrapped in a
     * paragraph.
     */
    private static EventDetails item(int id, String category, String title, long created) {
        EventDetails e = new EventDetails();
        e.setId(id);
        e.setCategory(category);
        e.setTitle(title);
        e.setPublished(1);
        e.setStatus("New");
        e.setStartDate(new Timestamp(System.currentTimeMillis() + 10 * DAY));
        e.setEndDate(new Timestamp(System.currentTimeMillis() + 11 * DAY));
        e.setDateCreated(new Timestamp(created));
        e.setDateModified(new Timestamp(created));
        e.setContent("<p>" + title + "</p>");
        // An empty, non-null attachment list; a test that needs an attachment replaces it.
        e.setEventFileDTOList(new ArrayList<>());
        return e;
    }

    @Test
    public void academicCalendarShowsTheSubscribedCalendarsInTabsAndAnItemOpensItsDetail() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        AcademicCalendarActivity calendar = AppRun.start(AcademicCalendarActivity.class, Screens.tile(main, "Academic Calendar"));
        // nothing subscribed on this device yet: the retry panel fetches the calendars
        View retry = calendar.findViewById(R.id.cal_error_wrapper);
        // The panel only shows after the first load finds no calendars, so the test waits for it
        // before tapping refresh.
        until(() -> retry.getVisibility() == View.VISIBLE);
        calendar.findViewById(R.id.btn_cal_error_refresh).performClick();
        TabLayout tabs = calendar.findViewById(R.id.acad_tabs);
        // Waits because the refresh fills the tabs from background work.
        until(() -> tabs.getTabCount() == 2);
        assertEquals("Undergraduate", tabs.getTabAt(0).getText().toString());
        assertEquals("Public Holidays", tabs.getTabAt(1).getText().toString());
        ViewPager pager = calendar.findViewById(R.id.acad_viewpager);
        pager.setCurrentItem(1);
        settle();
        // Takes the second fragment from the manager, which assumes the manager lists the pages'
        // fragments in tab order.
        RecyclerView holidays = calendar.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.calendars_recyclerview);
        assertEquals(1, holidays.getAdapter().getItemCount());
        pager.setCurrentItem(0);
        settle();
        RecyclerView items = calendar.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.calendars_recyclerview);
        // The first tab has two items; the first row is then read to check its title and day
        // count.
        assertEquals(2, items.getAdapter().getItemCount());
        View first = items.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lectures begin", text(first, R.id.title));
        assertEquals("3", text(first, R.id.dayToGo));

        first.performClick();
        // The tap starts the detail activity through the system, so the test picks up that intent
        // and opens the screen itself.
        DetailCalendarActivity detail = AppRun.start(DetailCalendarActivity.class, AppRun.nextStarted());
        settle();
        assertEquals("Lectures begin", text(detail.getWindow().getDecorView(), R.id.txt_cal_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cal_detail_wrapper).getVisibility());
    }

    @Test
    public void aCalendarNotificationInTheInboxOpensTheCalendarItem() throws Exception {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        // Taps the inbox card of type academicCalendar whose id is 203; the calendar item's detail
        // is expected to open from it.
        StudentTest.tapInboxCard(main, "academicCalendar", "203", "National Day is a public holiday");
        DetailCalendarActivity detail = AppRun.start(DetailCalendarActivity.class, AppRun.nextStarted());
        // Waits because the detail shows only once its data has loaded in the background.
        until(() -> detail.findViewById(R.id.cal_detail_wrapper).getVisibility() == View.VISIBLE);
        assertEquals("National Day", text(detail.getWindow().getDecorView(), R.id.txt_cal_title));
    }

    @Test
    public void homeTabShowsTheWallpaperAndTheUpcomingEventsAndACardOpensItsDetail() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        Context app = RuntimeEnvironment.getApplication();
        // The checksum is stored when the home tab's wallpaper fetch completes, so its presence
        // marks that the fetch has finished.
        until(() -> app.getSharedPreferences("currentCheckSum", 0).getString("imageCheckSum", null) != null);
        // The stored checksum is expected to be 64 characters long.
        assertEquals(64, app.getSharedPreferences("currentCheckSum", 0).getString("imageCheckSum", "").length());
        String saved = app.getSharedPreferences("bgImageName", 0).getString("defaultFileName", null);
        // The wallpaper is saved under files/unimasnowdir with the name kept in the bgImageName
        // preferences.
        assertTrue(new File(app.getFilesDir(), "unimasnowdir/" + saved).isFile());

        RecyclerView upcoming = main.findViewById(R.id.upcoming_recyclerview);
        // Both conditions: the adapter may be set before its items arrive.
        until(() -> upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() == 2);
        // Lets the list lay out so the first position has a bound view holder.
        settle();
        View card = upcoming.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Research Week Opening", text(card, R.id.txt_event_title_up));
        assertEquals("5", text(card, R.id.dayToGo));
        card.performClick();
        Intent started = AppRun.nextStarted();
        // The card passes its event id under contentId; 101 is the id the test expects for this
        // event.
        assertEquals(101, started.getIntExtra("contentId", 0));
        GenericListActivity list = AppRun.start(GenericListActivity.class, started);
        View detail = shown(list).requireView();
        assertEquals("Research Week Opening", text(detail, R.id.title_detail));
        assertEquals("By Research Office", text(detail, R.id.postedBy));
        // Opening the detail marks the stored event read.
        assertEquals(1, EventRepo.INSTANCE.getEventDetails(101, "Event").getAlreadyRead());
    }

    @Test
    public void theWallpaperIsDownloadedOnlyWhenItsChecksumChanges() {
        AppRun.signIn("staff01", "staff-pass");
        Context app = RuntimeEnvironment.getApplication();
        until(() -> app.getSharedPreferences("bgImageName", 0).getString("defaultFileName", null) != null);
        String first = app.getSharedPreferences("bgImageName", 0).getString("defaultFileName", null);
        // the next start of the home tab sends the stored checksum: nothing new is fetched
        Robolectric.buildActivity(BottomNavActivity.class).setup();
        // Runs the looper for two seconds, giving any second download time to finish before the
        // checks.
        long end = System.currentTimeMillis() + 2000;
        until(() -> System.currentTimeMillis() > end);
        assertEquals(first, app.getSharedPreferences("bgImageName", 0).getString("defaultFileName", null));
        // Exactly one file in the folder shows no second wallpaper was saved beside the first.
        assertEquals(1, new File(app.getFilesDir(), "unimasnowdir").list().length);
    }

    @Test
    public void eventsListOpensTheDetailWhichAddsToTheDeviceCalendarAndShares() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        // Cleared before registering, since the static list can still hold inserts from an earlier
        // test.
        DeviceCalendar.events.clear();
        // Registered under the calendar authority, so the app's calendar queries and inserts reach
        // DeviceCalendar.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // Without these grants the app would not reach the calendar provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Intent started = Screens.tile(main, "Events");
        assertEquals("event", started.getStringExtra("COMPANION_CODE"));
        GenericListActivity list = AppRun.start(GenericListActivity.class, started);
        ListView cards = shown(list).requireView().findViewById(R.id.activity_googlecards_listview);
        // One card plus the list's header and footer rows.
        assertEquals(1 + 2, cards.getAdapter().getCount());
        tapRow(cards, 1);
        View detail = shown(list).requireView();
        assertEquals("Research Week Opening", text(detail, R.id.title_detail));
        assertEquals(View.GONE, detail.findViewById(R.id.attachment).getVisibility());

        detail.findViewById(R.id.fab_detail_add_cal).performClick();
        assertEquals(1, DeviceCalendar.events.size());
        assertEquals("Research Week Opening", DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals("Added to your calendar", ShadowToast.getTextOfLatestToast());
        // A second tap must not insert again: the count stays 1 and the toast changes.
        detail.findViewById(R.id.fab_detail_add_cal).performClick();
        assertEquals(1, DeviceCalendar.events.size());
        assertEquals("Already added to your calendar", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.fab_detail_share).performClick();
        Intent chooser = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent itself as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Research Week Opening\n"));
    }

    @Test
    public void tendersLoadMoreOfTheirOwnKindAndADetailOpensItsAttachments() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        List<EventDetails> tenders = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Tender i gets id 500 + i and was created (100 - i) minutes ago: Tender 1 (id 501) 99
        // minutes ago, Tender 20 (id 520) 80 minutes ago, so Tender 20 is the newest.
        for (int i = 1; i <= 20; i++) tenders.add(item(500 + i, "Tender", "Tender " + i, now - (100 - i) * 60_000L));
        EventFile file = new EventFile();
        file.setEvent(520);
        file.setFileType("pdf");
        file.setFileTitle("Specification");
        file.setFileUrl("https://news.campus.example/files/spec-520.pdf");
        // Index 19 is Tender 20, id 520, matching the file's event id.
        tenders.get(19).setEventFileDTOList(Collections.singletonList(file));
        assertTrue(EventRepo.INSTANCE.saveEventList(tenders));

        // Calls the activity's listener directly, the way a tap on the home tab would reach it.
        main.onFragmentInteraction("tender");
        GenericListActivity list = AppRun.start(GenericListActivity.class, AppRun.nextStarted());
        View page = shown(list).requireView();
        ListView cards = page.findViewById(R.id.activity_googlecards_listview);
        // The first page holds 15 of the 20 tenders, plus header and footer.
        assertEquals(15 + 2, cards.getAdapter().getCount());
        // The last row is the footer, which holds the load-more control.
        View loadMore = row(cards, cards.getAdapter().getCount() - 1).findViewById(R.id.loadMore);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        loadMore.performClick();
        // Waits because the next page loads in the background.
        until(() -> cards.getAdapter().getCount() > 15 + 2);

        // Row 1 is the newest tender, Tender 20, the one with the attachment.
        tapRow(cards, 1);
        View detail = shown(list).requireView();
        assertEquals("Tender 20", text(detail, R.id.title_detail));
        assertEquals("Specification", text(detail, R.id.attachmentButt));
        // With one attachment only the first button shows.
        assertEquals(View.GONE, detail.findViewById(R.id.attachmentButt2).getVisibility());
        detail.findViewById(R.id.attachmentButt).performClick();
        Intent open = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://news.campus.example/files/spec-520.pdf", open.getDataString());
    }

    @Test
    public void anEmptyListSaysSoAndOffersNoMore() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        GenericListActivity list = AppRun.start(GenericListActivity.class, Screens.tile(main, "News & Stories"));
        ListView cards = shown(list).requireView().findViewById(R.id.activity_googlecards_listview);
        // Only the header and the footer: the header shows the no-data text and the footer hides
        // load-more.
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("There are no news and stories at this moments.", text(row(cards, 0), R.id.noData));
        assertEquals(View.GONE, row(cards, 1).findViewById(R.id.loadMore).getVisibility());
    }

    private static SearchActivity search(String keyword) {
        // Built as the system would deliver a search, with the keyword under SearchManager.QUERY,
        // and opened directly rather than through nextStarted.
        Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchManager.QUERY, keyword);
        return AppRun.start(SearchActivity.class, intent);
    }

    @Test
    public void searchFindsStoredItemsAndOpensTheirDetail() {
        AppRun.signIn("staff01", "staff-pass");
        SearchActivity searching = search("research");
        ListView results = shown(searching).requireView().findViewById(R.id.activity_googlecards_listview);
        assertEquals(1 + 2, results.getAdapter().getCount());
        tapRow(results, 1);
        Fragment detail = shown(searching);
        assertTrue(detail instanceof DetailFragment);
        assertEquals("Research Week Opening", text(detail.requireView(), R.id.title_detail));

        // The first back leaves the detail for the results; the second finishes the activity.
        searching.onBackPressed();
        searching.onBackPressed();
        assertTrue(searching.isFinishing());
        // A new search whose single result is expected to be a claim, which opens in its own
        // detail fragment with an id argument.
        SearchActivity claims = search("kuching");
        ListView claimResults = shown(claims).requireView().findViewById(R.id.activity_googlecards_listview);
        assertEquals(1 + 2, claimResults.getAdapter().getCount());
        tapRow(claimResults, 1);
        Fragment claim = shown(claims);
        assertTrue(claim instanceof EclaimDetailFragment);
        assertNotNull(claim.requireArguments().getString("id"));
    }

    @Test
    public void searchOpensACalendarItemAndACourseAnnouncementInTheirOwnScreens() {
        // the student's calendars come with the sign-in's sync, their items for the student's role group
        AppRun.signIn("student01", "student-pass");
        long now = System.currentTimeMillis();
        // A course announcement created two days ago, saved directly so the search can find it
        // beside the calendar item.
        assertTrue(EventRepo.INSTANCE.saveEventList(Collections.singletonList(item(401, "MyCourseAnnouncement", "Mid-semester quiz briefing", now - 2 * DAY))));

        SearchActivity searching = search("mid-semester");
        ListView results = shown(searching).requireView().findViewById(R.id.activity_googlecards_listview);
        // Two results, the calendar break and the announcement, plus header and footer.
        assertEquals(2 + 2, results.getAdapter().getCount());
        // latest start first: the calendar's break, then the announcement
        tapRow(results, 1);
        Fragment calendarItem = shown(searching);
        assertTrue(calendarItem instanceof AcademicCalendarDetailFragment);
        assertEquals("Mid-semester break", text(calendarItem.requireView(), R.id.title_acadcal));
        // The duration the detail is expected to show for the break.
        assertEquals("8 days", text(calendarItem.requireView(), R.id.durationValue));

        searching.onBackPressed();
        // Looked up again, because going back rebuilds the results view.
        results = shown(searching).requireView().findViewById(R.id.activity_googlecards_listview);
        tapRow(results, 2);
        // A course announcement opens another activity rather than a detail fragment in the search
        // screen.
        assertEquals(CourseAndCreditActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshOnADeviceOutsideMalaysiaTimeStoresAndListsAnItemChangedAnHourAgo() throws Exception {
        // Kept so the finally block restores it and later tests in the same JVM run in the usual
        // zone.
        TimeZone zone = TimeZone.getDefault();
        // the device keeps UTC, eight hours behind the Malaysia time the last sync date is written in
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            BottomNavActivity main = InboxTest.inboxTab("staff01", "staff-pass");
            // the last sync was two hours ago, before the vacancy changed: the device has no copy of it
            EventRepo.INSTANCE.deleteEventById(104, "Vacancy");
            // Last sync at now - 2 h and a change at now - 1 h: an item changed since the last
            // sync falls inside the refresh window.
            InboxTest.lastSyncedAgo(2 * 3_600_000L);
            InboxTest.pullToRefresh(main);

            main.onFragmentInteraction("vacancy");
            GenericListActivity list = AppRun.start(GenericListActivity.class, AppRun.nextStarted());
            ListView cards = shown(list).requireView().findViewById(R.id.activity_googlecards_listview);
            // One card means the refresh stored the vacancy despite the device's zone.
            assertEquals(1 + 2, cards.getAdapter().getCount());
            tapRow(cards, 1);
            assertEquals("Laboratory assistant: closing date extended", text(shown(list).requireView(), R.id.title_detail));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

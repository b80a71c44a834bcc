/*
 * Robolectric tests that drive the staff directory, the expert detail and tab screens, the travel
 * claim list and the appraisal screen through their real views, after signing in with fixture
 * accounts. Most tests reach a screen the same way: they sign in, tap a companion tile, then open
 * the activity that the tap started. AppRun.waitFor polls until asynchronous loads have filled a
 * view, and assertions compare the shown text with the fixture records. RecyclerViews are measured
 * and laid out by hand so their rows exist as children before they are read. The @After hook
 * closes every opened screen so no state carries into the next test.
 */
package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static my.solvovio.earlyedition.Screens.open;
import static my.solvovio.earlyedition.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.dto.expert.Expert;
import my.solvovio.earlyedition.view.directory.ExpertContactActivityV2;
import my.solvovio.earlyedition.view.directory.ExpertContactDetailActivity;
import my.solvovio.earlyedition.view.directory.ExpertInfoActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.GenericListActivity;

/** Staff directory and experts, travel claims, my appraisal. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    // ---- jobs ----

    @Test
    public void theDirectoryTileListsDepartmentsAndASearchOrADepartmentListsItsStaff() {
        // The helper signs in as staff01 and returns only once the department adapter is set, so
        // the count below is already final.
        ExpertContactActivityV2 directory = openDirectory();
        RecyclerView departments = directory.findViewById(R.id.dept_recyclerview);
        // The five entries include the "All Departments" entry at position 0, so the Faculty of
        // Engineering sits at position 3.
        assertEquals(5, departments.getAdapter().getItemCount());
        // A RecyclerView binds no child views until it is laid out, so getChildAt would return
        // null without this step.
        layout(departments);
        assertEquals("All Departments", text(departments.getChildAt(0), R.id.dept_text_title));
        assertEquals("Faculty of Engineering", text(departments.getChildAt(3), R.id.dept_text_title));

        // A search replaces the department list with the contact ListView, which the next
        // assertion checks.
        List<String> found = search(directory, "lim");
        assertEquals(List.of("Lim Wei Ming"), found);
        assertEquals(View.GONE, departments.getVisibility());

        // a department lists its staff
        directory.findViewById(R.id.dept_toolbar).performClick();
        // The toolbar tap leaves the search results and brings the department list back.
        assertEquals(View.VISIBLE, departments.getVisibility());
        ((EditText) directory.findViewById(R.id.edtxt_search_query)).setText("");
        // The list was GONE and has just become visible again, so it is laid out once more to make
        // row 3 a bound child.
        layout(departments);
        // a row's ripple hands its click to the row inside
        ((android.view.ViewGroup) departments.getChildAt(3)).getChildAt(0).performClick();
        // Waits until the department's contact list is visible and holds a single row before the
        // names are read.
        AppRun.waitFor(() -> directory.findViewById(android.R.id.list).getVisibility() == View.VISIBLE && contacts(directory).size() == 1);
        assertEquals(List.of("Alia Hassan"), contacts(directory));
        // Opening a department also puts its name in the toolbar.
        assertEquals("Faculty of Engineering", text(directory, R.id.toolbar_dept_title));
    }

    @Test
    public void aPersonsDetailShowsTheirPostAndCallsThem() {
        // The helper searches the name, checks that exactly one person matches and opens that
        // person's detail screen.
        ExpertContactDetailActivity detail = openDetail("aminah");
        // The department line is built as post, " @ ", then department, and it is filled after the
        // screen opens, so the test waits for the "@".
        AppRun.waitFor(() -> text(detail, R.id.expert_department).contains("@"));
        assertEquals("Senior Lecturer @ Faculty of Computer Science and Information Technology", text(detail, R.id.expert_department));
        assertEquals("Dr. Aminah Rahman", text(detail, R.id.expert_name));
        assertEquals("+6082581234", text(detail, R.id.expert_phonenum));

        // Gives the shadow device the telephony feature and CALL_PHONE permission before the tap,
        // because a direct call needs both.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.phone_btn_view).performClick();
        Intent call = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI differs from the shown number: "+6082581234" is dialled as
        // "tel:082581234", with the leading +60 replaced by 0.
        assertEquals("tel:082581234", call.getDataString());

        // academic staff have an expertise profile
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_expertise_link).getVisibility());
        detail.findViewById(R.id.txt_expertise_link).performClick();
        // The profile link opens a page keyed by the staff number S1001.
        assertEquals("https://expert.university.example/profile/S1001", AppRun.nextStarted().getDataString());
    }

    @Test
    public void theExpertTabsListPublicationsResearchAndConsultancy() {
        ExpertContactDetailActivity detail = openDetail("aminah");
        // The research button starts ExpertInfoActivity with VISIBLE_PAGE 1, and the pager then
        // opens on page 1.
        detail.findViewById(R.id.fab_researches).performClick();
        Intent tabs = AppRun.nextStarted();
        assertEquals(1, tabs.getIntExtra("VISIBLE_PAGE", -1));
        ExpertInfoActivity info = open(ExpertInfoActivity.class, tabs);
        ViewPager pager = info.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());

        // The tab helper waits until the pager has created the fragment that holds this list.
        RecyclerView research = tab(info, R.id.research_recycler);
        AppRun.waitFor(() -> research.getAdapter() != null);
        assertEquals(1, research.getAdapter().getItemCount());
        layout(research);
        assertEquals("Resilient mobile services for rural campuses", text(research.getChildAt(0), R.id.expert_research_title));
        assertEquals("Fundamental Research Grant", text(research.getChildAt(0), R.id.research_grant_type));
        research.getChildAt(0).findViewById(R.id.research_overview_button).performClick();
        // The overview button opens a dialog, and the test reads the first researcher row at child
        // index 1 of that dialog.
        Dialog overview = ShadowDialog.getLatestDialog();
        android.widget.LinearLayout researchers = overview.findViewById(R.id.researcher_list_layout);
        assertEquals("Lim Wei Ming", ((TextView) researchers.getChildAt(1)).getText().toString());
        // The dialog is dismissed before the next tab is inspected.
        overview.dismiss();

        // The tab helper searches every created fragment, so it can also find the publications
        // list while page 1 is current.
        RecyclerView publications = tab(info, R.id.publication_recyclerview);
        AppRun.waitFor(() -> publications.getAdapter() != null);
        // articles, then books, then proceedings
        assertEquals(3, publications.getAdapter().getItemCount());
        layout(publications);
        assertEquals("Journal/Article", text(publications.getChildAt(0), R.id.expert_publication_type));
        assertEquals("Mobile Software Engineering in Practice", text(publications.getChildAt(1), R.id.expert_publication_title));

        // Moving to page 2 and idling the main looper lets the pager create the consultancy
        // fragment and run its load.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView consultancy = tab(info, R.id.consultancy_recycler);
        AppRun.waitFor(() -> consultancy.getAdapter() != null);
        layout(consultancy);
        assertEquals("State Library", text(consultancy.getChildAt(0), R.id.consultancy_client));
        // the tabs' progress wheels stop once their lists are in
        View tab = (View) consultancy.getParent().getParent().getParent();
        assertEquals(View.GONE, tab.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void theTravelClaimTileListsTheSyncedClaimsAndOpensOne() {
        // The tile helper also checks that the started intent carries the STAFF_GRP role.
        GenericListActivity claims = open(GenericListActivity.class, tile(AppRun.signIn("staff01", "staff-pass"), "Travel Claims"));
        assertEquals("eclaimTravel", claims.getIntent().getStringExtra("COMPANION_CODE"));
        ListView list = claims.findViewById(R.id.activity_googlecards_listview);
        // the header, one claim, the footer
        assertEquals(3, list.getAdapter().getCount());
        // Asking the adapter for position 1 binds the claim card directly, so the list needs no
        // layout.
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("Workshop travel to Kuching", text(card, R.id.title));
        assertEquals("APPROVED", text(card, R.id.statusClaim));
        assertEquals("456.00", text(card, R.id.totalClaim));

        // Position 1 is the claim because position 0 is the header.
        list.performItemClick(card, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The same detail checks are reused by the notification test, so both ways of opening the
        // claim must show the same data.
        assertClaimShown(claims);
    }

    @Test
    public void aClaimNotificationOpensItsClaim() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        // Reopening the main screen with notification-style extras, type "eclaimTravel" and a
        // contentId, makes it start the claim screen with that id as claimId.
        open(BottomNavActivity.class, new Intent(main, BottomNavActivity.class).putExtra("type", "eclaimTravel").putExtra("contentId", "TC-2026-0012"));
        Intent opened = AppRun.nextStarted();
        assertEquals("TC-2026-0012", opened.getStringExtra("claimId"));
        // Opening the started intent must show the same claim as a tap in the list.
        assertClaimShown(open(GenericListActivity.class, opened));
    }

    @Test
    public void theAppraisalTileShowsTheLatestResult() {
        GenericListActivity appraisal = open(GenericListActivity.class, tile(AppRun.signIn("staff01", "staff-pass"), "My Appraisal"));
        // The appraisal arrives after the screen opens, so the test waits for the description to
        // be non-empty.
        AppRun.waitFor(() -> text(appraisal, R.id.txt_myappraisal_desc).length() > 0);
        assertEquals("Excellent", text(appraisal, R.id.txt_myappraisal_desc));
        assertEquals("2025", text(appraisal, R.id.txt_myappraisal_year));
        assertEquals("Outstanding contribution to teaching and research.", text(appraisal, R.id.txt_myappraisal_remarks));
        // an APC result without a quote of its own
        assertEquals("You are super special!", text(appraisal, R.id.txt_myappraisal_added_txt));
        // The crown is shown for this result and stays GONE when there is no result.
        assertEquals(View.VISIBLE, appraisal.findViewById(R.id.top_crown).getVisibility());
    }

    // ---- rules and error paths ----

    @Test
    public void theVcIsFoundByVcAndAnUnknownNameIsNotFound() {
        ExpertContactActivityV2 directory = openDirectory();
        // A search for "vc" returns exactly one person.
        assertEquals(List.of("Maren Lindqvist"), search(directory, "vc"));

        ((EditText) directory.findViewById(R.id.edtxt_search_query)).setText("nobody");
        directory.findViewById(R.id.img_directory_search).performClick();
        // An unknown name gives a toast and no list, so the test waits for the toast text.
        AppRun.waitFor(() -> "Person not found in selected department".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNameAndADepartmentTagSearchOnlyThatDepartment() {
        ExpertContactActivityV2 directory = openDirectory();
        // the second word holds the tag of the Faculty of Engineering
        assertEquals(List.of("Alia Hassan"), search(directory, "alia engineering"));
        // The department tag in the query also switches the toolbar title to that department.
        assertEquals("Faculty of Engineering", text(directory, R.id.toolbar_dept_title));
    }

    @Test
    public void anUnknownClaimIdSaysSo() {
        AppRun.signIn("staff01", "staff-pass");
        // The claim id comes straight in the intent, without the tile, and an unknown id ends in a
        // toast.
        open(GenericListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GenericListActivity.class).putExtra("claimId", "TC-0000-0000"));
        AppRun.waitFor(() -> "Invalid claim id".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAResultTheAppraisalComesSoonAndARefusalOffersRetry() {
        // student01 has no appraisal result in the fixture.
        AppRun.signIn("student01", "student-pass");
        GenericListActivity none = open(GenericListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GenericListActivity.class).putExtra("COMPANION_CODE", "myAppraisal"));
        AppRun.waitFor(() -> text(none, R.id.txt_myappraisal_desc).length() > 0);
        assertEquals("Coming Soon", text(none, R.id.txt_myappraisal_desc));
        assertEquals(View.GONE, none.findViewById(R.id.top_crown).getVisibility());

        // the stored password no longer signs in
        App.instance.userDetailPrefs.edit().putString("ENCRYPTED_PWD", encrypt("wrong")).commit();
        GenericListActivity refused = open(GenericListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GenericListActivity.class).putExtra("COMPANION_CODE", "myAppraisal"));
        // A failed sign-in shows the retry layout and hides the progress wheel.
        AppRun.waitFor(() -> refused.findViewById(R.id.retry_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refused.findViewById(R.id.progress_view).getVisibility());
    }

    // ---- helpers ----

    /** The activities a test opened end with it, as the process would end them. */
    @After
    public void closeScreens() {
        // Each test signs in and opens screens again, so closing all of them keeps one test's
        // activities out of the next.
        Screens.closeAll();
    }

    /** Taps the companion tile with this title and returns the intent it starts, with the staff role. */
    private static Intent tile(BottomNavActivity main, String title) {
        Intent started = Screens.tile(main, title);
        assertEquals("STAFF_GRP", started.getStringExtra("role"));
        return started;
    }

    /** staff01 opens the directory from its tile; its departments are in. */
    private static ExpertContactActivityV2 openDirectory() {
        // Signs in again on every call, so each test starts from its own session.
        ExpertContactActivityV2 directory = open(ExpertContactActivityV2.class, tile(AppRun.signIn("staff01", "staff-pass"), "Staff Directory"));
        RecyclerView departments = directory.findViewById(R.id.dept_recyclerview);
        // Waits only for the adapter to be set and not for any row count; callers lay the list out
        // themselves.
        AppRun.waitFor(() -> departments.getAdapter() != null);
        return directory;
    }

    /** Types the query, taps search and returns the names listed. */
    private static List<String> search(ExpertContactActivityV2 directory, String query) {
        ((EditText) directory.findViewById(R.id.edtxt_search_query)).setText(query);
        directory.findViewById(R.id.img_directory_search).performClick();
        ListView list = directory.findViewById(android.R.id.list);
        // Both conditions are needed, because the list can become visible before its adapter is
        // set.
        AppRun.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        return contacts(directory);
    }

    /**
     * Reads each name by asking the adapter for its view, so rows need no layout, and gives an
     * empty list while no adapter is set.
     */
    private static List<String> contacts(Activity directory) {
        ListView list = directory.findViewById(android.R.id.list);
        List<String> names = new ArrayList<>();
        if (list.getAdapter() == null) return names;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.listview_item__friendNameTextView));
        }
        return names;
    }

    /** Searches the name and taps the one person found; returns the detail screen. */
    private static ExpertContactDetailActivity openDetail(String name) {
        ExpertContactActivityV2 directory = openDirectory();
        // Both callers pass "aminah", so the staff-number check below matches that one fixture
        // person.
        assertEquals(1, search(directory, name).size());
        ListView list = directory.findViewById(android.R.id.list);
        // A measure spec of 0 is UNSPECIFIED, and the layout box lets the ListView create child 0
        // so that child can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1800);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = AppRun.nextStarted();
        // The started intent carries the whole Expert as a serializable extra, and its staff
        // number is the check that the right row was tapped.
        assertEquals("S1001", ((Expert) started.getSerializableExtra("expert")).getStaffNo());
        return open(ExpertContactDetailActivity.class, started);
    }

    /** The list of the expert tab that holds this view, once the pager has made the tab. */
    private static RecyclerView tab(ExpertInfoActivity info, int listId) {
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals.
        RecyclerView[] found = new RecyclerView[1];
        AppRun.waitFor(() -> {
            for (Fragment f : info.getSupportFragmentManager().getFragments()) {
                // Every poll scans all fragments, and the last one whose view contains the id
                // wins.
                if (f.getView() != null && f.getView().findViewById(listId) != null) found[0] = f.getView().findViewById(listId);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void assertClaimShown(Activity claims) {
        // Waits for the claim view to exist and hold text, because the claim detail loads after
        // the screen opens.
        AppRun.waitFor(() -> claims.findViewById(R.id.claimID) != null && text(claims, R.id.claimID).length() > 0);
        assertEquals("TC-2026-0012", text(claims, R.id.claimID));
        assertEquals("Workshop travel to Kuching", text(claims, R.id.title_claim));
        // The detail shows totals with an "RM " prefix, while the list card shows the bare
        // "456.00".
        assertEquals("RM 456.00", text(claims, R.id.total_claim));
        assertEquals("RM 210.00", text(claims, R.id.mileadgeAllowanceTotal));
        assertEquals("Finance Clerk", text(claims, R.id.checkedBy));
    }

    /**
     * Encrypts a password with the AESCrypt call used here, so the test can write it as the stored
     * password.
     */
    private static String encrypt(String password) {
        try {
            return com.scottyab.aescrypt.AESCrypt.encrypt("AES_SEED_PLACEHOLDER", password);
        } catch (java.security.GeneralSecurityException e) {
            // A checked crypto failure is turned into an AssertionError so the test fails with its
            // cause.
            throw new AssertionError(e);
        }
    }

    /**
     * The 4000-pixel height fits every row of these short lists, so all of them become children.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }
}

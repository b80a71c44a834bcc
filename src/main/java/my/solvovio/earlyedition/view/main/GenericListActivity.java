/*
 * Hosts the app's list and detail screens in one content frame, chosen from launch extras or from
 * the fragments' listener callbacks. onCreate looks up the user's role in three places in turn:
 * the global app value, the app's role preferences, then this activity's own preferences. It then
 * reads the extras and opens only the first screen whose extras are present. List screens go
 * through smoothSwitchFragment, which posts the replace on switchHandler, while detail screens are
 * committed at once, and every transaction is added to the back stack. onStop drops a switch that
 * is still queued, and onBackPressed closes the activity when one back-stack entry remains,
 * returning to BottomNavActivity when cmdType was supplied.
 */
package my.solvovio.earlyedition.view.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.fcm.NotificationDto;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.view.aboutapp.AboutAppsActivity;
import my.solvovio.earlyedition.view.almanac.AcademicCalendarDetailFragment;
import my.solvovio.earlyedition.view.almanac.AcademicCalendarFragment;
import my.solvovio.earlyedition.view.appraisal.MyAppraisalFragment;
import my.solvovio.earlyedition.view.moneymatters.MoneyMattersActivity;
import my.solvovio.earlyedition.view.news.AnnouncementFragment;
import my.solvovio.earlyedition.view.news.ConferenceFragment;
import my.solvovio.earlyedition.view.news.EventFragment;
import my.solvovio.earlyedition.view.news.JustAddedFragment;
import my.solvovio.earlyedition.view.news.NewsFragment;
import my.solvovio.earlyedition.view.news.TenderFragment;
import my.solvovio.earlyedition.view.news.UpcomingFragment;
import my.solvovio.earlyedition.view.news.VacancyFragment;
import my.solvovio.earlyedition.view.search.SearchFragment;
import my.solvovio.earlyedition.view.travelclaim.EclaimDetailFragment;
import my.solvovio.earlyedition.view.travelclaim.EclaimFragment;

/**
 * Implements the listener interfaces of the list and detail fragments, so those fragments call
 * back here to open the next screen.
 */
public class GenericListActivity extends AppCompatActivity implements
        EclaimFragment.onEventListener,
        AnnouncementFragment.onEventListener,
        EventFragment.onEventListener,
        ConferenceFragment.onEventListener,
        TenderFragment.onEventListener,
        VacancyFragment.onEventListener,
        SearchFragment.onEventListener,
        NewsFragment.onEventListener,
        DetailFragment.OnEventListener, GenericDetailFragment.OnEventListener {

    NotificationDto notificationDto;
    String notiType;
    int eventId;
    String contentId;
    String type;
    String companionCode;
    String eclaimId;
    String gcmDetail = null;
    String genericId = null;
    String cmdType;
    String claimId = null;
    Toolbar mainToolbar;
    /**
     * Role tag passed to detail screens as role_tag; the detail openers fall back to AccountRepo
     * if onCreate left it null.
     */
    String role = null;
    boolean newIntent = false;
    /**
     * Handler on the thread that runs onCreate, used to defer list switches; switchRunnable holds
     * the most recently posted switch so onStop can remove it.
     */
    Handler switchHandler;
    Runnable switchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_list);
        mainToolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(mainToolbar);
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        // Focus goes to the content frame that every fragment transaction below replaces.
        frameLayout.requestFocus();

        role = App.instance.getGlobalRole();
        // Created here, so any smoothSwitchFragment call made after this point takes the posting
        // path.
        switchHandler = new Handler();

        // Each lookup runs only while role is still null, so the first non-null source wins.
        if (role == null) {
            SharedPreferences roles = App.instance.rolePreferences;
            role = roles.getString("role_tag", null);
        }
        if (role == null) {
            SharedPreferences roles = getSharedPreferences("role_prefs", MODE_PRIVATE);
            role = roles.getString("role_tag", null);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // eventId and contentId read the same key, and Bundle returns the default when the
            // stored type does not match: an int extra fills only eventId (contentId stays null),
            // and a String extra fills only contentId (eventId stays 0).
            eventId = extras.getInt("contentId", 0);
            contentId = extras.getString("contentId");
            genericId = extras.getString("genericId");
            claimId = extras.getString("claimId");
            type = extras.getString("type", null);
            companionCode = extras.getString("COMPANION_CODE", null);
            eclaimId = extras.getString("ECLAIM");
            notiType = extras.getString("type", null);
            cmdType = extras.getString("cmdType", null);

        }

        // After a recreation the fragment manager restores the shown screen itself.
        if (savedInstanceState != null) {
            return;
        }

        // Launch routes are tried in a fixed order and each returns, so extras carrying both a
        // positive int contentId with a type and a claimId open only the detail screen.
        if (eventId > 0 && type != null) {
            onDetailSelected(eventId, type, cmdType);
            return;
        }

        if (claimId != null) {
            onEclaimDetailSelected(claimId);
            return;
        }

        if (genericId != null && type != null) {
            onGenericMessageSelected(genericId, type, cmdType);
            return;
        }

        if (companionCode != null) {
            selectCompanion(companionCode);
            return;
        }

        // The approval screen needs the String form of contentId together with type exactly "2fa";
        // the same id sent as a positive int would match the detail route above instead.
        if (contentId != null && "2fa".equals(type)) {
            on2FaSelected(contentId, type, cmdType);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the stored intent and sets newIntent; the screen is not re-routed, since
        // the launch routing runs only in onCreate.
        setIntent(intent);
        newIntent = true;
    }

    @Override
    public void jumpActivity(int position) {
    }

    /**
     * Maps a code to a list screen; the list fragments get an empty argument bundle,
     * "StudentFinance" starts MoneyMattersActivity instead, and an unknown code does nothing.
     */
    public void selectCompanion(String code) {
        final Bundle args = new Bundle();
        Fragment newFragment;
        // Create a new Fragment to be placed in the activity layout
        switch (code) {
            case "event":
                newFragment = new EventFragment();
                newFragment.setArguments(args);
                smoothSwitchFragment(newFragment, "Events");
                return;
            case "announcement":
                newFragment = new AnnouncementFragment();
                newFragment.setArguments(args);
                smoothSwitchFragment(newFragment, "Announcements");
                return;
            case "myAppraisal":
                newFragment = new MyAppraisalFragment();
                smoothSwitchFragment(newFragment, "My Appraisal");
                return;
            case "tender":
                newFragment = new TenderFragment();
                newFragment.setArguments(args);
                smoothSwitchFragment(newFragment, "Tenders");
                return;
            case "vacancy":
                newFragment = new VacancyFragment();
                newFragment.setArguments(args);
                smoothSwitchFragment(newFragment, "Vacancies");
                return;
            case "conference":
                newFragment = new ConferenceFragment();
                newFragment.setArguments(args);
                smoothSwitchFragment(newFragment, "Conferences");
                return;
            case "eclaimTravel":
                newFragment = new EclaimFragment();
                newFragment.setArguments(args);
                smoothSwitchFragment(newFragment, "Travel Claims");
                return;
            case "news":
                smoothSwitchFragment(new NewsFragment(), "News & Stories");
                return;
            case "StudentFinance":
                startActivity(new Intent(GenericListActivity.this, MoneyMattersActivity.class));
                break;

        }
    }

    /**
     * Maps a menu position to a screen, storing the position as items_number wherever arguments
     * are set; for example, position 3 opens EclaimFragment with items_number 3 under tag "Travel
     * Claims". Positions 15 and 20 start other activities, and any unlisted position does nothing.
     */
    public void selectItem(int position) {
        // update the main content by replacing fragments
        final Bundle args = new Bundle();
        Fragment fragment;
        // Create a new Fragment to be placed in the activity layout
        switch (position) {
            case 1:
                fragment = new JustAddedFragment();
                args.putInt("items_number", position);
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Newly Added");
                return;
            case 2:
                args.putInt("items_number", position);
                fragment = new UpcomingFragment();
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Upcoming");
                return;//Upcoming Fragment

            case 9:
                args.putInt("items_number", position);
                fragment = new AcademicCalendarFragment();
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Academic Calendar");
                return;//Academic Calendar Fragment
            case 3:
                args.putInt("items_number", position);
                fragment = new EclaimFragment();
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Travel Claims");
                return;//Eclaim Fragment
            case 11:
                fragment = new MyAppraisalFragment();
                smoothSwitchFragment(fragment, "My Appraisal");
                return;
            case 4:
                args.putInt("items_number", position);
                fragment = new EventFragment();
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Events");
                return;//Event Fragment
            case 5:
                args.putInt("items_number", position);
                fragment = new AnnouncementFragment();
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Announcements");
                return;//Announcement Fragment
            case 6:
                args.putInt("items_number", position);
                fragment = new ConferenceFragment();
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Conferences");
                return;//Conference Fragment
            case 7:
                args.putInt("items_number", position);
                fragment = new TenderFragment();
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Tenders");
                return;//Tender Fragment
            case 8:
                args.putInt("items_number", position);
                fragment = new VacancyFragment();
                fragment.setArguments(args);
                smoothSwitchFragment(fragment, "Vacancies");
                return;//Vacancy Fragment

            case 15:
                // Zero for both animation resources asks for no transition animation.
                overridePendingTransition(0, 0);
                startActivity(new Intent(GenericListActivity.this, AboutAppsActivity.class));
                break;

            case 17:
                fragment = new NewsFragment();
                smoothSwitchFragment(fragment, "News & Stories");
                return;
            case 20:
                startActivity(new Intent(GenericListActivity.this, MoneyMattersActivity.class));
                break;
            default:
                return;
        }
    }

    /**
     * Smooth switching fragments
     *
     * @param fragment the fragment to show
     * @param tag      the tag of the fragment
     */
    private void smoothSwitchFragment(final Fragment fragment, final String tag) {
        // The switch is wrapped in a runnable and kept in the field, so onStop can cancel it if it
        // has not run yet.
        switchRunnable = () -> {
            // Replace whatever is in the fragment_container view with this fragment,
            // and add the transaction to the back stack so the user can navigate back
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, fragment, tag);
            transaction.addToBackStack(null);
            // Commit the transaction
            transaction.commit();
        };

        // Posting defers the commit to a later message on the handler's thread, for example until
        // onCreate has returned; with a null handler, the else branch commits right away using the
        // same steps.
        if (switchHandler != null) switchHandler.post(switchRunnable);
        else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, fragment, tag);
            transaction.addToBackStack(null);
            // Commit the transaction
            transaction.commit();
        }
    }

    @Override
    public void onEclaimDetailSelected(String id) {
        EclaimDetailFragment fragment = new EclaimDetailFragment();
        Bundle bundle = new Bundle();

        // The claim id travels as a String under "id"; onDetailTypeSelected converts its int id to
        // the same form for this fragment.
        bundle.putString("id", id);
        fragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.content_frame, fragment, "EclaimDetailFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Opens GenericDetailFragment with the id as a String, unlike onDetailSelected, which passes
     * an int; role falls back to AccountRepo's current role when every source in onCreate was
     * empty.
     */
    public void onGenericMessageSelected(String id, String type, String cmdType) {

        if(role == null){
            role = AccountRepo.INSTANCE.getCurrentRole();
        }
        
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putString("role_tag", role);
        bundle.putString("cmdType", cmdType);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        GenericDetailFragment genericFrag = new GenericDetailFragment();
        genericFrag.setArguments(bundle);

        ft.replace(R.id.content_frame, genericFrag, "genericDetailFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Same argument layout and role fallback as onGenericMessageSelected, but shows
     * ApprovalFragment under tag "approvalFragment".
     */
    public void on2FaSelected(String id, String type, String cmdType) {

        if(role == null){
            role = AccountRepo.INSTANCE.getCurrentRole();
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putString("role_tag", role);
        bundle.putString("cmdType", cmdType);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ApprovalFragment approvalFrag = new ApprovalFragment();
        approvalFrag.setArguments(bundle);

        ft.replace(R.id.content_frame, approvalFrag, "approvalFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (switchHandler != null)
            try {
                // Removes the runnable held in switchRunnable, so a queued switch is not committed
                // after the activity has stopped, when the fragment manager may already have saved
                // its state and a commit would throw.
                switchHandler.removeCallbacks(switchRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Opens the detail view of a selected item.
     *
     * @param id   of the article being clicked.
     * @param type the type of the article
     */
    @Override
    public void onDetailSelected(int id, String type, String cmdType) {

        if(role == null){
            role = AccountRepo.INSTANCE.getCurrentRole();

        }

        // The role is copied into the arguments at call time, so a later change to the field does
        // not reach this fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("type", type);
        bundle.putString("role_tag", role);
        bundle.putString("cmdType", cmdType);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(bundle);

        ft.replace(R.id.content_frame, detailFragment, "DetailFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * @param id       of the article being clicked.
     * @param category the category of the article
     */
    @Override
    public void onDetailTypeSelected(int id, String category) {
        // Categories are checked in order: claims and the academic-calendar groups get their own
        // detail fragments, academic announcements are ignored, course announcements go to
        // jumpActivity(18), and anything else opens DetailFragment.
        if ("MyClaim".equals(category)) {
            EclaimDetailFragment fragment = new EclaimDetailFragment();
            Bundle bundle = new Bundle();

            // An id of 42 becomes "42", the String form that onEclaimDetailSelected also uses.
            bundle.putString("id", String.valueOf(id));
            fragment.setArguments(bundle);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.replace(R.id.content_frame, fragment, "EclaimDetailFragment");
            ft.addToBackStack(null);
            ft.commit();
            return;
        }

        if ("UGRAD_GRP".equals(category) || "PREU_GRP".equals(category) || "PGRAD_GRP".equals(category)) {
            AcademicCalendarDetailFragment fragment = new AcademicCalendarDetailFragment();
            Bundle bundle = new Bundle();

            bundle.putInt("id", id);
            fragment.setArguments(bundle);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.replace(R.id.content_frame, fragment, "AcademicCalendarDetailFragment");
            ft.addToBackStack(null);
            ft.commit();
            return;
        }

        if ("AcademicOtherAnnouncement".equals(category) || "AcademicAnnouncement".equals(category)) {
            return;
        }

        // MyCourseAnnouncement
        if ("MyCourseAnnouncement".equals(category)) {
            jumpActivity(18);

            return;
        }

        // This fallback passes the category rather than the type, role_tag and cmdType that
        // onDetailSelected sends.
        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("id", id);
        bundle.putString("category", category);
        detailFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.content_frame, detailFragment, "DetailFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onTaskFinished() {

    }

    @Override
    public void onBackPressed() {
        // One entry means the first screen this activity opened is showing; popping it would leave
        // the content frame empty, so the activity closes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // Check FCM intent flag;
            if (cmdType != null) {
                // Move to BottomNav activity
                Intent moveIntent = new Intent(GenericListActivity.this, BottomNavActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // REORDER_TO_FRONT brings an existing BottomNavActivity forward rather than
                // creating another, and the extra marks this return with tag "fromGcm".
                moveIntent.putExtra("tag", "fromGcm");
                startActivity(moveIntent);
            }

            // finish runs whether or not cmdType is set, so a launch without it simply closes this
            // activity.
            finish();
        } else
            super.onBackPressed();
    }
}

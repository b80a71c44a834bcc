/*
 * Sets up the main screen and routes the user from it to the other screens. Creating it resolves
 * the user's role, builds a four-page pager driven by the bottom navigation, fetches the account's
 * subscriptions and then records whether the user has a payment module. Extras on the launching
 * intent, or on a later one through onNewIntent, can reopen the scanner, show the inbox or open a
 * notification's target screen. The scanner and the companion modules open from here too, and most
 * launched screens get the resolved role as the "role" extra.
 */
package my.solvovio.earlyedition.view.main;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.databinding.ActivityBottomNavBinding;
import my.solvovio.earlyedition.dto.Subscription;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionRepo;
import my.solvovio.earlyedition.util.ApiCompatHelper;
import my.solvovio.earlyedition.util.CheckUrl;
import my.solvovio.earlyedition.view.account.AccountFragment;
import my.solvovio.earlyedition.view.almanac.DetailCalendarActivity;
import my.solvovio.earlyedition.view.attendance.ScanAttendanceActivity;
import my.solvovio.earlyedition.view.attendance.ScanInitiator;
import my.solvovio.earlyedition.view.attendance.UniversalScanner;
import my.solvovio.earlyedition.view.companion.CompanionFrag;
import my.solvovio.earlyedition.view.conversation.ConversationActivity;
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity;
import my.solvovio.earlyedition.view.directory.ExpertContactActivityV2;
import my.solvovio.earlyedition.view.holos.HolosWebViewActivity;
import my.solvovio.earlyedition.view.leave.dashboard.LeaveMainActivity;
import my.solvovio.earlyedition.view.moneymatters.MoneyMattersActivity;
import my.solvovio.earlyedition.view.notification.InboxFragment;
import my.solvovio.earlyedition.view.sos.SosMainActivity;
import my.solvovio.earlyedition.view.support.main.SupportSplashActivity;
import my.solvovio.earlyedition.view.tapao.TapaoMain;
import my.solvovio.earlyedition.view.unimaspay.PayMain;
import my.solvovio.earlyedition.view.upcoming.PictureWallFragment;
import my.solvovio.earlyedition.view.upcoming.UpcomingFragV2;
import my.solvovio.earlyedition.view.upcoming.UpcomingLiveListFrag;
import my.solvovio.earlyedition.viewmodel.RegistrationViewModel;
import my.solvovio.earlyedition.viewmodel.SubscriptionViewModel;

/**
 * The main screen: four tabs under a bottom navigation (home and upcoming events, the companion
 * tiles, the inbox, the virtual ID), the toolbar and the scan button. It opens the module a
 * companion tile names, and the screen a notification or another screen sends it back for.
 */
public class BottomNavActivity extends AppCompatActivity implements CompanionFrag.OnFragmentInteractionListener,
        PictureWallFragment.OnFragmentInteractionListener, UpcomingLiveListFrag.OnFragmentInteractionListener {

    /**
     * These are pager positions and also indexes into the navigation menu in showTab, so their
     * order must match both TAB_ITEMS and the menu's items.
     */
    static final int TAB_HOME = 0, TAB_COMPANION = 1, TAB_INBOX = 2, TAB_VIRTUAL_ID = 3;
    private static final int RC_CAMERA_PERMISSION = 2001;
    /**
     * An id's index here is the page it selects, and getCount is this array's length. Adding a tab
     * therefore needs an id here and a case in getItem.
     */
    private static final int[] TAB_ITEMS = {R.id.nav_home, R.id.nav_companion, R.id.nav_inbox, R.id.nav_virtual_id};

    ActivityBottomNavBinding binding;
    RegistrationViewModel registrationViewModel;
    CompositeDisposable disposable = new CompositeDisposable();
    String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBottomNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.mainToolbar);

        // Each fallback runs only while the role is still null: the app's global role first, then
        // the stored role_tag, then the account repository. All three can come up empty, leaving
        // role null.
        role = App.instance.getGlobalRole();
        if (role == null) role = App.instance.rolePreferences.getString("role_tag", null);
        if (role == null) role = AccountRepo.INSTANCE.getCurrentRole();

        // The one-argument adapter delivers setUserVisibleHint, which the tabs load their data on.
        binding.btmnavViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // TAB_HOME has no case of its own, so position 0, like any unmatched position,
                // gets UpcomingFragV2.
                switch (position) {
                    case TAB_COMPANION:
                        return CompanionFrag.newInstance(role);
                    case TAB_INBOX:
                        return InboxFragment.Companion.newInstance();
                    case TAB_VIRTUAL_ID:
                        return AccountFragment.Companion.newInstance();
                    default:
                        return new UpcomingFragV2();
                }
            }

            @Override
            public int getCount() {
                return TAB_ITEMS.length;
            }
        });
        // With four pages, a limit of three keeps every page attached once created, so switching
        // tabs does not rebuild them.
        binding.btmnavViewpager.setOffscreenPageLimit(TAB_ITEMS.length - 1);
        binding.navigationView.setOnItemSelectedListener(item -> {
            // An id that is not in TAB_ITEMS changes no page. Returning true still shows the item
            // as selected.
            for (int i = 0; i < TAB_ITEMS.length; i++) {
                if (TAB_ITEMS[i] == item.getItemId()) binding.btmnavViewpager.setCurrentItem(i, false);
            }
            return true;
        });
        binding.fabScan.setOnClickListener(v -> openScanner());

        // Payment QR codes are taken only from a user subscribed to a payment module.
        registrationViewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        refreshSubscriptions();

        // Extras are skipped on recreation so that a rotation does not replay a notification.
        // Intents that arrive later come through onNewIntent instead.
        if (savedInstanceState == null) handleExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would still return the intent the activity was first created
        // with.
        setIntent(intent);
        handleExtras(intent);
    }

    /** The module list of the account, saved for the companion tiles. */
    private void refreshSubscriptions() {
        SubscriptionViewModel subscriptions = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        binding.progressbarMain.setVisibility(View.VISIBLE);
        // Only the exact role "guest" uses the guest fetch. Any other role, null included, uses
        // the account fetch. The subscription is held in disposable and cleared in onDestroy.
        disposable.add(("guest".equals(role) ? subscriptions.fetchSubscriptionGuest() : subscriptions.fetchSubscription(this))
                .subscribe(list -> {
                    // A null or empty list keeps the stored list as it was. Success and error both
                    // end in subscriptionsReady, so the progress bar always hides.
                    if (list != null && !list.isEmpty()) SubscriptionRepo.INSTANCE.saveSubscriptionList(list);
                    subscriptionsReady();
                }, error -> subscriptionsReady()));
    }

    private void subscriptionsReady() {
        binding.progressbarMain.setVisibility(View.GONE);
        // The result is kept on App, where other screens read whether payment QR codes are
        // accepted.
        registrationViewModel.checkIfSubscribeToPaymentModule()
                .observe(this, subscribed -> App.instance.setSubscribeToPaymentModule(subscribed));
    }

    /** Extras from other screens and notifications. */
    private void handleExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        // Only the first matching case runs. "lite_to_adv" stores adv_scanner, so openScanner then
        // picks ScanInitiator; "fromGcm" only shows the inbox; any other non-null "type" also
        // opens that notification.
        if ("lite_to_adv".equals(extras.getString("change_scanner"))) {
            getSharedPreferences("scanner_type", MODE_PRIVATE).edit().putString("scanner_type", "adv_scanner").apply();
            openScanner();
        } else if ("fromGcm".equals(extras.getString("tag"))) {
            showTab(TAB_INBOX);
        } else if (extras.getString("type") != null) {
            showTab(TAB_INBOX);
            openNotification(extras.getString("type"), extras.getString("contentId"), extras.getString("message"),
                    extras.getString("commandType"));
        }
    }

    void showTab(int tab) {
        // After the pager's first layout, when its tabs are attached and can load on being shown.
        binding.btmnavViewpager.post(() -> binding.btmnavViewpager.setCurrentItem(tab, false));
        binding.navigationView.getMenu().getItem(tab).setChecked(true);
    }

    /** A notification's content, opened as its inbox card opens it, with the push's command as cmdType. */
    private void openNotification(String type, String contentId, String message, String commandType) {
        Intent target;
        // type is never null here, because handleExtras calls this only when the "type" extra is
        // set.
        switch (type) {
            case "eclaimTravel":
                // These three types all open GenericListActivity, but each passes contentId under
                // a different key.
                target = new Intent(this, GenericListActivity.class).putExtra("claimId", contentId).putExtra("type", type);
                break;
            case "general":
                target = new Intent(this, GenericListActivity.class).putExtra("genericId", contentId).putExtra("type", type);
                break;
            case "2fa":
                target = new Intent(this, GenericListActivity.class).putExtra("contentId", contentId).putExtra("type", type);
                break;
            case "myCourse":
                target = new Intent(this, CourseAndCreditActivity.class).putExtra("contentId", contentId).putExtra("readStat", false);
                break;
            case "StudentFinance":
                target = new Intent(this, MoneyMattersActivity.class).putExtra("contentId", contentId).putExtra("readStat", false);
                break;
            case "academicCalendar":
                target = new Intent(this, DetailCalendarActivity.class).putExtra("contentId", contentId);
                break;
            case "VEHICLE_USER":
            case "VEHICLE_COP":
                target = new Intent(this, ConversationActivity.class).putExtra("topic-code", contentId).putExtra("chat-type", type);
                break;
            case "openUrl":
                // Only the text before the first '@' counts as the link, trimmed. For example, "A
                // @ B" gives "A". Text without an '@' is used whole.
                String url = message != null && message.contains("@") ? message.substring(0, message.indexOf('@')).trim() : message;
                // The link opens only if CheckUrl accepts it, and this branch returns before
                // cmdType and role are added.
                if (url != null && CheckUrl.INSTANCE.checkUrl(url)) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            default:
                try {
                    // Unlisted types need a numeric contentId, which is passed as an int. A
                    // non-numeric or null contentId throws NumberFormatException, and nothing
                    // opens.
                    target = new Intent(this, GenericListActivity.class).putExtra("contentId", Integer.parseInt(contentId)).putExtra("type", type);
                } catch (NumberFormatException e) {
                    return;
                }
        }
        // Every branch that reaches here adds the push's command type and the role.
        startActivity(target.putExtra("cmdType", commandType).putExtra("role", role));
    }

    /** The scanner the scanner_type preference names: the advanced one unless the lite one was chosen. */
    void openScanner() {
        // Below API 23 the camera permission is granted at install, so the check is skipped. After
        // a request this returns, and onRequestPermissionsResult calls back in once the permission
        // is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ApiCompatHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERMISSION);
            return;
        }
        SharedPreferences scanner = getSharedPreferences("scanner_type", MODE_PRIVATE);
        String type = scanner.getString("scanner_type", null);
        // No stored value, or "adv_scanner", opens ScanInitiator. Any other value, such as the
        // "lite_scanner" that the advanced scanner's switch stores, opens UniversalScanner.
        Class<?> screen = type == null || "adv_scanner".equals(type) ? ScanInitiator.class : UniversalScanner.class;
        startActivity(new Intent(this, screen).putExtra("role", role));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result array leaves the scanner closed without any message.
        if (requestCode == RC_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openScanner();
        }
    }

    /** A companion tile's code: the module it opens. */
    @Override
    public void onFragmentInteraction(String code) {
        // Null codes and codes not listed below are ignored, and no screen opens.
        if (code == null) return;
        Intent intent;
        switch (code) {
            case "event":
            case "announcement":
            case "myAppraisal":
            case "tender":
            case "vacancy":
            case "conference":
            case "eclaimTravel":
            case "news":
            case "StudentFinance":
                // These modules share one list screen, which tells them apart by the
                // COMPANION_CODE extra.
                intent = new Intent(this, GenericListActivity.class).putExtra("COMPANION_CODE", code);
                break;
            case "myCourse":
                intent = new Intent(this, CourseAndCreditActivity.class);
                break;
            case "wallet":
            case "SOLVOVIOPay":
                intent = new Intent(this, PayMain.class);
                break;
            case "tapao":
                intent = new Intent(this, TapaoMain.class);
                break;
            case "solvovioExpert":
                intent = new Intent(this, ExpertContactActivityV2.class);
                break;
            case "attendance":
                intent = new Intent(this, ScanAttendanceActivity.class);
                break;
            case "sos":
                intent = new Intent(this, SosMainActivity.class);
                break;
            case "helpdesk":
                intent = new Intent(this, SupportSplashActivity.class);
                break;
            case "leave":
                intent = new Intent(this, LeaveMainActivity.class);
                break;
            case "holos":
                intent = new Intent(this, HolosWebViewActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent.putExtra("role", role));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes a subscription fetch that is still pending, so its callbacks cannot
        // touch this activity's views after destruction.
        disposable.clear();
    }
}

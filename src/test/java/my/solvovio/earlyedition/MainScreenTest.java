/*
 * Robolectric tests for the main bottom-navigation screen. Each test signs in through AppRun, or
 * goes through the guest sign-up, then switches tabs by selecting navigation items and waits with
 * AppRun.waitFor for data that loads asynchronously. It then checks the companion tiles, the
 * virtual ID cards, the scan button and the screens opened from notification intents. Screen
 * changes are checked on the intents AppRun.nextStarted hands back, by their component class and
 * extras. The two helpers select the companion tab, lay out its list and find a tile by its title.
 */
package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionRepo;
import my.solvovio.earlyedition.view.attendance.ScanInitiator;
import my.solvovio.earlyedition.view.attendance.UniversalScanner;
import my.solvovio.earlyedition.view.leave.dashboard.LeaveMainActivity;
import my.solvovio.earlyedition.view.login.AgreementWebViewActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.BottomNavViewPager;
import my.solvovio.earlyedition.view.main.GenericListActivity;
import my.solvovio.earlyedition.view.main.RegActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Selecting the navigation item is what switches the pager to the companion tab. A
     * RecyclerView only creates child views during layout, so without the measure and layout
     * below, getChildCount would stay 0 and tile() could find nothing.
     */
    private static RecyclerView companionTiles(BottomNavActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_companion);
        RecyclerView tiles = main.findViewById(R.id.companion_recyclerview);
        // The adapter is null-checked before its count is read. Visibility is part of the
        // condition, so the list is not laid out while it is still hidden.
        AppRun.waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0 && tiles.getVisibility() == View.VISIBLE);
        // A measure spec of 0 is UNSPECIFIED with size 0. The 1080 by 4000 layout bounds then
        // decide how many tiles get views.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 4000);
        return tiles;
    }

    /**
     * Only tiles that are attached children after layout are searched, so a tile outside the 4000
     * pixel area would not be found. A missing title ends in an AssertionError that names it.
     */
    private static View tile(RecyclerView tiles, String title) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View card = tiles.getChildAt(i);
            if (title.equals(((TextView) card.findViewById(R.id.txt_title)).getText().toString())) return card;
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void theTabsShowAndTheCompanionTilesOpenTheirModules() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        BottomNavigationView nav = main.findViewById(R.id.navigation_view);
        // The bottom navigation has four entries.
        assertEquals(4, nav.getMenu().size());
        RecyclerView tiles = companionTiles(main);
        // Page index 1 of the pager is the companion tab.
        assertEquals(1, ((BottomNavViewPager) main.findViewById(R.id.btmnav_viewpager)).getCurrentItem());
        // A staff account gets 14 tiles, against 10 for the student account and 3 for a guest in
        // the tests below.
        assertEquals(14, tiles.getAdapter().getItemCount());
        // a wallet subscription turns payment QR codes on
        assertTrue(App.instance.isSubscribeToPaymentModule());

        tile(tiles, "Leave").performClick();
        Intent leave = AppRun.nextStarted();
        // The Leave tile passes the user's role group, here STAFF_GRP, to the leave module.
        assertEquals(LeaveMainActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals("STAFF_GRP", leave.getStringExtra("role"));
        tile(tiles, "Events").performClick();
        Intent events = AppRun.nextStarted();
        // Events opens the shared list screen, and COMPANION_CODE tells that screen which module
        // to list.
        assertEquals(GenericListActivity.class.getName(), events.getComponent().getClassName());
        assertEquals("event", events.getStringExtra("COMPANION_CODE"));
    }

    @Test
    public void aGuestsCompanionTabShowsTheGuestsTilesAndATileOpensItsModule() {
        RegActivity reg = AppRun.launch();
        // The guest button sits on the fragment hosted in intro_frame; the agreement screen comes
        // next, and agreeing starts the main screen.
        login(reg).requireView().findViewById(R.id.btn_guest).performClick();
        AgreementWebViewActivity agreement = AppRun.start(AgreementWebViewActivity.class, AppRun.nextStarted());
        agreement.findViewById(R.id.btn_agreement_agree).performClick();
        BottomNavActivity main = AppRun.start(BottomNavActivity.class, AppRun.nextStarted());
        // The main screen's progress bar must be hidden before the tab is switched.
        AppRun.waitFor(() -> main.findViewById(R.id.progressbar_main).getVisibility() != View.VISIBLE);
        // a guest has no stored credentials: the timetable is not fetched and the tiles show anyway
        RecyclerView tiles = companionTiles(main);
        assertEquals(3, tiles.getAdapter().getItemCount());
        tile(tiles, "News & Stories").performClick();
        Intent news = AppRun.nextStarted();
        assertEquals(GenericListActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("news", news.getStringExtra("COMPANION_CODE"));
    }

    @Test
    public void pullToRefreshBringsTheModulesBackFromTheServer() throws Exception {
        BottomNavActivity main = AppRun.signIn("student01", "student-pass");
        RecyclerView tiles = companionTiles(main);
        assertEquals(10, tiles.getAdapter().getItemCount());
        // Clearing the local subscriptions means the count checked afterwards can only come from
        // the refresh.
        SubscriptionRepo.INSTANCE.clearSubscription();
        SwipeRefreshLayout swipe = main.findViewById(R.id.companion_swipelayout);
        // The swipe gesture is not simulated; instead the listener stored in SwipeRefreshLayout's
        // private mListener field is read by reflection and called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppRun.waitFor(() -> tiles.getVisibility() == View.VISIBLE && !swipe.isRefreshing());
        // Only top-level subscriptions (those with no parent code) become tiles, so their count
        // matches the 10 tiles the student saw before clearing.
        assertEquals(10, SubscriptionRepo.INSTANCE.getSubscriptionList().stream().filter(s -> s.getParentCode() == null).count());
    }

    @Test
    public void theVirtualIdTabShowsTheUsersCardsWithQrCodes() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_virtual_id);
        RecyclerView cards = main.findViewById(R.id.virtual_id_viewpager);
        AppRun.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        // one person: the business card, then the staff card, its patron card and its contact card
        assertEquals(4, cards.getAdapter().getItemCount());
        // Laying out the list makes the first card exist as a child, so its QR image can be
        // checked for a drawable.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1800);
        assertNotNull(((ImageView) ((ViewGroup) cards.getChildAt(0)).findViewById(R.id.img_qrcode)).getDrawable());
    }

    @Test
    public void whenTheServiceRefusesTheVirtualIdTabBuildsTheCardsFromTheStoredAccount() throws Exception {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        // The stored password is replaced with an encrypted wrong one, so the virtual ID request
        // made with the stored credentials is refused and the tab falls back to the saved account.
        App.instance.userDetailPrefs.edit().putString("ENCRYPTED_PWD", AESCrypt.encrypt("AES_SEED_PLACEHOLDER", "wrong")).commit();
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_virtual_id);
        RecyclerView cards = main.findViewById(R.id.virtual_id_viewpager);
        AppRun.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        // from the account saved at sign-in: the business card, the staff card and its contact card
        assertEquals(3, cards.getAdapter().getItemCount());
        // A snackbar explains that the cards may be stale.
        assertEquals("Unable to connect. Info displayed may not be the latest.", Screens.snackbar(main));
    }

    @Test
    public void aGuestSeesTheVirtualIdNotice() {
        RegActivity activity = AppRun.launch();
        login(activity).requireView().findViewById(R.id.btn_guest).performClick();
        my.solvovio.earlyedition.view.login.AgreementWebViewActivity agreement =
                AppRun.start(my.solvovio.earlyedition.view.login.AgreementWebViewActivity.class, AppRun.nextStarted());
        agreement.findViewById(R.id.btn_agreement_agree).performClick();
        BottomNavActivity main = AppRun.start(BottomNavActivity.class, AppRun.nextStarted());
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_virtual_id);
        // No assert follows; the test relies on this wait for the guest notice to become visible.
        AppRun.waitFor(() -> main.findViewById(R.id.txt_inform_guest).getVisibility() == View.VISIBLE);
    }

    /**
     * The sign-in fragment is the one in intro_frame. requireView() on the result throws if that
     * fragment has no view.
     */
    private static androidx.fragment.app.Fragment login(RegActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.intro_frame);
    }

    @Test
    public void theScanButtonOpensTheChosenScannerWithTheRole() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        // The camera permission is granted before the tap, so the scan button goes straight to a
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.fab_scan).performClick();
        Intent advanced = AppRun.nextStarted();
        assertEquals(ScanInitiator.class.getName(), advanced.getComponent().getClassName());
        assertEquals("STAFF_GRP", advanced.getStringExtra("role"));

        // Preference file and key are both scanner_type, and mode 0 is MODE_PRIVATE. The value
        // lite_scanner makes the same button open UniversalScanner instead of ScanInitiator.
        main.getSharedPreferences("scanner_type", 0).edit().putString("scanner_type", "lite_scanner").commit();
        main.findViewById(R.id.fab_scan).performClick();
        assertEquals(UniversalScanner.class.getName(), AppRun.nextStarted().getComponent().getClassName());

        // the lite scanner's switch comes back here asking for the advanced one
        AppRun.start(BottomNavActivity.class, new Intent(main, BottomNavActivity.class).putExtra("change_scanner", "lite_to_adv"));
        assertEquals(ScanInitiator.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // Coming back with lite_to_adv also stores adv_scanner, so later taps open the advanced
        // scanner.
        assertEquals("adv_scanner", main.getSharedPreferences("scanner_type", 0).getString("scanner_type", null));
    }

    @Test
    public void aNotificationOpensItsContentWithItsCommandAndTheInboxTab() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        BottomNavActivity notified = AppRun.start(BottomNavActivity.class, new Intent(main, BottomNavActivity.class)
                .putExtra("contentId", "MSG-1").putExtra("type", "general").putExtra("commandType", "RESYNC"));
        Intent opened = AppRun.nextStarted();
        assertEquals(GenericListActivity.class.getName(), opened.getComponent().getClassName());
        // The notification's contentId is forwarded as genericId and its commandType as cmdType.
        assertEquals("MSG-1", opened.getStringExtra("genericId"));
        assertEquals("RESYNC", opened.getStringExtra("cmdType"));
        // The inbox is pager page 2.
        assertEquals(2, ((BottomNavViewPager) notified.findViewById(R.id.btmnav_viewpager)).getCurrentItem());

        AppRun.start(BottomNavActivity.class, new Intent(main, BottomNavActivity.class).putExtra("contentId", "101").putExtra("type", "event"));
        Intent event = AppRun.nextStarted();
        // The contentId is sent as the string "101" and read back with getIntExtra. getIntExtra
        // returns its default 0 when an extra is not an int, so 101 shows that the event path
        // converts the string to an int.
        assertEquals(101, event.getIntExtra("contentId", 0));
    }
}

package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.BottomNavViewPager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theTabsShowAndTheCompanionTilesComeFromTheAccountsModules() {
        BottomNavActivity main = AppRun.signIn("staff01", "staff-pass");
        BottomNavigationView nav = main.findViewById(R.id.navigation_view);
        assertEquals(4, nav.getMenu().size());
        nav.setSelectedItemId(R.id.nav_companion);
        assertEquals(1, ((BottomNavViewPager) main.findViewById(R.id.btmnav_viewpager)).getCurrentItem());
        RecyclerView tiles = main.findViewById(R.id.companion_recyclerview);
        AppRun.waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0 && tiles.getVisibility() == View.VISIBLE);
        assertEquals(13, tiles.getAdapter().getItemCount());
        assertTrue(App.instance.isSubscribeToPaymentModule());
    }
}

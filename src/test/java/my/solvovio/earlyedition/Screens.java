package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.view.main.BottomNavActivity;

/** What the screen tests share: opening screens and the main screen's tiles, scanning, reading lists and texts. */
final class Screens {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /** Taps the main screen's companion tile with this title and returns the intent it starts. */
    static Intent tile(BottomNavActivity main, String title) {
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_companion);
        RecyclerView tiles = main.findViewById(R.id.companion_recyclerview);
        AppRun.waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0 && tiles.getVisibility() == View.VISIBLE);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = row(tiles, i);
            if (title.equals(text(tile, R.id.txt_title))) {
                tile.findViewById(R.id.cardview_companion).performClick();
                return AppRun.nextStarted();
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Opens the screen an intent names, as the system would, and keeps it to close after the test. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The controller of the screen opened last. */
    static ActivityController<?> last() {
        return OPENED.get(OPENED.size() - 1);
    }

    /** The next screen the app starts, opened. */
    static <T extends Activity> T next(Class<T> screen) {
        return open(screen, AppRun.nextStarted());
    }

    /** The screens opened end with the test, newest first, so they end their subscriptions. */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The scanner screen this screen started answers with the code read (null: the user backed
     * out), as the capture activity hands its result back.
     */
    static void scan(Activity screen, String contents) {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        AppRun.nextStarted();
        if (contents == null) shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        else shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list at a position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity screen) {
        View text = screen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}

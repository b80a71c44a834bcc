package my.solvovio.earlyedition;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import my.solvovio.earlyedition.view.main.RegActivity;

/** Starts the app as a user would and waits for what its background work shows. */
public final class AppRun {

    private AppRun() {
    }

    /** The intent the launcher sends: the activity the manifest names for MAIN/LAUNCHER. */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo info = found.get(0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Launches RegActivity and waits until it shows its first screen (the login form or the main screen). */
    public static RegActivity launch() {
        RegActivity activity = Robolectric.buildActivity(RegActivity.class, launcherIntent()).setup().get();
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.intro_frame);
            return (f != null && f.getView() != null) || activity.isFinishing();
        });
        return activity;
    }

    /** Runs the main looper until the condition holds (background threads post their results there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

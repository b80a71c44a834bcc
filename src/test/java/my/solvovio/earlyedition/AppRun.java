package my.solvovio.earlyedition;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.function.BooleanSupplier;

import my.solvovio.earlyedition.view.main.RegActivity;
import standin.StandIn;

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

    /** The device: the stand-in backend is up, the device has its Android id and grants the phone permission. */
    public static void device() {
        freshProcess();
        StandIn.start();
        StandIn.reset();
        // The system starts the manifest's content providers with the process; Robolectric does not.
        try {
            for (android.content.pm.ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers) {
                // with its manifest entry (meta-data, grants), as the system attaches it
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0d3c9b7f2468");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // online: WorkManager's network constraint asks for a validated network, which Robolectric's default is not
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /**
     * Each test is a new start of the app's process; Robolectric gives it a new Application and
     * data folder, but the app's own singletons live on in the JVM. Give them this process's state.
     */
    @SuppressWarnings("unchecked")
    private static void freshProcess() {
        try {
            // The SQLite store: the repositories hold the one DatabaseManager; it gets this process's helper.
            Class<?> manager = my.solvovio.earlyedition.repository.local.databaseV2.DatabaseManager.class;
            setStatic(manager, "mDatabaseHelper", new my.solvovio.earlyedition.repository.local.databaseV2.DbHelper(RuntimeEnvironment.getApplication()));
            Object instance = field(manager, "instance").get(null);
            field(manager, "mDatabase").set(instance, null);
            field(manager, "mOpenCounter").set(instance, 0);
            setStatic(my.solvovio.earlyedition.repository.local.databaseV2.DbHelper.class, "instance", null);
            setStatic(my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase.class, "INSTANCE", null);
            setStatic(my.solvovio.earlyedition.util.DataManager.class, "instance", null);
            setStatic(my.solvovio.earlyedition.util.FontManager.class, "instance", null);
            setStatic(my.solvovio.earlyedition.repository.VolleySingleton.class, "instance", null);
            com.google.firebase.FirebaseApp.clearInstancesForTest();
            // Libraries' singletons: the view models' factory (it holds the Application), and
            // WorkManager, which the startup provider creates again for this process.
            setStatic(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
            setStatic(androidx.startup.AppInitializer.class, "sInstance", null);
            setStatic(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance", null);
            setStatic(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
            // The app's event buses: the screens of the earlier processes stop listening.
            java.nio.file.Path app = java.nio.file.Paths.get(App.class.getResource("App.class").toURI()).getParent();
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(app)) {
                for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.filter(f -> f.toString().endsWith("Bus.class"))::iterator) {
                    String name = "my.solvovio.earlyedition." + app.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceFirst("\\.class$", "");
                    for (java.lang.reflect.Field f : Class.forName(name).getDeclaredFields()) {
                        if (!io.reactivex.subjects.PublishSubject.class.equals(f.getType())) continue;
                        f.setAccessible(true);
                        for (Object listener : ((java.util.concurrent.atomic.AtomicReference<Object[]>) field(io.reactivex.subjects.PublishSubject.class, "subscribers").get(f.get(null))).get()) {
                            ((io.reactivex.disposables.Disposable) listener).dispose();
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new AssertionError(e);
        }
    }

    private static java.lang.reflect.Field field(Class<?> c, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        field(c, name).set(null, value);
    }

    /** Launches RegActivity on the device and waits until it shows its first screen (the login form or the main screen). */
    public static RegActivity launch() {
        device();
        RegActivity activity = Robolectric.buildActivity(RegActivity.class, launcherIntent()).setup().get();
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.intro_frame);
            return (f != null && f.getView() != null) || activity.isFinishing();
        });
        return activity;
    }

    /**
     * Starts the app and signs in through the login screen; returns the main screen it opens
     * (created, started and resumed), with its first requests answered.
     */
    public static my.solvovio.earlyedition.view.main.BottomNavActivity signIn(String id, String password) {
        RegActivity activity = launch();
        Fragment login = activity.getSupportFragmentManager().findFragmentById(R.id.intro_frame);
        ((android.widget.EditText) login.requireView().findViewById(R.id.staff_id)).setText(id);
        ((android.widget.EditText) login.requireView().findViewById(R.id.staff_pwd)).setText(password);
        login.requireView().findViewById(R.id.login_btn).performClick();
        my.solvovio.earlyedition.view.main.BottomNavActivity main = start(my.solvovio.earlyedition.view.main.BottomNavActivity.class, nextStarted());
        waitFor(() -> main.findViewById(R.id.progressbar_main).getVisibility() != android.view.View.VISIBLE);
        return main;
    }

    /** Opens the screen an intent names, as the system would (created, started, resumed, shown). */
    public static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " but the app started " + intent.getComponent());
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits until the app starts an activity, and returns its intent. */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The activity the app has started since the last look, if any (after running what is queued). */
    public static Intent nextStartedOrNull() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (background threads post their results there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // the app's own delays (postDelayed) run as the clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Runs a one-time reset when the stored init-data version is below the version set in this class.
 * It clears the force-sync flag in the "syncAppCheck" preferences and then records the current
 * version, so later calls with the same version do nothing.
 */
package my.solvovio.earlyedition.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataInitializer {

    int currentInitDataVersion = 1;
    private String currentInitDataVersionFlag = "savedInitVersion";
    int savedCurrentInitDataVersion = 0;
    SharedPreferences initDataVersionPrefs;
    SharedPreferences syncCheckPref;
    private String SYNC_APP_CHECK = "syncAppCheck";

    public void versionUpgradeInitializer(Context context) {

        initDataVersionPrefs = context.getSharedPreferences(currentInitDataVersionFlag, Context.MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install takes the upgrade branch whenever
        // currentInitDataVersion is 1 or more.
        savedCurrentInitDataVersion = initDataVersionPrefs.getInt("SAVED_INIT_VERSION", 0);

        if (savedCurrentInitDataVersion < currentInitDataVersion) {

            changeForceSyncFlag(context);

            SharedPreferences.Editor editor = initDataVersionPrefs.edit();

            editor.putInt("SAVED_INIT_VERSION", currentInitDataVersion);

            editor.apply();
        }
    }

    private void changeForceSyncFlag(Context context) {
        syncCheckPref = context.getSharedPreferences(SYNC_APP_CHECK, Context.MODE_PRIVATE);

        SharedPreferences.Editor syncCheckEditor = syncCheckPref.edit();
        syncCheckEditor.putBoolean("SYNC_APP_FLAG", false);

        syncCheckEditor.apply();
    }
}

package my.solvovio.earlyedition.util;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import my.solvovio.earlyedition.view.holos.HolosWebViewActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.support.main.SupportWebViewActivity;
import my.solvovio.earlyedition.view.support.newticket.SupportNewTixStepOneActivity;

/**
 * Each method forwards straight to the platform call and checks no SDK level.
 * Activity.requestPermissions and checkSelfPermission need API 23. registerReceiver with flags and
 * NotificationChannel need API 26. Callers must guard the version before calling.
 */
public final class ApiCompatHelper {

    public static void requestPermissions(SupportWebViewActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(SupportNewTixStepOneActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(BottomNavActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int checkSelfPermission(SupportNewTixStepOneActivity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    public static int checkSelfPermission(SupportWebViewActivity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    /**
     * The flags argument is passed through unchanged. It is the platform's receiver-export flag
     * set.
     */
    public static Intent registerReceiver(HolosWebViewActivity activity, BroadcastReceiver receiver,
                                          IntentFilter filter, int flags) {
        return activity.registerReceiver(receiver, filter, flags);
    }

    /**
     * Creates a new {@link NotificationChannel}.
     *
     * @param channelId The ID to use for the channel. Used to look up groups, checking importance,
     *     posting notifications to the channel, etc.
     * @param channelName The name to display to the user.
     * @param importance The importance of the channel.
     * @return the resulting {@link NotificationChannel}.
     */
    public static NotificationChannel createNotificationChannel(
            String channelId, CharSequence channelName, final int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static void noOp() {}
}

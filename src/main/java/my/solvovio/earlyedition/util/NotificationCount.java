/*
 * Application subclass that keeps a pending-notification count and a list of strings in static
 * fields, so every caller in the process reads and writes the same values without needing the
 * Application instance.
 */
package my.solvovio.earlyedition.util;

import android.app.Application;

import java.util.ArrayList;

public class NotificationCount extends Application {

    private static int pendingNotificationsCount;

    private static ArrayList<String> notificationList = new ArrayList<String>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static int getPendingNotificationsCount() {
        return pendingNotificationsCount;
    }

    public static void setPendingNotificationCount(int pendingNotifications) {
        NotificationCount.pendingNotificationsCount = pendingNotifications;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers and by clearNotificationList
     * act on the same object.
     */
    public static ArrayList<String> getNotificationList() {
        return notificationList;
    }

    public static void setNotificationList(ArrayList<String> notificationList) {
        NotificationCount.notificationList = notificationList;
    }

    public static void clearNotificationList() {
        notificationList.clear();
    }
}

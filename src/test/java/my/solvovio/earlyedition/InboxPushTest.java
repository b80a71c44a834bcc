/*
 * Drives the app's push handling end to end under Robolectric. push builds a data-only
 * RemoteMessage and hands it to a freshly created messaging service. worked then polls WorkManager
 * until every job tagged with the worker's class name has finished, and posted and texts read back
 * what the notification manager now holds. Each test first signs in through InboxTest's inbox
 * helper, so the inbox already shows ten cards before any push arrives. Notifications are checked
 * for a registered channel and an immutable tap intent, and their saved intents are followed to
 * the screens they open.
 */
package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.solvovio.earlyedition.fcm.FcmMessagingService;
import my.solvovio.earlyedition.fcm.FcmWorker;
import my.solvovio.earlyedition.repository.local.databaseV2.PreferenceRepo;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.main.GenericListActivity;

/** Pushes handed to the app's messaging service as the device would. */
@RunWith(RobolectricTestRunner.class)
public class InboxPushTest {

    static BottomNavActivity signedIn() throws Exception {
        // The staff account's inbox holds ten messages, so later counts such as nine after a
        // delete are measured from this start.
        return InboxTest.inbox("staff01", "staff-pass", 10);
    }

    /** FCM hands the service a data message (all values are strings). */
    static void push(Map<String, String> data) {
        Bundle bundle = new Bundle();
        // Each entry of the data map becomes a string extra of the bundle, the form a data
        // message's payload takes.
        bundle.putString("from", "1234567890");
        data.forEach(bundle::putString);
        // A new service instance is built and created for every push, so no state carries between
        // pushes through the service object itself.
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    /** Waits until every push handed over so far has been worked. */
    static void worked() {
        // An empty work list counts as not done, so a push whose work was never enqueued fails the
        // wait instead of passing at once.
        AppRun.waitFor(() -> {
            try {
                // Work is found by the tag equal to FcmWorker's class name; isFinished also covers
                // failed and cancelled jobs, so a failed job ends the wait too.
                List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                        .getWorkInfosByTag(FcmWorker.class.getName()).get();
                return !work.isEmpty() && work.stream().allMatch(w -> w.getState().isFinished());
            } catch (Exception e) {
                // get() on the future throws checked exceptions that the lambda cannot rethrow, so
                // they surface as an assertion failure.
                throw new AssertionError(e);
            }
        });
    }

    static List<Notification> posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    static List<String> texts() {
        List<String> texts = new ArrayList<>();
        // String.valueOf turns a missing body text into "null" instead of throwing, so a
        // notification without text still appears in the comparison.
        for (Notification n : posted()) texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        return texts;
    }

    static void assertShownByTheDevice(Notification n) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Fails if the notification names no channel or names a channel that was never created,
        // and fails if its tap intent was built mutable.
        assertTrue(n.getChannelId() != null && nm.getNotificationChannel(n.getChannelId()) != null);
        assertTrue(shadowOf(n.contentIntent).isImmutable());
    }

    static Map<String, String> message(String commandType, String code, String type, String title) {
        // The map is copied into a HashMap because Map.of is immutable and tests change keys after
        // building it; contentId repeats the code, and internalDateUpdated is the current time in
        // milliseconds as text.
        return new java.util.HashMap<>(Map.of("commandType", commandType, "code", code, "type", type, "contentId", code,
                "title", title, "message", "<p>" + title + "</p>", "needSilentNotify", "false",
                "internalDateUpdated", String.valueOf(System.currentTimeMillis())));
    }

    @Test
    public void aResyncPushSyncsTheInboxAndItsNotificationOpensTheMessage() throws Exception {
        BottomNavActivity main = signedIn();
        // Clearing the tables and backdating the last sync by two days empties the inbox, so the
        // ten cards that return can only come from the sync the push triggers.
        InboxTest.forgetInbox();
        InboxTest.waitForCards(main, 0);
        push(message("RESYNC", "MSG-1", "general", "Welcome to Campus Hub"));
        worked();
        InboxTest.waitForCards(main, 10);
        // Exactly one notification is expected, and its body equals the pushed title; there is not
        // one notification per synced card.
        assertEquals(List.of("Welcome to Campus Hub"), texts());

        // what the device requires and Robolectric does not check: a channel, and for an app
        // that targets Android 12 or later an immutable (or mutable) pending intent
        assertShownByTheDevice(posted().get(0));
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so the test can inspect
        // the tap and then replay it.
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(BottomNavActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("RESYNC", tap.getStringExtra("commandType"));
        // Replaying the tap into the main screen routes on to the message's detail screen, which
        // receives the code as genericId and the command type under the key cmdType.
        AppRun.start(BottomNavActivity.class, tap);
        Intent opened = AppRun.nextStarted();
        assertEquals(GenericListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MSG-1", opened.getStringExtra("genericId"));
        assertEquals("RESYNC", opened.getStringExtra("cmdType"));
    }

    @Test
    public void deleteAndUpdatePushesComeWithTheSendersCodes() throws Exception {
        BottomNavActivity main = signedIn();
        Map<String, String> delete = message("7", "MSG-3", "general", "Leave application awaiting your approval");
        // The silent delete push removes MSG-3 from the inbox without posting anything, leaving
        // nine of the ten cards.
        delete.put("needSilentNotify", "true");
        push(delete);
        worked();
        InboxTest.waitForCards(main, 9);
        assertFalse(InboxTest.cards(main).containsKey("Leave application awaiting your approval"));
        assertTrue(posted().isEmpty());

        Map<String, String> update = message("6", "APP-1", "general", "A new version is out");
        // The update push posts a notification even though it is marked silent; its title is set
        // by the app rather than taken from the push, and tapping it opens the app's store page.
        update.put("needSilentNotify", "true");
        push(update);
        worked();
        Notification n = posted().get(0);
        assertEquals("Update your Campus Hub", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertShownByTheDevice(n);
        Intent store = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("market://details?id=my.solvovio.earlyedition", store.getDataString());
    }

    @Test
    public void aMutedCategoryIsSyncedButNotShown() throws Exception {
        signedIn();
        // the settings mute news (general messages count as news); events stay on
        PreferenceRepo.INSTANCE.updateRejectedItems(new ArrayList<>(List.of(7)));
        // Both pushes are worked before the check, so the single remaining text shows that the
        // muted general message was left out of the notifications, not merely delayed.
        push(message("RESYNC", "MSG-1", "general", "Welcome to Campus Hub"));
        push(message("RESYNC", "EVT-1", "event", "Research Week Opening"));
        worked();
        assertEquals(List.of("Research Week Opening"), texts());
    }
}

/*
 * Robolectric tests that drive the chat screens against the chat and inbox servers. They cover
 * opening a conversation from a push, live arrival, sending text and photos, typing status, failed
 * sends being resent or deleted, full-screen photos and the vehicle-sticker note. The helpers read
 * chat state three ways: the adapter's paged snapshot, the Room message table queried with raw
 * SQL, and the rows actually drawn in the RecyclerView. The other user is played by plain OkHttp
 * calls with their own Basic credentials. Each test signs in through openChat or AppRun before
 * opening a chat, and waits on conditions with AppRun.waitFor rather than fixed delays.
 */
package my.solvovio.earlyedition;

import static my.solvovio.earlyedition.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import my.solvovio.earlyedition.model.Message;
import my.solvovio.earlyedition.view.conversation.ConversationActivity;
import my.solvovio.earlyedition.view.conversation.FullScreenViewFragment;
import my.solvovio.earlyedition.view.conversation.MessageAdapter;
import my.solvovio.earlyedition.view.conversation.ScanStickerActivity;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import okhttp3.Credentials;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Basic Authorization header value for the other user of every conversation. It is sent by
     * studentPosts and by the student's event stream in the typing test.
     */
    private static final String STUDENT = Credentials.basic("student01", "student-pass");

    /** A push of a vehicle chat is tapped: the main screen comes back with its extras and opens the chat. */
    static ConversationActivity tapPush(BottomNavActivity main, String topic, String label) throws Exception {
        // The extras mirror a push payload (type, contentId, message); the main screen must turn
        // them into the topic-code and chat-type extras asserted below.
        Intent tap = new Intent(main, BottomNavActivity.class).putExtra("type", "VEHICLE_USER")
                .putExtra("contentId", topic).putExtra("message", "A note about a vehicle");
        // onNewIntent is protected, so it is called by reflection; the tap then reaches the
        // already running main screen as a new intent instead of recreating it.
        java.lang.reflect.Method onNewIntent = BottomNavActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, tap);
        // The chat intent the main screen started is captured rather than launched, so the test
        // can check its extras before starting the activity itself.
        Intent chat = AppRun.nextStarted();
        assertEquals(topic, chat.getStringExtra("topic-code"));
        assertEquals("VEHICLE_USER", chat.getStringExtra("chat-type"));
        ConversationActivity activity = AppRun.start(ConversationActivity.class, chat);
        // Returning only once the header shows the expected label means the conversation details
        // have loaded before a test starts acting on the chat.
        AppRun.waitFor(() -> label.contentEquals(((TextView) activity.findViewById(R.id.txt_chat_username)).getText()));
        return activity;
    }

    /** staff01 signs in and opens a conversation about their car QSB 5678 from its push. */
    static ConversationActivity openChat(String topic) throws Exception {
        return tapPush(AppRun.signIn("staff01", "staff-pass"), topic, "QSB 5678");
    }

    /** The chat's messages, oldest first. */
    static List<Message> messages(ConversationActivity chat) {
        // The cast assumes the list's adapter is always a MessageAdapter; any other adapter would
        // fail here with a ClassCastException.
        RecyclerView rv = chat.findViewById(R.id.chat_rv);
        List<Message> out = new ArrayList<>(((MessageAdapter) rv.getAdapter()).snapshot().getItems());
        // The snapshot holds the newest message first, so it is reversed: a snapshot [C, B, A]
        // becomes [A, B, C], which lets subList(0, 2) and last() read conversation order.
        Collections.reverse(out);
        return out;
    }

    static List<String> texts(ConversationActivity chat) {
        List<String> out = new ArrayList<>();
        for (Message m : messages(chat)) out.add(m.getMessage());
        return out;
    }

    /**
     * The chat's messages as the app stored them (Room), oldest first: serverId, message, status,
     * attachment url. The screen's list pages from here.
     */
    static List<String[]> stored(String topic) {
        List<String[]> out = new ArrayList<>();
        // Reads SQLite under Room directly, bypassing the app's DAOs, so a test sees what was
        // stored even before the paged list reloads. Rows come back as strings in
        // conversation_date order, and a null serverId marks a local draft.
        try (Cursor c = my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase.Companion
                .getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT serverId, message, status, url FROM message WHERE topic = ? ORDER BY conversation_date", new Object[] {topic})) {
            while (c.moveToNext()) out.add(new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3)});
        }
        return out;
    }

    /** Every stored message of the topic came back from the server (no draft is left). */
    static boolean sent(String topic) {
        // A topic with no stored messages counts as sent, so callers also check a count or size
        // before trusting this.
        for (String[] m : stored(topic)) if (m[0] == null) return false;
        return true;
    }

    /** The stored status of the message with this text ("" if there is none). */
    static String status(String topic, String text) {
        // When the same text is stored twice, the status of the earliest by conversation date is
        // returned.
        return stored(topic).stream().filter(m -> text.equals(m[1])).map(m -> m[2]).findFirst().orElse("");
    }

    /**
     * The tests check that this equals 1 to prove that a draft was replaced by the server's copy
     * rather than duplicated.
     */
    static long count(String topic, String text) {
        return stored(topic).stream().filter(m -> text.equals(m[1])).count();
    }

    /** Every message the chat shows came back from the server (no draft left). */
    static boolean delivered(ConversationActivity chat) {
        for (Message m : messages(chat)) if (m.getServerId() == null) return false;
        return true;
    }

    static Message last(ConversationActivity chat) {
        List<Message> all = messages(chat);
        // Null on an empty list; callers test for null before reading the attachment.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * The drawn row of the message with this text. The list re-reads the store first (Room's
     * paging can miss a change made while it reloads; the next change would show it).
     */
    static View row(ConversationActivity chat, String text) {
        // The default predicate accepts the first drawn form of the row, whatever its state.
        return row(chat, text, v -> true);
    }

    /** The row of a message that was not delivered. */
    static View failedRow(ConversationActivity chat, String text) {
        // Requiring the timestamp to read "Not Delivered" keeps the wait going until the row is
        // redrawn as failed, instead of matching it while it is still drawn as pending.
        return row(chat, text, v -> "Not Delivered".equals(text(v, R.id.txt_conversation_item_timestamp)));
    }

    /**
     * The predicate lets callers wait for a particular drawn state of the row, not only for its
     * text to appear.
     */
    static View row(ConversationActivity chat, String text, java.util.function.Predicate<View> drawn) {
        RecyclerView rv = chat.findViewById(R.id.chat_rv);
        ((MessageAdapter) rv.getAdapter()).refresh();
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        View[] found = new View[1];
        AppRun.waitFor(() -> {
            // the user scrolls to it
            List<Message> items = ((MessageAdapter) rv.getAdapter()).snapshot().getItems();
            // Every matching index is scrolled to in turn, so the highest one wins: in the
            // newest-first snapshot that is the oldest message with this text.
            for (int i = 0; i < items.size(); i++) if (items.get(i) != null && text.equals(items.get(i).getMessage())) rv.scrollToPosition(i);
            // Advancing the main looper lets the scroll lay out and bind the target row before the
            // children are inspected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                TextView t = child.findViewById(R.id.converse_me_text);
                // Each row is taken to have either the own-message or the other-message text view;
                // a row with neither would throw here.
                if (t == null) t = child.findViewById(R.id.converse_other_text);
                // Only currently attached children are checked, so a row scrolled out of view is
                // not found until a later pass scrolls it back.
                if (text.contentEquals(t.getText()) && drawn.test(child)) found[0] = child;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Sets the input box and presses send as the user would; the text test then expects the box to
     * be cleared.
     */
    static void type(ConversationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edittext_response_box)).setText(text);
        chat.findViewById(R.id.img_converse_send).performClick();
    }

    /** The other user of the conversation, on their own device. */
    static void studentPosts(String path, RequestBody body) throws IOException {
        Request request = new Request.Builder().url("https://chat.portal.example/api/v1/" + path)
                .header("Authorization", STUDENT).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-2xx answer fails the test at once; the response is closed by
            // try-with-resources.
            assertTrue(response.isSuccessful());
        }
    }

    static void studentSends(String topic, String text) throws IOException {
        // The message goes as a multipart form with topicCode and message fields, as the other
        // user's app would send it.
        studentPosts("message", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("topicCode", topic).addFormDataPart("message", text).build());
    }

    /** The device loses its connection to the chat server (and gets it back on close). */
    static AutoCloseable chatServerUnreachable() {
        // The device's selector is kept so every other host still resolves through it and it can
        // be restored afterwards.
        ProxySelector device = ProxySelector.getDefault();
        // OkHttp clients without their own proxy setting consult the default ProxySelector for
        // each connection, so only calls to the chat host are redirected.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // nothing listens on port 9: every connection to the chat server is refused
                return uri.getHost().equals("chat.portal.example")
                        ? List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9))) : device.select(uri);
            }

            // Failed connections are not reported anywhere; the refused connection surfaces to the
            // app as the failed request.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // Used with try-with-resources, so leaving the block reconnects the device even if a wait
        // inside it fails.
        return () -> ProxySelector.setDefault(device);
    }

    /**
     * The device's keyboard opens over the lower half of the window, or closes: the window's
     * visible frame (Robolectric takes it from the display) shrinks, and the window lays out.
     */
    static void keyboard(Activity activity, boolean shown) throws Exception {
        // Halving the display height fakes the soft keyboard: with a 1920-pixel decor view the
        // display becomes 960 pixels tall, then returns to 1920 when shown is false.
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        int full = activity.getWindow().getDecorView().getHeight();
        shadowOf(display).setHeight(shown ? full / 2 : full);
        // Global-layout listeners are notified explicitly so the app's keyboard detection runs
        // against the new visible frame.
        android.view.ViewTreeObserver.class.getMethod("dispatchOnGlobalLayout").invoke(activity.getWindow().getDecorView().getViewTreeObserver());
        // Idling the main looper runs any work the listeners posted, such as the status request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] jpeg() throws IOException {
        // A 40 by 30 RGB image encoded as JPEG gives a small, valid, 4:3 picture to upload.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The device's photo gallery: one picture, as MediaStore lists it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; the test sets it before
         * registering the provider.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same single row whatever the uri, projection or selection, so
            // the app always resolves the pick to this file.
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA});
            // The id 42 matches the content uri the gallery test returns as the picked item.
            c.addRow(new Object[] {42, picture.getAbsolutePath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aChatOpensFromItsPushWithItsMessagesAndNewOnesArriveLive() throws Exception {
        ConversationActivity chat = openChat("VT-1001");
        // VT-1001 starts with two stored messages; the wait ensures both have loaded before they
        // are compared.
        AppRun.waitFor(() -> texts(chat).size() >= 2);
        assertEquals(List.of("Hi, your car's headlights are still on.", "Thank you, I'll come down now."), texts(chat).subList(0, 2));
        assertEquals(1, (int) messages(chat).get(0).getSenderType());
        // The owner's reply has sender type 0, as does the note staff01 sends in the sticker test,
        // while the other user's first message has 1.
        assertEquals(0, (int) messages(chat).get(1).getSenderType());

        studentSends("VT-1001", "It's the grey one by the gate.");
        // Waiting on the store first means the message has arrived from the stream before its
        // drawn row is looked for.
        AppRun.waitFor(() -> count("VT-1001", "It's the grey one by the gate.") == 1);
        View row = row(chat, "It's the grey one by the gate.");
        assertEquals("It's the grey one by the gate.", text(row, R.id.converse_other_text));
        // The other user's rows show the sender's display name above the text.
        assertEquals("Daniel Lee", text(row, R.id.txt_converse_username));
        // one stream at a time: each message is stored once
        assertEquals(1, Collections.frequency(texts(chat), "It's the grey one by the gate."));
    }

    @Test
    public void aTextIsSentAndComesBackDelivered() throws Exception {
        ConversationActivity chat = openChat("VT-1002");
        AppRun.waitFor(() -> texts(chat).size() >= 1);
        type(chat, "Sorry, I'm moving it now.");
        // The box is cleared at once on send, before any server reply.
        assertEquals("", ((EditText) chat.findViewById(R.id.edittext_response_box)).getText().toString());
        // the draft is replaced by the server's message, which comes back on the stream
        AppRun.waitFor(() -> count("VT-1002", "Sorry, I'm moving it now.") == 1 && sent("VT-1002"));
        String[] mine = stored("VT-1002").get(stored("VT-1002").size() - 1);
        assertEquals("Sorry, I'm moving it now.", mine[1]);
        // Status "1" is stored once the server's copy has come back; the failed-send test sees "0"
        // instead.
        assertEquals("1", mine[2]);
    }

    @Test
    public void aPhotoFromTheCameraAndOneFromTheGalleryAreSent() throws Exception {
        ConversationActivity chat = openChat("VT-1003");
        // Camera permission is granted up front so the app goes straight to the capture intent
        // instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Registering a camera activity for ACTION_IMAGE_CAPTURE gives the capture intent a
        // handler to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // The add button opens the attachment popup, whose camera and gallery icons start the two
        // flows.
        chat.findViewById(R.id.img_convers_add).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popup_camera_icon).performClick();
        Intent capture = AppRun.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes its photo where it was asked to, and returns
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's output uri comes from the app's own FileProvider authority.
        assertEquals("my.solvovio.earlyedition.provider", output.getAuthority());
        // The file path assumes that provider maps the uri's last segment into the app's external
        // Pictures directory, where the test writes the JPEG as a camera app would.
        File photo = new File(chat.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new java.io.FileOutputStream(photo)) {
            out.write(jpeg());
        }
        // Delivers RESULT_OK for the capture request, which makes the app upload the file it asked
        // the camera to write.
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
        // Size 2 is the one stored message of VT-1003 plus the photo; index 1 is the photo, whose
        // url points at the server's attachment path after the upload.
        AppRun.waitFor(() -> stored("VT-1003").size() == 2 && sent("VT-1003"));
        assertTrue(stored("VT-1003").get(1)[3].startsWith("https://chat.portal.example/api/v1/attachment/"));

        Gallery.picture = new File(chat.getExternalFilesDir(Environment.DIRECTORY_DCIM), "beach.jpg");
        try (OutputStream out = new java.io.FileOutputStream(Gallery.picture)) {
            out.write(jpeg());
        }
        // Registers Gallery under the MediaStore authority, so the app's lookup of the picked uri
        // reaches the test file.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        chat.findViewById(R.id.img_convers_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_gallery_icon).performClick();
        Intent pick = AppRun.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned uri ends in 42, the id Gallery lists for its one picture.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        // The third stored message is the gallery photo, uploaded the same way as the camera one.
        AppRun.waitFor(() -> stored("VT-1003").size() == 3 && sent("VT-1003"));
        assertTrue(stored("VT-1003").get(2)[3].startsWith("https://chat.portal.example/api/v1/attachment/"));
    }

    @Test
    public void typingIsToldToTheOtherUserAndTheirsIsShown() throws Exception {
        ConversationActivity chat = openChat("VT-1004");
        List<String> heard = new CopyOnWriteArrayList<>();
        Request listen = new Request.Builder().url("https://chat.service.example/api/v1/message/stream/VT-1004?did=student-phone")
                .header("Authorization", STUDENT).build();
        // A zero read timeout keeps the long-lived event stream open while the test waits on it.
        EventSource studentStream = EventSources.createFactory(new OkHttpClient.Builder().readTimeout(Duration.ZERO).build())
                .newEventSource(listen, new EventSourceListener() {
                    @Override
                    public void onEvent(EventSource source, String id, String type, String data) {
                        // Only status events are kept, and the list is copy-on-write because
                        // OkHttp calls back on its own thread while the test thread reads it.
                        if ("status".equals(type)) heard.add(data);
                    }
                });
        try {
            // With focus in the input box, opening the keyboard makes the app announce TYPING for
            // staff01, and closing it announces LISTENING.
            chat.findViewById(R.id.edittext_response_box).requestFocus();
            keyboard(chat, true);
            AppRun.waitFor(() -> heard.stream().anyMatch(d -> d.contains("\"TYPING\"") && d.contains("\"staff01\"")));
            keyboard(chat, false);
            AppRun.waitFor(() -> heard.stream().anyMatch(d -> d.contains("\"LISTENING\"") && d.contains("\"staff01\"")));

            TextView status = chat.findViewById(R.id.txt_user_action_status);
            // A POST with an empty body and no media type is enough to set the other user's
            // status.
            studentPosts("message/VT-1004/status/TYPING", RequestBody.create(null, new byte[0]));
            AppRun.waitFor(() -> status.getVisibility() == View.VISIBLE);
            assertEquals("typing...", status.getText().toString());
            studentPosts("message/VT-1004/status/LISTENING", RequestBody.create(null, new byte[0]));
            // Going back to LISTENING hides the status line again.
            AppRun.waitFor(() -> status.getVisibility() == View.GONE);
        } finally {
            // Cancelling in finally stops the stream from outliving the test.
            studentStream.cancel();
        }
    }

    @Test
    public void aMessageThatFailedIsResentOrDeleted() throws Exception {
        ConversationActivity chat = openChat("VT-1005");
        AppRun.waitFor(() -> texts(chat).size() >= 1);
        // Only the send happens offline; leaving the block restores the connection before the
        // resend.
        try (AutoCloseable offline = chatServerUnreachable()) {
            type(chat, "Shall I close it for you?");
            // Status "0" is the stored mark of a message whose send failed.
            AppRun.waitFor(() -> status("VT-1005", "Shall I close it for you?").equals("0"));
        }
        // The row is looked up only after the store shows the failure, and failedRow waits until
        // it is drawn as not delivered.
        View row = failedRow(chat, "Shall I close it for you?");
        assertEquals("Not Delivered", text(row, R.id.txt_conversation_item_timestamp));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_warning_icon).getVisibility());

        // The warning icon opens the chat's option popup with resend and delete actions.
        row.findViewById(R.id.img_warning_icon).performClick();
        AppRun.waitFor(() -> chat.getOptionPopupWindow().isShowing());
        chat.getOptionPopupView().findViewById(R.id.popup_resend_msg).performClick();
        // One stored copy that has a serverId means the retry replaced the failed draft rather
        // than adding a second message.
        AppRun.waitFor(() -> count("VT-1005", "Shall I close it for you?") == 1 && sent("VT-1005"));

        try (AutoCloseable offline = chatServerUnreachable()) {
            type(chat, "Hello?");
            AppRun.waitFor(() -> status("VT-1005", "Hello?").equals("0"));
        }
        failedRow(chat, "Hello?").findViewById(R.id.img_warning_icon).performClick();
        AppRun.waitFor(() -> chat.getOptionPopupWindow().isShowing());
        chat.getOptionPopupView().findViewById(R.id.popup_delete_msg).performClick();
        // "Deleting message" shows for a while (Undo keeps it); then the message is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppRun.waitFor(() -> count("VT-1005", "Hello?") == 0);
        // Deleting the failed message leaves the resent one untouched.
        assertEquals(1, count("VT-1005", "Shall I close it for you?"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoOpensFullScreen() throws Exception {
        ConversationActivity chat = openChat("VT-1006");
        // VT-1006 ends with a stored photo message; its attachment url is what the full-screen
        // view must receive.
        AppRun.waitFor(() -> last(chat) != null && last(chat).getAttachmentFile() != null);
        String url = last(chat).getAttachmentFile().getUrl();
        row(chat, "This is where it is parked.").findViewById(R.id.img_converse_attachment).performClick();
        // The full-screen view is added as a fragment with the attachmentDialog tag, which is how
        // the test finds it.
        AppRun.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("attachmentDialog") != null);
        Fragment shown = chat.getSupportFragmentManager().findFragmentByTag("attachmentDialog");
        assertTrue(shown instanceof FullScreenViewFragment);
        assertEquals(url, shown.requireArguments().getString("imagePath"));
        // The spinner being hidden means loading has ended, successfully or not, so the bitmap is
        // checked next.
        AppRun.waitFor(() -> shown.requireView().findViewById(R.id.spinkit_full_img).getVisibility() == View.GONE);
        // the 64 x 48 photo, not the 48 x 48 "no image" one
        android.graphics.Bitmap shownPhoto = ((BitmapDrawable) ((ImageView) shown.requireView().findViewById(R.id.photoview_fs_single)).getDrawable()).getBitmap();
        // Cross-multiplying checks a 4:3 ratio without division: 64 by 48 gives 192 on both sides,
        // while 48 by 48 gives 144 against 192.
        assertEquals(3 * shownPhoto.getWidth(), 4 * shownPhoto.getHeight());
    }

    @Test
    public void scanningAVehicleStickerSendsItsDriverANoteThatStartsAChat() throws Exception {
        BottomNavActivity main = ScanAttendanceTest.signIn("staff01", "staff-pass");
        main.findViewById(R.id.fab_scan).performClick();
        // The scan button's intent is started by hand so the scan can be fed to the initiator.
        Activity initiator = AppRun.start(my.solvovio.earlyedition.view.attendance.ScanInitiator.class, AppRun.nextStarted());
        ScanAttendanceTest.scanAdvanced(initiator, "VEC:ST:8F3K2Q");
        Intent open = AppRun.nextStarted();
        assertEquals("VEC:ST:8F3K2Q", open.getStringExtra("vehicle-sticker-serial"));
        // The scanned sticker serial travels to the sticker screen as an extra, and the screen
        // looks up the car's plate from it.
        ScanStickerActivity sticker = AppRun.start(ScanStickerActivity.class, open);
        TextView instruction = sticker.findViewById(R.id.txt_send_sticker_instruction);
        AppRun.waitFor(() -> instruction.getVisibility() == View.VISIBLE);
        assertEquals("Do you want to send short message to car driver QAA 1234?", instruction.getText().toString());
        ((EditText) sticker.findViewById(R.id.edittext_msg)).setText("Your lights are on.");
        sticker.findViewById(R.id.btn_send).performClick();
        // The sticker screen finishes itself once the note has been sent.
        AppRun.waitFor(sticker::isFinishing);

        // the new conversation reaches both users as a VEHICLE_USER card of their inbox
        String topic = null;
        Request inbox = new Request.Builder().url("https://inbox.campus.example/api/v2/inbox-messages/")
                .header("Authorization", Credentials.basic("staff01", "staff-pass")).build();
        // The staff user's inbox is read over HTTP to learn the topic code of the new
        // conversation, which the app does not show on screen.
        try (Response response = new OkHttpClient().newCall(inbox).execute()) {
            for (JsonElement e : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("content")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("type").getAsString().equals("VEHICLE_USER") && card.get("message").getAsString().equals("Your lights are on.")) {
                    // If several cards carry the same note, the last one in the content array
                    // gives the topic.
                    topic = card.get("contentId").getAsString();
                }
            }
        }
        assertNotNull(topic);
        // The found topic is opened through the same push path as the other chats, with the
        // sticker car's plate as the header.
        ConversationActivity chat = tapPush(main, topic, "QAA 1234");
        AppRun.waitFor(() -> texts(chat).contains("Your lights are on."));
        // The note is the newest message and is shown as sent by the signed-in staff user.
        assertEquals(0, (int) last(chat).getSenderType());
    }

    @Test
    public void theStickerScreenTellsWhatTheServerRefuses() throws Exception {
        AppRun.signIn("staff01", "staff-pass");
        // Clearing the shadow's dialog record stops a dialog from an earlier test from satisfying
        // the wait below.
        ShadowAlertDialog.reset();
        // a sticker nobody registered
        ScanStickerActivity unknown = AppRun.start(ScanStickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanStickerActivity.class).putExtra("vehicle-sticker-serial", "VEC:ST:000000"));
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog shows the server's status code and its message joined by " : ".
        assertEquals("404 : This sticker is not registered", dialogMessage());
        // Reset again so the second case waits for its own dialog.
        ShadowAlertDialog.reset();

        // one's own car
        ScanStickerActivity own = AppRun.start(ScanStickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanStickerActivity.class).putExtra("vehicle-sticker-serial", "VEC:ST:4M7P1Z"));
        TextView instruction = own.findViewById(R.id.txt_send_sticker_instruction);
        // The plate appearing means the sticker lookup succeeded, so the refusal below comes from
        // the send itself.
        AppRun.waitFor(() -> instruction.getText().toString().contains("QSB 5678"));
        ((EditText) own.findViewById(R.id.edittext_msg)).setText("Hello me");
        own.findViewById(R.id.btn_send).performClick();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("400 : This is your own vehicle", dialogMessage());
        // Confirming the dialog finishes the sticker screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(own::isFinishing);
    }

    static String dialogMessage() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns the dialog's CharSequence message into a String, giving "null" when
        // no message was set.
        return String.valueOf(shadowOf(d).getMessage());
    }
}

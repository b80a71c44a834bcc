/*
 * Robolectric tests that drive the helpdesk from the main screen's Helpdesk tile against the test
 * backend. They check the dashboard summary, the ticket lists, a new ticket, the conversation and
 * its attachments, and the error paths. Each test signs in through AppRun and walks the screens in
 * the order the app starts them. Screens.open takes the next started intent, so the open calls
 * must follow that order. Separate OkHttp calls read or change the server's state as another
 * client, and the results are compared with what the screens show. The SupportTixSingleton session
 * is shared process state, so it is cleared before every test, and every screen is closed after
 * it.
 */
package my.solvovio.earlyedition;

import static my.solvovio.earlyedition.Screens.open;
import static my.solvovio.earlyedition.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket;
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage;
import my.solvovio.earlyedition.view.main.BottomNavActivity;
import my.solvovio.earlyedition.view.support.main.SupportAgentTixActivity;
import my.solvovio.earlyedition.view.support.main.SupportMainActivity;
import my.solvovio.earlyedition.view.support.main.SupportSplashActivity;
import my.solvovio.earlyedition.view.support.newticket.SubmitNewTicketProgressActivity;
import my.solvovio.earlyedition.view.support.newticket.SupportNewTixStepOneActivity;
import my.solvovio.earlyedition.view.support.ticketdetail.SupportTixConversationFragment;
import my.solvovio.earlyedition.view.support.ticketdetail.SupportTixDetailActivity;
import my.solvovio.earlyedition.view.support.ticketdetail.TixDetailAttachmentPopupActivity;
import my.solvovio.earlyedition.view.support.ticketview.NewTicketDetailEditPopViewActivity;
import my.solvovio.earlyedition.view.support.ticketview.SupportSingleImageViewActivity;
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton;
import okhttp3.Credentials;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The helpdesk, from the Helpdesk tile of the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HelpdeskTest {

    /** A new process starts without the helpdesk's session (the Kotlin singleton lives on in the JVM). */
    @Before
    public void freshHelpdeskSession() {
        // Nulls the companion's name, credentials, summary and categories, so no test can reuse a
        // session an earlier test loaded in the same JVM. The form test relies on this when it
        // checks that the form loads the name itself.
        SupportTixSingleton.Companion.setSName(null);
        SupportTixSingleton.Companion.setSCred(null);
        SupportTixSingleton.Companion.setSupportDataSummary(null);
        SupportTixSingleton.Companion.setListOfCategory(null);
    }

    /** The user leaves the screens opened here. */
    @After
    public void leaveScreens() {
        // JUnit runs this after failing tests too, so screens left open by a failed assertion do
        // not leak into the next test.
        Screens.closeAll();
    }

    // Helpers

    /** Lets the screen's timed steps (delayed reveals, animations, layout) run. */
    private static void settle(long millis) {
        // The paused main looper's clock moves ahead by the given time, and every task posted
        // within that window runs. For example, settle(2500) runs each reveal scheduled up to 2.5
        // seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row of a list that shows the text, or null. */
    private static View row(RecyclerView list, String shown) {
        // A short settle first lets pending layout bind rows. Only attached children are searched,
        // so a row whose text matches but is scrolled out of view yields null, as does no match.
        settle(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The always-true predicate gathers every visible text in the row. The row matches
            // when any one of them equals the wanted text exactly, with no substring match.
            if (!texts(list.getChildAt(i), v -> true).stream().filter(shown::equals).toList().isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts of the visible TextViews under a view. */
    private static List<String> texts(View view, Predicate<TextView> which) {
        List<String> found = new ArrayList<>();
        // A view that is GONE or INVISIBLE hides its whole subtree, so the recursion stops here
        // and none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) return found;
        // Subclasses such as EditText and Button count as TextViews too. Texts are collected depth
        // first, a parent's text before its children's.
        if (view instanceof TextView && which.test((TextView) view)) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i), which));
        }
        return found;
    }

    /** Signs in, taps the Helpdesk tile and waits for the helpdesk's dashboard with its summary. */
    private SupportMainActivity openHelpdesk(String user, String password) {
        // The order matters: signing in yields the main screen, the tile starts the splash, and
        // the splash starts the dashboard. Each open call consumes the next started intent, so the
        // splash must be taken before the dashboard.
        tapHelpdeskTile(AppRun.signIn(user, password));
        open(SupportSplashActivity.class, AppRun.nextStarted());
        SupportMainActivity helpdesk = open(SupportMainActivity.class, AppRun.nextStarted());
        // The loading wrapper leaving VISIBLE marks the summary as loaded. The following
        // 2.5-second settle lets the delayed reveals finish before the tests read the numbers.
        AppRun.waitFor(() -> helpdesk.findViewById(R.id.loading_wrapper).getVisibility() != View.VISIBLE);
        settle(2500);
        return helpdesk;
    }

    /**
     * Selects the companion tab of the bottom navigation, then looks for the tile titled
     * "Helpdesk" among the tiles the adapter provides.
     */
    private static void tapHelpdeskTile(BottomNavActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation_view)).setSelectedItemId(R.id.nav_companion);
        RecyclerView tiles = main.findViewById(R.id.companion_recyclerview);
        AppRun.waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        View tile = null;
        // Each position is scrolled into view and settled before its holder is asked for, because
        // unbound positions have no holder. The loop stops at the first match. If no tile matches,
        // tile stays null and the click throws.
        for (int i = 0; tile == null && i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            settle(100);
            RecyclerView.ViewHolder holder = tiles.findViewHolderForAdapterPosition(i);
            // contentEquals compares the String with the CharSequence from getText without
            // converting it first.
            if (holder != null && "Helpdesk".contentEquals(((TextView) holder.itemView.findViewById(R.id.txt_title)).getText())) {
                tile = holder.itemView.findViewById(R.id.cardview_companion);
            }
        }
        tile.performClick();
    }

    /** Swipes up to the ticket lists and selects a status tab; returns its list once it has rows. */
    private static RecyclerView ticketsTab(SupportMainActivity helpdesk, int tab, int listId) {
        ((VerticalViewPager) helpdesk.findViewById(R.id.support_mainvp)).setCurrentItem(1);
        // Page 1 of the vertical pager holds the status tabs and their lists. Settling after the
        // page change lets the tab row lay out before a tab is selected.
        settle(300);
        ((TabLayout) helpdesk.findViewById(R.id.support_category_tab)).getTabAt(tab).select();
        settle(300);
        // Each tab has its own list id. The tests pass categorized_support_list_rv for tab 0,
        // inpro_support_list_rv for tab 1 and cc_support_list_rv for tab 2.
        RecyclerView list = helpdesk.findViewById(listId);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Once the adapter has items, another settle lays out their rows so that row() can find
        // them among the attached children.
        settle(300);
        return list;
    }

    /** Opens a ticket of the user's lists: the detail screen the app starts for the tapped row. */
    private SupportTixDetailActivity openTicket(SupportMainActivity helpdesk, int tab, int listId, String title) {
        // The title must belong to a visible row of that tab's list, or row() returns null and the
        // click throws.
        RecyclerView list = ticketsTab(helpdesk, tab, listId);
        row(list, title).performClick();
        SupportTixDetailActivity detail = open(SupportTixDetailActivity.class, AppRun.nextStarted());
        // A non-empty temp list in the conversation fragment means the ticket's messages have
        // loaded. Tests then count messages in that list.
        AppRun.waitFor(() -> !conversation(detail).getTempList().isEmpty());
        settle(300);
        return detail;
    }

    /**
     * Scans the detail screen's fragments for the conversation tab. It throws an AssertionError
     * rather than returning null, so a missing tab fails the test with a clear message.
     */
    private static SupportTixConversationFragment conversation(SupportTixDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportTixConversationFragment) return (SupportTixConversationFragment) f;
        }
        throw new AssertionError("no conversation tab");
    }

    private static List<TicketMessage> shownMessages(SupportTixDetailActivity detail, String text) {
        // Matches message text exactly. Tests use the size to prove a message appears once, for
        // example that a sent message is not shown twice.
        return conversation(detail).getTempList().stream().filter(m -> text.equals(m.getMessage())).toList();
    }

    /**
     * A photo in the device's gallery (its media store), and the gallery's answer when the user
     * picks it: the photo's content URI.
     */
    private static Intent pickedFromGallery(String name) throws Exception {
        // Inserts an image row into the media store, reads back the file path from its DATA column
        // and writes the picture to that path. Reading the content URI then yields a real,
        // decodable JPEG.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = resolver.query(photo, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The media store's directory may not exist yet on the test file system, so it is created
        // before the file is written.
        file.getParentFile().mkdirs();
        // A 40 by 30 solid red bitmap, compressed at quality 90, is enough for the app to decode
        // and preview.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Like a gallery's ACTION_PICK answer, the result intent carries only the picked item's
        // content URI as its data.
        return new Intent().setData(photo);
    }

    /** A call to the stand-in as another client (the agent's own app), outside the app under test. */
    private static Response server(String user, String password, Request.Builder request) throws Exception {
        // Each call builds a fresh client and adds a basic-auth header for the given account. The
        // caller owns the returned Response and must close it, which each caller does with
        // try-with-resources.
        return new OkHttpClient().newCall(request.header("Authorization", Credentials.basic(user, password)).build()).execute();
    }

    private static JsonObject serverJson(String user, String password, String url) throws Exception {
        try (Response response = server(user, password, new Request.Builder().url(url))) {
            // Any status other than 200 fails the test before the body is parsed. The body must be
            // a JSON object.
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Waits for what the screen shows (its views change on the main thread, after the work behind them). */
    private static void waitShown(java.util.function.BooleanSupplier shown) {
        // Each poll settles the main looper for 50 ms first, so the views' main-thread updates run
        // between checks. On timeout the error is rethrown with the latest toast, the message the
        // app last showed.
        try {
            AppRun.waitFor(() -> {
                settle(50);
                return shown.getAsBoolean();
            });
        } catch (AssertionError e) {
            throw new AssertionError("not shown; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    private static String dialogMessage(Activity screen) {
        // String.valueOf turns a dialog without a message into the text "null", so contains checks
        // fail plainly instead of throwing.
        return String.valueOf(shadowOf(latestDialog(screen)).getMessage());
    }

    /** The dialog a screen showed last, while it shows. */
    private static AlertDialog latestDialog(Activity screen) {
        // Robolectric keeps every dialog shown so far, so the list is walked from the newest back.
        // Each dialog's context is unwrapped through its ContextWrapper chain until it reaches the
        // given screen. Only an AlertDialog still showing counts, and null means none, so callers
        // wait until it is non-null.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context owner = shown.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && owner != screen) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (owner == screen && shown.get(i).isShowing() && shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    // Jobs

    @Test
    public void theHelpdeskTileOpensTheDashboardWithTheUsersSummary() {
        // The four expected summary values go together: 1 closed out of 2 + 1 + 1 = 4 tickets is
        // the expected 25.
        SupportMainActivity helpdesk = openHelpdesk("student01", "student-pass");
        assertEquals("2", text(helpdesk.getWindow().getDecorView(), R.id.txt_tix_open_val));
        assertEquals("1", text(helpdesk.getWindow().getDecorView(), R.id.txt_tix_progress_val));
        assertEquals("1", text(helpdesk.getWindow().getDecorView(), R.id.txt_tix_closed_val));
        assertEquals("25", text(helpdesk.getWindow().getDecorView(), R.id.tix_percentage_val));
        assertEquals(View.VISIBLE, helpdesk.findViewById(R.id.btn_support_add_tix).getVisibility());
        // not an agent: no "needs my action" button
        assertNotEquals(View.VISIBLE, helpdesk.findViewById(R.id.see_action_btn_wrap).getVisibility());
    }

    @Test
    public void myTicketsComeByStatusPageBySearchAndOpen() {
        SupportMainActivity helpdesk = openHelpdesk("staff01", "staff-pass");
        RecyclerView open = ticketsTab(helpdesk, 0, R.id.categorized_support_list_rv);
        // The first page holds exactly 10 rows. Scrolling 20000 pixels reaches the end of the
        // list, and the test then waits for more than 10 items to arrive.
        assertEquals(10, open.getAdapter().getItemCount());
        // the end of the first page asks for the next one
        open.scrollBy(0, 20000);
        AppRun.waitFor(() -> open.getAdapter().getItemCount() > 10);

        EditText search = helpdesk.findViewById(R.id.edtxt_search_query);
        // The search field filters as text is typed. After a 300 ms settle, the result list is
        // expected to show the two matches for "b214".
        search.setText("b214");
        RecyclerView found = helpdesk.findViewById(R.id.rv_open_tix_search_result);
        settle(300);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(2, found.getAdapter().getItemCount());
        // A query with no match empties the result list and shows the empty-list label.
        search.setText("no such ticket");
        settle(300);
        assertEquals(0, found.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, helpdesk.findViewById(R.id.txt_n_o_empty_list).getVisibility());
        // Clearing the query puts the list back before the other tabs are checked.
        search.setText("");

        RecyclerView inProgress = ticketsTab(helpdesk, 1, R.id.inpro_support_list_rv);
        assertNotNull(row(inProgress, "Laptop battery replacement"));
        RecyclerView closed = ticketsTab(helpdesk, 2, R.id.cc_support_list_rv);
        assertNotNull(row(closed, "Parking sticker renewal"));

        // The tapped row's ticket travels to the detail screen as a Serializable SimpleTicket in
        // the "ticketId" extra, and its title is checked rather than an id.
        row(closed, "Parking sticker renewal").performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(SupportTixDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Parking sticker renewal", ((SimpleTicket) detail.getSerializableExtra("ticketId")).getTitle());
    }

    @Test
    public void anAgentSeesTheTicketsThatNeedTheirActionAndOpensOne() {
        SupportMainActivity helpdesk = openHelpdesk("staff01", "staff-pass");
        // staff01 sees the needs-action button, and the badge's text must equal the number of rows
        // the agent list loads.
        assertEquals(View.VISIBLE, helpdesk.findViewById(R.id.see_action_btn_wrap).getVisibility());
        String badge = text(helpdesk.getWindow().getDecorView(), R.id.txt_need_action_indicator);

        helpdesk.findViewById(R.id.btn_my_action).performClick();
        SupportAgentTixActivity agent = open(SupportAgentTixActivity.class, AppRun.nextStarted());
        RecyclerView list = agent.findViewById(R.id.categorized_support_list_rv);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The count is compared as a string because the badge is read from a TextView.
        assertEquals(badge, String.valueOf(list.getAdapter().getItemCount()));

        row(list, "Wi-Fi keeps disconnecting in the library").performClick();
        SupportTixDetailActivity detail = open(SupportTixDetailActivity.class, AppRun.nextStarted());
        // The agent opens the student's ticket and sees its number and the student's messages,
        // even though it is not one of the agent's own tickets.
        assertEquals("HD5001", text(detail.getWindow().getDecorView(), R.id.txt_support_detail_tix_num));
        // the agent reads the student's conversation
        AppRun.waitFor(() -> !shownMessages(detail, "Done, the form is filled in. It still drops near the windows.").isEmpty());
    }

    @Test
    public void aNewTicketWithCategoryDescriptionLocationAndPictureReachesTheServer() throws Exception {
        SupportMainActivity helpdesk = openHelpdesk("staff01", "staff-pass");
        helpdesk.findViewById(R.id.btn_support_add_tix).performClick();
        SupportNewTixStepOneActivity form = open(SupportNewTixStepOneActivity.class, AppRun.nextStarted());
        // Tapping add finishes the dashboard. A new dashboard is started once the ticket is
        // submitted.
        assertTrue(helpdesk.isFinishing());

        ((EditText) form.findViewById(R.id.support_new_tix_title)).setText("Window blind stuck in room C305");

        form.findViewById(R.id.new_tix_category_wrapper).performClick();
        // The category picker is a dialog whose list is inflated after the click, so the test
        // waits until the dialog and its list both exist.
        AppRun.waitFor(() -> latestDialog(form) != null && latestDialog(form).findViewById(R.id.rv_category_list) != null);
        RecyclerView categories = latestDialog(form).findViewById(R.id.rv_category_list);
        settle(100);
        // The expected count of 3 counts only the active categories.
        assertEquals(3, categories.getAdapter().getItemCount()); // the active ones
        // The click goes to the category's name view inside the row, and the chosen name must then
        // appear on the form.
        row(categories, "Facilities").findViewById(R.id.txt_support_category_name).performClick();
        settle(100);
        assertEquals("Facilities", text(form.getWindow().getDecorView(), R.id.support_new_tix_category));

        form.findViewById(R.id.support_new_tix_detail).performClick();
        // The description is written in a separate popup screen. Tapping done there carries the
        // text back to the form's detail field.
        NewTicketDetailEditPopViewActivity description = open(NewTicketDetailEditPopViewActivity.class, AppRun.nextStarted());
        ((EditText) description.findViewById(R.id.txt_support_popup_detail_content)).setText("The blind does not roll down any more.");
        description.findViewById(R.id.txt_support_popup_done).performClick();
        settle(100);
        assertEquals("The blind does not roll down any more.", text(form.getWindow().getDecorView(), R.id.support_new_tix_detail));

        form.findViewById(R.id.fab_images).performClick();
        latestDialog(form).findViewById(R.id.support_popup_gallery_wrapper).performClick();
        // Robolectric records the pick both as a started-for-result entry and as a started intent,
        // so both are taken. receiveResult then hands the gallery's URI back as if the user had
        // picked the photo.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, AppRun.nextStarted().getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, pickedFromGallery("blind.jpg"));
        waitShown(() -> form.findViewById(R.id.attachment_img_wrapper).getVisibility() == View.VISIBLE);

        // where the user is: the device's last known position, with the location permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow LocationManager is given an enabled GPS provider and a last known fix. The
        // server is later expected to hold these coordinates to within 1e-9.
        LocationManager locations = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(1.4653);
        here.setLongitude(110.4269);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        form.findViewById(R.id.fab_location).performClick();
        // The location container shows at once after the click, with no waiting.
        assertEquals(View.VISIBLE, form.findViewById(R.id.new_tix_location_container).getVisibility());

        // Robolectric's windows never report themselves visible, so Lottie would wait for ever to
        // start its animations; with the device's animations off (a user setting) it shows their
        // last frame at once, as a device does.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // Next starts the submit progress screen, which finishes once the upload is done. The wait
        // settles 200 ms per poll so its steps can run.
        form.findViewById(R.id.txt_new_tix_next).performClick();
        SubmitNewTicketProgressActivity submit = open(SubmitNewTicketProgressActivity.class, AppRun.nextStarted());
        AppRun.waitFor(() -> {
            settle(200);
            return submit.isFinishing();
        });
        // the form clears and the dashboard opens with the new totals
        assertEquals(SupportMainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        assertTrue(form.isFinishing());
        // A null title on the singleton's ticket shows the draft was cleared after submission.
        assertNull(SupportTixSingleton.Companion.getSupportTicket().getTitle());

        JsonObject ticket = null;
        // A page size of 50 keeps the new ticket within the first page of the user's new and open
        // tickets. If the title appears more than once, the last match is kept.
        for (JsonElement t : serverJson("staff01", "staff-pass", "https://helpdesk.example/api/v2/tickets/me/new-open?size=50&page=0").getAsJsonArray("content")) {
            if ("Window blind stuck in room C305".equals(t.getAsJsonObject().get("title").getAsString())) ticket = t.getAsJsonObject();
        }
        assertNotNull(ticket);
        // Choosing Facilities on the form is expected to store the operator code FAC on the
        // server.
        assertEquals("FAC", ticket.getAsJsonObject("operator").get("code").getAsString());
        assertEquals(1.4653, ticket.get("latitude").getAsDouble(), 1e-9);
        assertEquals(110.4269, ticket.get("longitude").getAsDouble(), 1e-9);
        // An epoch of 0 asks for the whole message history. The first message must carry the
        // description and the picture as a JPEG attachment.
        JsonArray messages = serverJson("staff01", "staff-pass", "https://helpdesk.example/api/v2/messages/list/ticket/" + ticket.get("id").getAsInt() + "?last-message-epoch-date=0").getAsJsonArray("content");
        JsonObject first = messages.get(0).getAsJsonObject();
        assertEquals("The blind does not roll down any more.", first.get("message").getAsString());
        assertEquals("image/jpeg", first.getAsJsonObject("attachment").get("fileType").getAsString());
        // The attachment's URL must serve a non-empty body to the same account.
        try (Response picture = server("staff01", "staff-pass", new Request.Builder().url(first.getAsJsonObject("attachment").get("url").getAsString()))) {
            assertEquals(200, picture.code());
            assertTrue(picture.body().bytes().length > 0);
        }
    }

    @Test
    public void theConversationSendsARepliesArrivesLiveAndTheTimelineShowsTheHistory() throws Exception {
        SupportMainActivity helpdesk = openHelpdesk("student01", "student-pass");
        // Tab 1 holds the tickets in progress.
        SupportTixDetailActivity detail = openTicket(helpdesk, 1, R.id.inpro_support_list_rv, "Projector in lecture hall 2 not working");
        assertEquals(1, shownMessages(detail, "A technician is scheduled for Thursday morning.").size());

        ((EditText) detail.findViewById(R.id.support_convers_response_box)).setText("Thank you, I will be in the hall.");
        detail.findViewById(R.id.img_converse_send).performClick();
        // the server's copy comes back on the stream and replaces the one being sent
        AppRun.waitFor(() -> {
            // The wait passes only when exactly one copy is shown, its status is SENT and it has a
            // non-null id. Two copies, or one without a server id, keep it waiting.
            List<TicketMessage> mine = shownMessages(detail, "Thank you, I will be in the hall.");
            return mine.size() == 1 && "SENT".equals(mine.get(0).getTicketMessageStatus()) && mine.get(0).getId() != null;
        });
        // The input box is cleared once the message is sent.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.support_convers_response_box));

        // the agent answers from their own app: it arrives while the ticket is open
        try (Response answer = server("staff01", "staff-pass", new Request.Builder()
                .url("https://helpdesk.example/api/v2/messages/create-attach")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("lastMessageEpochDate", "null")
                        .addFormDataPart("message", "The projector works again.")
                        .addFormDataPart("ticketId", "5002").build()))) {
            // The agent posts a plain message to ticket 5002 through the create-attach form
            // endpoint, passing "null" as lastMessageEpochDate. The request must succeed before
            // the open screen is checked.
            assertEquals(200, answer.code());
        }
        // The agent's message must arrive while the ticket stays open, and only once. The test
        // expects type 0 on that received copy.
        AppRun.waitFor(() -> shownMessages(detail, "The projector works again.").size() == 1);
        assertEquals(Integer.valueOf(0), shownMessages(detail, "The projector works again.").get(0).getType());
        settle(300);
        RecyclerView conversation = detail.findViewById(R.id.support_conversation_rv);
        assertNotNull(row(conversation, "The projector works again."));

        ((ViewPager) detail.findViewById(R.id.support_detail_viewpager)).setCurrentItem(1);
        // Page 1 of the detail pager is the timeline. It is expected to hold three entries,
        // including a status change and the category.
        RecyclerView timeline = detail.findViewById(R.id.support_timeline_rv);
        AppRun.waitFor(() -> timeline.getAdapter().getItemCount() == 3);
        settle(300);
        assertNotNull(row(timeline, "Status changed to In Progress"));
        assertNotNull(row(timeline, "Lecture hall equipment"));
    }

    @Test
    public void aReplyWithAPictureGoesThroughItsPreviewAndShowsInTheConversation() throws Exception {
        SupportMainActivity helpdesk = openHelpdesk("student01", "student-pass");
        // Tab 0 holds the open tickets.
        SupportTixDetailActivity detail = openTicket(helpdesk, 0, R.id.categorized_support_list_rv, "Certified copy of my transcript");

        // The attach button opens a dialog whose gallery option starts the pick. After the result,
        // a preview screen opens where the caption is typed.
        detail.findViewById(R.id.support_convers_add).performClick();
        latestDialog(detail).findViewById(R.id.support_popup_gallery_wrapper).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, AppRun.nextStarted().getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, pickedFromGallery("form-scan.jpg"));
        TixDetailAttachmentPopupActivity preview = open(TixDetailAttachmentPopupActivity.class, AppRun.nextStarted());
        ((EditText) preview.findViewById(R.id.support_attached_response_box)).setText("My student card, as asked.");
        preview.findViewById(R.id.img_attached_send).performClick();
        // Send finishes the preview screen at once, and the upload continues behind the detail
        // screen.
        assertTrue(preview.isFinishing());

        AppRun.waitFor(() -> {
            List<TicketMessage> sent = shownMessages(detail, "My student card, as asked.");
            return sent.size() == 1 && "SENT".equals(sent.get(0).getTicketMessageStatus());
        });
        TicketMessage sent = shownMessages(detail, "My student card, as asked.").get(0);
        // The sent copy's attachment must be the JPEG, now served from the helpdesk server's
        // address.
        assertEquals("image/jpeg", sent.getAttachment().getFileType());
        assertTrue(sent.getAttachment().getUrl().startsWith("https://helpdesk.example/"));
        settle(300);
        View bubble = row(detail.findViewById(R.id.support_conversation_rv), "My student card, as asked.");
        // The bubble for the caption shows the picture's image view.
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.img_converse_attachment).getVisibility());
    }

    @Test
    public void attachmentsOpenFullScreenAndDownloadWithProgress() throws Exception {
        SupportMainActivity helpdesk = openHelpdesk("student01", "student-pass");
        SupportTixDetailActivity detail = openTicket(helpdesk, 0, R.id.categorized_support_list_rv, "Wi-Fi keeps disconnecting in the library");
        RecyclerView conversation = detail.findViewById(R.id.support_conversation_rv);

        // Tapping an image attachment starts the full-screen viewer with the file's address in the
        // "img_url" extra.
        row(conversation, "And send us a photo of the Wi-Fi status screen, like this one.").findViewById(R.id.img_converse_attachment).performClick();
        Intent full = AppRun.nextStarted();
        assertEquals("https://helpdesk.example/api/v2/files/2", full.getStringExtra("img_url"));
        SupportSingleImageViewActivity image = open(SupportSingleImageViewActivity.class, full);
        // The spinner going GONE marks the end of loading. A drawable in the photo view shows that
        // the load succeeded.
        AppRun.waitFor(() -> image.findViewById(R.id.spinkit_full_img).getVisibility() == View.GONE);
        assertNotNull(((ImageView) image.findViewById(R.id.photoview_fs_single)).getDrawable());
        // at a plain http address the picture is asked for without the stored credentials
        SupportSingleImageViewActivity plain = open(SupportSingleImageViewActivity.class,
                new Intent(full).putExtra("img_url", "http://helpdesk.example/api/v2/files/2"));
        // The same viewer given the http address ends with the spinner gone and a failure toast
        // instead of a picture.
        AppRun.waitFor(() -> plain.findViewById(R.id.spinkit_full_img).getVisibility() == View.GONE);
        settle(100);
        assertEquals("Unable to load image", ShadowToast.getTextOfLatestToast());

        // Tapping a document attachment downloads it behind a progress dialog, then starts a
        // viewer through the app's file provider.
        row(conversation, "Please fill in the attached network form.").findViewById(R.id.doc_attachment_wrapper).performClick();
        Intent view = AppRun.nextStarted();
        // the download showed its progress, and closed it when done
        android.app.Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.attachment_download_progressbar) != null).findFirst().orElseThrow();
        // ShadowDialog keeps dialogs after they close, so the progress dialog is still found and
        // must no longer be showing.
        assertTrue(!progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("my.solvovio.earlyedition.provider", view.getData().getAuthority());
        // The file is saved under its own name in the app's external Download folder, and its
        // content must begin with the PDF header "%PDF".
        File downloaded = new File(detail.getExternalFilesDir("Download"), "network-form.pdf");
        assertTrue(new String(Files.readAllBytes(downloaded.toPath())).startsWith("%PDF"));
    }

    // Rules and error paths

    @Test
    public void whenTheServerRefusesTheCredentialsTheSplashShowsWhyAndGoesNoFurther() throws Exception {
        BottomNavActivity main = AppRun.signIn("student01", "student-pass");
        // the password changed elsewhere: the stored one is no longer valid
        App.instance.getUserDetailPrefs().edit().putString("ENCRYPTED_PWD", AESCrypt.encrypt("AES_SEED_PLACEHOLDER", "old-pass")).commit();
        // After signing in, the stored encrypted password was replaced with a wrong one. The
        // splash's request is expected to fail with an error that mentions 401, and no further
        // screen is started.
        tapHelpdeskTile(main);
        SupportSplashActivity splash = open(SupportSplashActivity.class, AppRun.nextStarted());
        AppRun.waitFor(() -> splash.findViewById(R.id.splash_error_wrapper).getVisibility() == View.VISIBLE);
        assertTrue(text(splash.getWindow().getDecorView(), R.id.txt_splash_err).contains("401"));
        assertNull(AppRun.nextStartedOrNull());
    }

    @Test
    public void fromTheLeaveDashboardTheFormLoadsTheSessionItselfChecksItsFieldsAndGoesBackToLeave() {
        // Only signs in. The form is then opened directly with origin 0, without the dashboard or
        // the splash.
        AppRun.signIn("student01", "student-pass");
        // the leave dashboard's help icon, which skips the helpdesk's splash
        SupportNewTixStepOneActivity form = open(SupportNewTixStepOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SupportNewTixStepOneActivity.class).putExtra("origin", 0));
        // The session was cleared before the test, so the name here shows the form loaded the
        // session itself.
        assertEquals("student01", SupportTixSingleton.Companion.getSName());

        // Next checks the title first, then the category. Each missing field is reported in a
        // dialog, and the dialog's text doubles as the failure message.
        form.findViewById(R.id.txt_new_tix_next).performClick();
        assertTrue(dialogMessage(form), dialogMessage(form).contains("title"));
        ((EditText) form.findViewById(R.id.support_new_tix_title)).setText("Library card lost");
        form.findViewById(R.id.txt_new_tix_next).performClick();
        assertTrue(dialogMessage(form), dialogMessage(form).contains("category"));
        // the categories come from the server with the session loaded here
        form.findViewById(R.id.support_new_tix_category).performClick();
        // The categories are fetched with the session the form loaded. Dismissing the picker
        // without a choice starts no screen.
        AppRun.waitFor(() -> latestDialog(form) != null && latestDialog(form).findViewById(R.id.rv_category_list) != null);
        latestDialog(form).dismiss();
        assertNull(AppRun.nextStartedOrNull());

        // Cancel asks for confirmation. With origin 0, confirming returns to the leave dashboard
        // and finishes the form.
        form.findViewById(R.id.txt_new_tix_cancel).performClick();
        latestDialog(form).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals("my.solvovio.earlyedition.view.leave.dashboard.LeaveMainActivity", AppRun.nextStarted().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aMessageTheServerRefusesStaysAsNotDeliveredAndCanBeResentOrDeleted() {
        SupportMainActivity helpdesk = openHelpdesk("student01", "student-pass");
        // Tab 2 holds the closed tickets. A reply on this one is expected to be refused by the
        // server.
        SupportTixDetailActivity detail = openTicket(helpdesk, 2, R.id.cc_support_list_rv, "Cannot log in to the exam portal");

        ((EditText) detail.findViewById(R.id.support_convers_response_box)).setText("It happens again.");
        detail.findViewById(R.id.img_converse_send).performClick();
        // the ticket is closed: the server refuses the message
        RecyclerView conversation = detail.findViewById(R.id.support_conversation_rv);
        // The wait passes only when the message bubble and its "Not Delivered" label are both
        // visible.
        waitShown(() -> row(conversation, "It happens again.") != null && row(conversation, "Not Delivered") != null);
        View bubble = row(conversation, "It happens again.");
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.img_warning_icon).getVisibility());
        assertEquals(1, shownMessages(detail, "It happens again.").size());

        // resend: refused again, still one bubble
        bubble.findViewById(R.id.img_warning_icon).performClick();
        // The warning icon opens a popup window, not a dialog, with resend and delete options. It
        // is read through the application's latest popup window.
        settle(100);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.popup_resend_msg).performClick();
        waitShown(() -> row(conversation, "Not Delivered") != null);
        // A refused resend still leaves one bubble, so the retried message is not shown twice.
        assertEquals(1, shownMessages(detail, "It happens again.").size());

        // delete: the bubble goes
        row(conversation, "It happens again.").findViewById(R.id.img_warning_icon).performClick();
        settle(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_delete_msg).performClick();
        // Delete removes the bubble and drops the message from the conversation's list.
        waitShown(() -> row(conversation, "It happens again.") == null);
        assertTrue(shownMessages(detail, "It happens again.").isEmpty());
    }
}

/*
 * Robolectric tests of the food pre-order flow: the promotion, hot pick and price tabs, search by
 * keyword, food type, cafe and price, placing an order with a quantity and pickup time, cancelling
 * by swipe, and the retry paths after a refused sign-in. Every test starts from the Food Pre-order
 * tile of a signed-in staff account. Screens.next picks up the activity that the previous tap
 * started, and AppRun.waitFor polls until lists reach their expected row counts. State carries
 * across screens within a test: a placed order becomes row 0 of a six-row order list, and a
 * cancellation still shows when the list is reopened.
 */
package my.solvovio.earlyedition;

import static my.solvovio.earlyedition.Screens.next;
import static my.solvovio.earlyedition.Screens.open;
import static my.solvovio.earlyedition.Screens.row;
import static my.solvovio.earlyedition.Screens.rows;
import static my.solvovio.earlyedition.Screens.shown;
import static my.solvovio.earlyedition.Screens.snackbar;
import static my.solvovio.earlyedition.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import my.solvovio.earlyedition.view.tapao.ConfirmOrder;
import my.solvovio.earlyedition.view.tapao.HelpFragment;
import my.solvovio.earlyedition.view.tapao.MerchantList;
import my.solvovio.earlyedition.view.tapao.OrderList;
import my.solvovio.earlyedition.view.tapao.SearchMain;
import my.solvovio.earlyedition.view.tapao.SearchResult;
import my.solvovio.earlyedition.view.tapao.TapaoMain;

@RunWith(RobolectricTestRunner.class)
public class FoodOrderTest {

    /**
     * Every test opens several screens, so all of them are closed afterwards to keep them out of
     * the next test.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    // ---- jobs ----

    @Test
    public void theTileShowsPromotionsHotPicksAndPricesWithPhotos() {
        TapaoMain tapao = openTapao();
        RecyclerView promo = tapao.findViewById(R.id.food_recyclerview);
        // The promotion list is filled asynchronously, so the test waits for its four rows before
        // reading row 0.
        AppRun.waitFor(() -> rows(promo) == 4);
        View first = row(promo, 0);
        assertEquals("Chicken Chop", text(first, R.id.txt_food_title));
        assertEquals("Kedai Siswa", text(first, R.id.txt_merchant_name));
        assertEquals("-20%", text(first, R.id.txt_discount));
        assertEquals("RM10.32", text(first, R.id.txt_price));
        ImageView photo = first.findViewById(R.id.img_food);
        // Waits until Picasso has set its own drawable on the image, which means the photo load
        // reached the view.
        AppRun.waitFor(() -> "PicassoDrawable".equals(photo.getDrawable().getClass().getSimpleName()));

        ViewPager tabs = tapao.findViewById(R.id.tapao_viewpager);
        // Page 1 is the hot pick tab, and its list is looked up only after the page has been
        // selected.
        tabs.setCurrentItem(1);
        RecyclerView hot = tapao.findViewById(R.id.recyclerview_hotpick);
        AppRun.waitFor(() -> hot != null && rows(hot) == 6);
        assertEquals("Roti Canai", text(row(hot, 0), R.id.txt_food_title));
        assertEquals("Teh Tarik", text(row(hot, 1), R.id.txt_food_title));
        tabs.setCurrentItem(2);
        // The price tab's list is looked up inside the wait because page 2 may not have created it
        // yet.
        AppRun.waitFor(() -> tapao.findViewById(R.id.recyclerview_price) != null && rows(tapao.findViewById(R.id.recyclerview_price)) == 8);
        RecyclerView price = tapao.findViewById(R.id.recyclerview_price);
        assertEquals("RM1.80", text(row(price, 0), R.id.txt_price));
        assertEquals("Lamb Mandy", text(row(price, 7), R.id.txt_food_title));
    }

    @Test
    public void foodIsFoundByKeywordTypeCafeAndPrice() {
        TapaoMain tapao = openTapao();
        tapao.findViewById(R.id.img_btn_search).performClick();
        SearchMain search = next(SearchMain.class);
        ((EditText) search.findViewById(R.id.val_keyword)).setText("rice");
        RecyclerView types = search.findViewById(R.id.food_type_recyclerview);
        row(types, 1).findViewById(R.id.card_food_type).performClick();
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView found = results(next(SearchResult.class), 1);
        assertEquals("Vegetable Fried Rice", text(row(found, 0), R.id.txt_food_title));

        tapao.findViewById(R.id.img_btn_search).performClick();
        // A new SearchMain starts with empty criteria.
        SearchMain fresh = next(SearchMain.class);
        fresh.findViewById(R.id.cafe_select_wrapper).performClick();
        MerchantList cafes = next(MerchantList.class);
        RecyclerView list = cafes.findViewById(R.id.merchant_list_recyclerview);
        AppRun.waitFor(() -> rows(list) == 3);
        // A cafe with no stored location shows "No location data".
        assertEquals("No location data", text(row(list, 2), R.id.txt_merchant_location));
        // Choosing a cafe returns to a new SearchMain that shows the chosen cafe.
        row(list, 2).findViewById(R.id.cardview_merchant_wrapper).performClick();
        SearchMain atCafe = next(SearchMain.class);
        assertEquals("Dapur Tasik", text(atCafe, R.id.txt_selected_cafe));
        ((SeekBar) atCafe.findViewById(R.id.priceSeekBar)).setProgress(10);
        assertEquals("RM10", text(atCafe, R.id.txt_max));
        atCafe.findViewById(R.id.btn_search).performClick();
        RecyclerView cheap = results(next(SearchResult.class), 2);
        assertEquals("Mee Goreng Mamak", text(row(cheap, 0), R.id.txt_food_title));
        assertEquals("Roti Canai", text(row(cheap, 1), R.id.txt_food_title));

        ((EditText) atCafe.findViewById(R.id.val_keyword)).setText("pizza");
        atCafe.findViewById(R.id.btn_search).performClick();
        SearchResult none = next(SearchResult.class);
        AppRun.waitFor(() -> shown(none, R.id.txt_no_result));
    }

    @Test
    public void aDishIsPreOrderedForAPickupTimeAndListedWithMyOrders() {
        ConfirmOrder confirm = confirmChickenChop();
        assertEquals("Kedai Siswa at Student Centre", text(confirm, R.id.txt_merchant_detail));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.img_halal).getVisibility());
        assertEquals("RM10.32", text(confirm, R.id.txt_total_order));
        // Three plus taps take the quantity from 1 to 4, and 4 × RM10.32 = RM41.28, which is more
        // than the RM34.70 balance, so the warning shows.
        for (int i = 0; i < 3; i++) confirm.findViewById(R.id.txt_step_plus_tapao).performClick();
        assertEquals("4 order(s)", text(confirm, R.id.txt_order_quantity));
        assertEquals("RM41.28", text(confirm, R.id.txt_total_order));
        assertTrue(shown(confirm, R.id.txt_insuff_bal_warning));
        // One minus tap leaves 3 × RM10.32 = RM30.96, which the balance covers, so the warning
        // hides.
        confirm.findViewById(R.id.txt_step_minus_tapao).performClick();
        assertEquals("RM30.96", text(confirm, R.id.txt_total_order));
        assertFalse(shown(confirm, R.id.txt_insuff_bal_warning));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pickUpOn(confirm, tomorrow);
        // The pickup text starts with the chosen day in "dd MMM yyyy" form.
        assertTrue(text(confirm, R.id.txt_pickup_time).startsWith(new SimpleDateFormat("dd MMM yyyy").format(tomorrow.getTime())));
        confirm.findViewById(R.id.btn_order_now).performClick();
        AppRun.waitFor(() -> "Your order has been received and being processed".equals(snackbar(confirm)));
        // A placed order shows a snackbar and then finishes the order screen.
        AppRun.waitFor(confirm::isFinishing);

        OrderList orders = open(OrderList.class, new Intent(confirm, OrderList.class));
        RecyclerView list = orders.findViewById(R.id.order_list_recyclerview);
        // The list holds the five fixture orders plus the new one, which is row 0.
        AppRun.waitFor(() -> rows(list) == 6);
        View mine = row(list, 0);
        assertEquals("Chicken Chop", text(mine, R.id.txt_food_name));
        assertEquals("3", text(mine, R.id.txt_qty));
        assertEquals("RM30.96", text(mine, R.id.txt_total));
        assertEquals("KS-7007", text(mine, R.id.txt_order_no));
        // The list shows the day as "dd MMM yy", which is 9 characters long: 2 + 1 + 3 + 1 + 2.
        assertEquals(new SimpleDateFormat("dd MMM yy").format(tomorrow.getTime()), text(mine, R.id.txt_pickup_time).substring(0, 9));
    }

    @Test
    public void aReceivedOrderIsCancelledBySwipeButAReadyOrCancelledOneIsNot() {
        // The helper waits for the five fixture orders, and row 0 is in the received state.
        OrderList orders = openOrders();
        RecyclerView list = orders.findViewById(R.id.order_list_recyclerview);
        assertEquals("Chicken Chop", text(row(list, 0), R.id.txt_food_name));
        swipeAndConfirm(list, 0);
        AppRun.waitFor(() -> "Your order has been successfully cancelled".equals(snackbar(orders)));
        AppRun.waitFor(() -> row(list, 0).findViewById(R.id.lbl_cancelled).getVisibility() == View.VISIBLE);

        // Row 1 is ready for pick-up, so cancelling it is refused.
        swipeAndConfirm(list, 1);
        AppRun.waitFor(() -> "Sorry, cannot cancel order. Your food is ready for pick-up".equals(snackbar(orders)));
        // Row 0 was cancelled above, so a second attempt is refused with another message.
        swipeAndConfirm(list, 0);
        AppRun.waitFor(() -> "This order has already been cancelled".equals(snackbar(orders)));

        // the server keeps the cancellation: a new list shows it
        OrderList again = open(OrderList.class, new Intent(orders, OrderList.class));
        RecyclerView fresh = again.findViewById(R.id.order_list_recyclerview);
        AppRun.waitFor(() -> rows(fresh) == 5);
        assertEquals(View.VISIBLE, row(fresh, 0).findViewById(R.id.lbl_cancelled).getVisibility());
        // The status icon is checked by the resource id its drawable was created from.
        assertEquals(R.drawable.cancelled, shadowOf(((ImageView) row(fresh, 0).findViewById(R.id.img_order_status)).getDrawable()).getCreatedFromResId());

        again.findViewById(R.id.img_btn_info).performClick();
        // Idling runs the fragment transaction that shows the help dialog, which is tagged
        // "dialog".
        shadowOf(Looper.getMainLooper()).idle();
        HelpFragment help = (HelpFragment) again.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Ready for pick-up: scan the shop's code to pay and collect", text(help.requireView(), R.id.textView8));
    }

    // ---- rules and refusals ----

    @Test
    public void anOrderForThePastOrForNothingIsRefused() {
        // A pickup day in the past is refused, and the order screen stays open.
        ConfirmOrder confirm = confirmChickenChop();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        pickUpOn(confirm, yesterday);
        confirm.findViewById(R.id.btn_order_now).performClick();
        AppRun.waitFor(() -> "Unable to place your order, please try again".equals(snackbar(confirm)));
        assertFalse(confirm.isFinishing());

        // After the refusal the quantity is still 1, so one minus tap gives 0.
        confirm.findViewById(R.id.txt_step_minus_tapao).performClick();
        assertEquals("0 order(s)", text(confirm, R.id.txt_order_quantity));
        confirm.findViewById(R.id.btn_order_now).performClick();
        AppRun.waitFor(() -> "Please select a valid quantity".equals(snackbar(confirm)));
    }


    @Test
    public void listsTheServerRefusesOfferRetry() {
        // The tile is tapped while the password still signs in; only the screen opened afterwards
        // meets the swapped password.
        Intent started = Screens.tile(AppRun.signIn("staff01", "staff-pass"), "Food Pre-order");
        // the stored password no longer signs in
        String stored = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", null);
        App.instance.userDetailPrefs.edit().putString("ENCRYPTED_PWD", "not-the-password").commit();
        TapaoMain tapao = open(TapaoMain.class, started);
        AppRun.waitFor(() -> shown(tapao, R.id.promo_retry_wrapper));
        tapao.findViewById(R.id.img_btn_search).performClick();
        next(SearchMain.class).findViewById(R.id.btn_search).performClick();
        SearchResult search = next(SearchResult.class);
        AppRun.waitFor(() -> shown(search, R.id.retry_wrapper_search));

        // With the password restored, a retry of the empty search returns all eight dishes.
        App.instance.userDetailPrefs.edit().putString("ENCRYPTED_PWD", stored).commit();
        search.findViewById(R.id.btn_retry_search).performClick();
        results(search, 8);
        tapao.findViewById(R.id.btn_retry_promo).performClick();
        // A promo retry reloads the four promotions and hides the retry wrapper.
        AppRun.waitFor(() -> rows(tapao.findViewById(R.id.food_recyclerview)) == 4 && !shown(tapao, R.id.promo_retry_wrapper));
    }

    // ---- helpers ----

    private static TapaoMain openTapao() {
        Intent started = Screens.tile(AppRun.signIn("staff01", "staff-pass"), "Food Pre-order");
        assertEquals("STAFF_GRP", started.getStringExtra("role"));
        return open(TapaoMain.class, started);
    }

    /** The order screen of the promotion's Chicken Chop, tapped on the main food screen, its balance shown. */
    private static ConfirmOrder confirmChickenChop() {
        TapaoMain tapao = openTapao();
        RecyclerView promo = tapao.findViewById(R.id.food_recyclerview);
        AppRun.waitFor(() -> rows(promo) == 4);
        row(promo, 0).findViewById(R.id.food_item_wrapper).performClick();
        ConfirmOrder confirm = next(ConfirmOrder.class);
        // Waits for the balance and the order button, because both appear only after the balance
        // has loaded.
        AppRun.waitFor(() -> "RM34.70".equals(text(confirm, R.id.txt_balance)) && shown(confirm, R.id.btn_order_now));
        return confirm;
    }

    private static OrderList openOrders() {
        TapaoMain tapao = openTapao();
        tapao.findViewById(R.id.img_btn_cart).performClick();
        OrderList orders = next(OrderList.class);
        RecyclerView list = orders.findViewById(R.id.order_list_recyclerview);
        // The info button is awaited as well as the five rows.
        AppRun.waitFor(() -> rows(list) == 5 && shown(orders, R.id.img_btn_info));
        return orders;
    }

    private static RecyclerView results(SearchResult screen, int count) {
        RecyclerView list = screen.findViewById(R.id.food_result_recyclerview);
        AppRun.waitFor(() -> rows(list) == count);
        return list;
    }

    /** Picks the day in the date picker and keeps the time picker's time (now). */
    @SuppressWarnings("deprecation")
    private static void pickUpOn(ConfirmOrder confirm, Calendar day) {
        // The tap opens the date picker through the platform fragment manager, which is deprecated
        // and is the reason for the suppression; idling attaches the dialog.
        confirm.findViewById(R.id.pickuptime_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) confirm.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The Calendar month is 0-based and is passed to the picker unchanged.
        date.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirming the date opens the time picker, and confirming that picker with OK keeps its
        // preset time.
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) confirm.getFragmentManager().findFragmentByTag("Timepickerdialog");
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the row to the left with a finger and answers Yes to the cancel question. */
    private static void swipeAndConfirm(RecyclerView list, int position) {
        View row = row(list, position);
        // Touches the vertical middle of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag goes from x 460 down to 20 in 20-pixel moves, 22 of them, which makes a
        // 440-pixel leftward swipe.
        touch(list, MotionEvent.ACTION_DOWN, 460, y);
        for (float x = 440; x >= 20; x -= 20) touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_UP, 20, y);
        // The cancel question is shown asynchronously, so the test waits until the latest alert
        // dialog is showing.
        AppRun.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing();
        });
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm cancel this order?", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the cancel request that the Yes button started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the list at x, y (the list draws after each move, as the screen would). */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(e);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        e.recycle();
        // Each move advances the looper by one 16 ms frame and draws the list into a bitmap, so
        // work that runs at draw time still happens without a real screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        list.draw(new Canvas(Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888)));
    }
}

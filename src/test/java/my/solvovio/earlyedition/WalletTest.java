/*
 * Robolectric tests of the wallet's payment flows: each one signs in, opens a pay screen either
 * from the wallet tile through the scanner or directly with a scanned code, enters the password
 * when asked, reads the outcome from the process screen, and checks the resulting balance on a
 * newly opened wallet screen. Codes are told apart by prefix: UNP-AC pays a person, UNP-IT buys a
 * shop item, UNP-CP collects pre-orders, UNP-TP is a top-up voucher, and UNP-WD and other prefixes
 * are refused. The staff account's balance starts at 34.70 in every test that checks it. The V3
 * flow also drives the web gateway, by reading the page it loads and calling the app's JavaScript
 * bridge directly. Screens left open are closed after each test.
 */
package my.solvovio.earlyedition;

import static my.solvovio.earlyedition.Screens.next;
import static my.solvovio.earlyedition.Screens.open;
import static my.solvovio.earlyedition.Screens.scan;
import static my.solvovio.earlyedition.Screens.shown;
import static my.solvovio.earlyedition.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import standin.Wallet;

import my.solvovio.earlyedition.view.payv3.PayHelplineActivity;
import my.solvovio.earlyedition.view.payv3.PayProcessV3Activity;
import my.solvovio.earlyedition.view.payv3.PayV3ConfirmActivity;
import my.solvovio.earlyedition.view.payv3.PayV3MainActivity;
import my.solvovio.earlyedition.view.payv3.PayWebProcessActivity;
import my.solvovio.earlyedition.view.tapao.OrderList;
import my.solvovio.earlyedition.view.unimaspay.PayActivity;
import my.solvovio.earlyedition.view.unimaspay.PayMain;
import my.solvovio.earlyedition.view.unimaspay.PayMeActivity;
import my.solvovio.earlyedition.view.unimaspay.PayProcessActivity;
import my.solvovio.earlyedition.view.unimaspay.PayScan;
import my.solvovio.earlyedition.view.unimaspay.RecentTransaction;
import my.solvovio.earlyedition.view.unimaspay.Topup;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void closeScreens() {
        // Runs after every test, so screens opened by one test are closed before the next one
        // starts.
        Screens.closeAll();
    }

    // ---- jobs ----

    @Test
    public void theWalletTileShowsTheBalanceAndWhatWasSpent() {
        // Balance and spending are both read from the seeded ledger; the pay button is enabled
        // because the balance is above zero.
        PayMain wallet = openWallet("staff01", "staff-pass");
        AppRun.waitFor(() -> "34.70".equals(text(wallet, R.id.txt_balance_total)));
        assertEquals("25.30", text(wallet, R.id.txt_total_spent));
        assertTrue(wallet.findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void aScannedPersonIsPaidAfterThePasswordAndTheNextPaymentNeedsNone() {
        // Balance arithmetic: 34.70 − 8.45 = 26.25, then 26.25 − 2.00 = 24.25, which is the figure
        // checked at the end.
        PayMain wallet = openWallet("staff01", "staff-pass");
        PayActivity pay = scanToPay(wallet, "UNP-AC-jtan");
        AppRun.waitFor(() -> "James Tan".equals(text(pay, R.id.lbl_payee)));
        assertEquals("Fund Transfer", text(pay, R.id.lbl_purpose));
        // 8.45 * 100 is 844.999... in double arithmetic: the ledger books exactly 845 cents
        ((EditText) pay.findViewById(R.id.val_amount)).setText("8.45");
        pay.findViewById(R.id.btn_pay).performClick();
        PayProcessActivity process = next(PayProcessActivity.class);
        password(process, "staff-pass");
        result(process, "Successful", "RM8.45 has been paid to James Tan");

        // within ten minutes of a payment no password is asked
        process.findViewById(R.id.txt_ok).performClick();
        PayMain again = next(PayMain.class);
        PayActivity second = scanToPay(again, "UNP-AC-jtan");
        AppRun.waitFor(() -> "James Tan".equals(text(second, R.id.lbl_payee)));
        ((EditText) second.findViewById(R.id.val_amount)).setText("2");
        second.findViewById(R.id.btn_pay).performClick();
        PayProcessActivity quick = next(PayProcessActivity.class);
        result(quick, "Successful", "RM2.00 has been paid to James Tan");
        // Because this payment falls within the password-free window, the password field is never
        // shown on the second process screen.
        assertFalse(shown(quick, R.id.val_password));
        showsBalance("24.25");
    }


    @Test
    public void aShopItemIsBoughtByItsCodeAtItsDiscountedPrice() {
        AppRun.signIn("staff01", "staff-pass");
        PayActivity pay = payScreen("UNP-IT-103");
        AppRun.waitFor(() -> "Kedai Siswa".equals(text(pay, R.id.lbl_payee)));
        assertEquals("1 x Chicken Chop", text(pay, R.id.lbl_purpose));
        assertEquals("10.32", text(pay, R.id.val_amount));
        assertFalse(pay.findViewById(R.id.val_amount).isEnabled());
        pay.findViewById(R.id.txt_step_plus).performClick();
        assertEquals("2 x Chicken Chop", text(pay, R.id.lbl_purpose));
        assertEquals("20.64", text(pay, R.id.val_amount));
        pay.findViewById(R.id.btn_pay).performClick();
        PayProcessActivity process = next(PayProcessActivity.class);
        password(process, "staff-pass");
        result(process, "Successful", "");
        assertTrue(text(process, R.id.txt_pay_ref).endsWith("-5006"));
        showsBalance("14.06");
    }

    @Test
    public void readyPreOrdersArePaidForAndCollectedWithTheShopsCode() {
        AppRun.signIn("staff01", "staff-pass");
        PayActivity pay = payScreen("UNP-CP-cafe_ilmu");
        AppRun.waitFor(() -> "17.80".equals(text(pay, R.id.val_amount)));
        assertEquals("2 x Nasi Lemak Ayam\n1 x Teh Tarik\n", text(pay, R.id.lbl_purpose));
        pay.findViewById(R.id.btn_pay).performClick();
        PayProcessActivity process = next(PayProcessActivity.class);
        password(process, "staff-pass");
        result(process, "Successful", "");
        showsBalance("16.90");

        // the orders are collected: none is left to pick up, and the order list shows them paid
        PayActivity again = payScreen("UNP-CP-cafe_ilmu");
        // Scanning again after collection finds nothing ready: the pay screen finishes itself and
        // the process screen reports the refusal.
        result(next(PayProcessActivity.class), "Unsuccessful", "No preorder food ready for pick-up yet");
        assertTrue(again.isFinishing());
        OrderList orders = open(OrderList.class, new Intent(RuntimeEnvironment.getApplication(), OrderList.class));
        RecyclerView list = orders.findViewById(R.id.order_list_recyclerview);
        AppRun.waitFor(() -> Screens.rows(list) == 5);
        for (int i : new int[] {1, 2}) {
            // Rows 1 and 2 are expected to show the paid status image; getCreatedFromResId reports
            // which drawable resource the image was loaded from.
            assertEquals(R.drawable.paid, shadowOf(((ImageView) Screens.row(list, i).findViewById(R.id.img_order_status)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aVoucherTopsUpTheWalletOnce() {
        PayMain wallet = openWallet("staff01", "staff-pass");
        wallet.findViewById(R.id.btn_lay_topup).performClick();
        Topup topup = next(Topup.class);
        scan(topup, "UNP-TP-TP20-A1B2C3");
        assertTrue(topup.isFinishing());
        result(next(PayProcessActivity.class), "Successful", "RM20.00 has been topped up to your account.");
        showsBalance("54.70");

        // The process screen is opened directly with the same voucher code to show that the server
        // refuses a second use.
        PayProcessActivity used = open(PayProcessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayProcessActivity.class).putExtra("topUpQrCode", "UNP-TP-TP20-A1B2C3"));
        result(used, "Unsuccessful", "Error from server : \n This top-up code has already been used");
    }

    @Test
    public void payMeShowsTheUsersCodeAndTheLogListsTheLedger() throws Exception {
        PayMain wallet = openWallet("staff01", "staff-pass");
        wallet.findViewById(R.id.btn_lay_payme).performClick();
        PayMeActivity payMe = next(PayMeActivity.class);
        AppRun.waitFor(() -> ((ImageView) payMe.findViewById(R.id.img_qrcode)).getDrawable() != null);
        assertEquals("staff01", text(payMe, R.id.txt_username));
        // The QR image is decoded back to text, which should be the account prefix followed by the
        // username.
        assertEquals("UNP-AC-staff01", qrText(((BitmapDrawable) ((ImageView) payMe.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap()));

        wallet.findViewById(R.id.txt_recent_transaction).performClick();
        RecentTransaction log = next(RecentTransaction.class);
        RecyclerView list = log.findViewById(R.id.recent_trans_recyclerview);
        // Of the four ledger rows, row 0 is a failed payment, row 1 a pick-up whose amount is
        // shown in the failure colour, and row 3 a top-up shown in the green-blue colour.
        AppRun.waitFor(() -> Screens.rows(list) == 4);
        View failed = Screens.row(list, 0);
        assertEquals("James Tan", text(failed, R.id.txt_name));
        assertEquals("200.00", text(failed, R.id.txt_total_trans));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.txt_failed).getVisibility());
        View pickup = Screens.row(list, 1);
        assertEquals("Dapur Tasik", text(pickup, R.id.txt_name));
        assertEquals("Pre-order Pick-up", text(pickup, R.id.txt_trans_type));
        assertEquals(ContextCompat.getColor(log, R.color.peach_fail), ((TextView) pickup.findViewById(R.id.txt_total_trans)).getCurrentTextColor());
        View topUp = Screens.row(list, 3);
        assertEquals("Top-up voucher", text(topUp, R.id.txt_name));
        assertEquals("60.00", text(topUp, R.id.txt_total_trans));
        assertEquals(ContextCompat.getColor(log, R.color.lightgreenblue), ((TextView) topUp.findViewById(R.id.txt_total_trans)).getCurrentTextColor());
    }


    @Test
    public void paymentV3ConfirmsAnItemAndTheGatewayReportsWhatTheLedgerHolds() throws Exception {
        AppRun.signIn("staff01", "staff-pass");
        // a V3 scan given up (the V3 pay page starts the scanner so) leaves for the V3 screen
        PayScan gaveUp = open(PayScan.class, new Intent(RuntimeEnvironment.getApplication(), PayScan.class).putExtra("payVersion", "V3"));
        // A null scan stands for the user giving up; with payVersion V3 this leads to the V3 main
        // screen rather than the older wallet.
        scan(gaveUp, null);
        PayV3MainActivity v3 = next(PayV3MainActivity.class);
        VerticalViewPager pager = v3.findViewById(R.id.pay_verticalvp);
        // Page 1 of the V3 pager holds the recent transactions; the test returns to page 0 before
        // tapping the enquiry link there.
        pager.setCurrentItem(1);
        AppRun.waitFor(() -> Screens.rows(v3.findViewById(R.id.recent_trans_recyclerview)) == 4);
        pager.setCurrentItem(0);
        v3.findViewById(R.id.lbl_enquire).performClick();
        assertEquals("+60 82-581 101", text(next(PayHelplineActivity.class), R.id.help_no_2));

        v3.findViewById(R.id.btn_pay_v3).performClick();
        PayScan scanner = next(PayScan.class);
        scan(scanner, "UNP-IT-106");
        PayV3ConfirmActivity confirm = next(PayV3ConfirmActivity.class);
        AppRun.waitFor(() -> "Dapur Tasik".equals(text(confirm, R.id.lbl_payee)));
        assertEquals("1 x Lamb Mandy", text(confirm, R.id.lbl_purpose));
        assertEquals("15.30", text(confirm, R.id.val_amount));
        confirm.findViewById(R.id.btn_pay).performClick();
        PayWebProcessActivity web = next(PayWebProcessActivity.class);

        // the gateway's page, loaded as the web view would, tells the app through its bridge
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview_pay));
        // The URL the web view last loaded is fetched over HTTP and searched for the bridge call,
        // which yields the argument the page would pass to paymentFinished.
        String script = read(page.getLastLoadedUrl());
        Matcher call = Pattern.compile("window\\.WebPayInterface\\.paymentFinished\\(\"([^\"]*)\"\\)").matcher(script);
        assertTrue(call.find());
        Object bridge = page.getJavascriptInterface("WebPayInterface");
        // The bridge method is looked up by name and made accessible before invoking it, so the
        // call works whatever the bridge class's visibility.
        java.lang.reflect.Method finished = bridge.getClass().getDeclaredMethod("paymentFinished", String.class);
        finished.setAccessible(true);
        finished.invoke(bridge, call.group(1));
        assertEquals("Payment 100 not completed: the bank has no successful payment 100", ShadowToast.getTextOfLatestToast());
        showsBalance("34.70");

        // a V3 scan of something that is no payment code ends on the V3 result page, which leads back
        v3.findViewById(R.id.btn_pay_v3).performClick();
        scan(next(PayScan.class), "HELLO");
        PayProcessV3Activity refused = next(PayProcessV3Activity.class);
        AppRun.waitFor(() -> shown(refused, R.id.txt_message));
        assertEquals("Invalid QR Code.", text(refused, R.id.txt_message));
        refused.findViewById(R.id.txt_ok).performClick();
        next(PayV3MainActivity.class);

        // a person's code waits for an amount: pay with none typed does nothing
        v3.findViewById(R.id.btn_pay_v3).performClick();
        scan(next(PayScan.class), "UNP-AC-jtan");
        PayV3ConfirmActivity person = next(PayV3ConfirmActivity.class);
        AppRun.waitFor(() -> "James Tan".equals(text(person, R.id.lbl_payee)));
        person.findViewById(R.id.btn_pay).performClick();
        // Confirming without an amount must start no screen at all.
        assertNull(AppRun.nextStartedOrNull());
    }

    // ---- rules and refusals ----

    @Test
    public void anEmptyWalletCannotPayNorCollectAndAFailedLoadOffersRetry() {
        PayMain wallet = openWallet("student01", "student-pass");
        assertEquals("0.00", text(wallet, R.id.txt_balance_total));
        assertFalse(wallet.findViewById(R.id.btn_pay).isEnabled());
        PayActivity pickup = payScreen("UNP-CP-dapur_tasik");
        AppRun.waitFor(() -> "5.70".equals(text(pickup, R.id.val_amount)));
        pickup.findViewById(R.id.btn_pay).performClick();
        PayProcessActivity poor = next(PayProcessActivity.class);
        password(poor, "student-pass");
        result(poor, "Unsuccessful", "Error from server : \n Insufficient balance");

        // the stored password no longer signs in: the server refuses, Retry asks again
        String stored = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", null);
        App.instance.userDetailPrefs.edit().putString("ENCRYPTED_PWD", "not-the-password").commit();
        PayMain refused = open(PayMain.class, new Intent(RuntimeEnvironment.getApplication(), PayMain.class));
        AppRun.waitFor(() -> shown(refused, R.id.retry_wrapper_pay));
        // The retry label shows the HTTP status the server returned.
        assertEquals("401", text(refused, R.id.lbl_retry));
        assertFalse(shown(refused, R.id.btn_pay));
        App.instance.userDetailPrefs.edit().putString("ENCRYPTED_PWD", stored).commit();
        refused.findViewById(R.id.btn_retry_pay).performClick();
        // The retry has succeeded once the spent figure loads and the retry panel is gone.
        AppRun.waitFor(() -> "0.00".equals(text(refused, R.id.txt_total_spent)) && !shown(refused, R.id.retry_wrapper_pay));
    }

    @Test
    public void anAmountTheBalanceCannotCoverOrAWrongPasswordMovesNoMoney() {
        AppRun.signIn("staff01", "staff-pass");
        PayActivity pay = payScreen("UNP-AC-jtan");
        AppRun.waitFor(() -> "James Tan".equals(text(pay, R.id.lbl_payee)));
        ((EditText) pay.findViewById(R.id.val_amount)).setText("100");
        pay.findViewById(R.id.btn_pay).performClick();
        PayProcessActivity process = next(PayProcessActivity.class);
        password(process, "staff-pass");
        result(process, "Unsuccessful", "Insufficient balance");

        PayActivity wrong = payScreen("UNP-AC-jtan");
        AppRun.waitFor(() -> "James Tan".equals(text(wrong, R.id.lbl_payee)));
        ((EditText) wrong.findViewById(R.id.val_amount)).setText("5");
        wrong.findViewById(R.id.btn_pay).performClick();
        PayProcessActivity refused = next(PayProcessActivity.class);
        password(refused, "guess");
        result(refused, "Unsuccessful", "Authorization failed. Please make sure your password is correct.");

        // a shop item's password is checked on the phone: nothing is sent
        PayActivity item = payScreen("UNP-IT-101");
        AppRun.waitFor(() -> "7.65".equals(text(item, R.id.val_amount)));
        item.findViewById(R.id.btn_pay).performClick();
        PayProcessActivity local = next(PayProcessActivity.class);
        password(local, "staff-pas");
        result(local, "Unsuccessful", "Wrong password. For security reason, this transaction will not proceed.");
        showsBalance("34.70");
    }

    @Test
    public void codesTheWalletCannotPayAreRefused() {
        PayMain wallet = openWallet("staff01", "staff-pass");
        wallet.findViewById(R.id.btn_pay).performClick();
        PayScan scanner = next(PayScan.class);
        scan(scanner, "VID-eyJ1c2VybmFtZSI6ImoifQ==");
        result(next(PayProcessActivity.class), "Unsuccessful", "Invalid QR Code.");

        payScreen("UNP-WD-jtan");
        result(next(PayProcessActivity.class), "Unsuccessful", "Invalid QR Code. Operation not supported.");
        payScreen("UNP-AC-nobody");
        result(next(PayProcessActivity.class), "Unsuccessful", "Error code :404");

        // a scan given up goes back to the wallet
        wallet.findViewById(R.id.btn_pay).performClick();
        PayScan cancelled = next(PayScan.class);
        scan(cancelled, null);
        next(PayMain.class);
    }

    // ---- helpers ----

    /** Signed in (the main screen has turned payments on), the wallet and shop as the seed has them. */
    /** The pay screen as a scanner opens it with a code it read. */
    private static PayActivity payScreen(String code) {
        // Opens the pay screen the way the scanner does, passing the code in the "qrCode" extra.
        return open(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("qrCode", code));
    }

    /** A page of the stand-in, fetched as the device's web view would. */
    private static String read(String url) throws Exception {
        // Try-with-resources closes the stream, and the body is decoded as UTF-8.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The text a QR code image holds. */
    private static String qrText(Bitmap bitmap) throws Exception {
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource expects; decode throws if no QR code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Signs in and opens the wallet from its tile, its balance shown. */
    private static PayMain openWallet(String user, String password) {
        Intent started = Screens.tile(AppRun.signIn(user, password), "Wallet");
        // The tile's intent must carry a role extra before the wallet is opened with it.
        assertTrue(started.hasExtra("role"));
        PayMain wallet = open(PayMain.class, started);
        // Ready means the spent figure has text and the pay button is shown, so callers can read
        // the balance and tap Pay.
        AppRun.waitFor(() -> text(wallet, R.id.txt_total_spent).length() > 0 && shown(wallet, R.id.btn_pay));
        return wallet;
    }

    /** Pay on the wallet screen, the scanner reads the code, the pay screen opens. */
    private static PayActivity scanToPay(PayMain wallet, String code) {
        wallet.findViewById(R.id.btn_pay).performClick();
        PayScan scanner = next(PayScan.class);
        scan(scanner, code);
        return next(PayActivity.class);
    }

    /**
     * Waits for the password field to appear, because the process screen only shows it once it
     * needs a password, then types the password and submits it.
     */
    private static void password(PayProcessActivity process, String password) {
        AppRun.waitFor(() -> shown(process, R.id.val_password));
        ((EditText) process.findViewById(R.id.val_password)).setText(password);
        process.findViewById(R.id.btn_submit_pwd).performClick();
    }

    /**
     * Waits for a non-empty title, since the title is only filled in when the outcome is known,
     * then checks the message and the title.
     */
    private static void result(PayProcessActivity process, String title, String message) {
        AppRun.waitFor(() -> shown(process, R.id.txt_title) && text(process, R.id.txt_title).length() > 0);
        assertEquals(message, text(process, R.id.txt_message));
        assertEquals(title, text(process, R.id.txt_title));
    }

    /** A wallet screen opened now counts up to this balance. */
    private static void showsBalance(String expected) {
        // A new wallet screen is opened so that the balance is reloaded rather than read from a
        // screen opened earlier.
        PayMain wallet = open(PayMain.class, new Intent(RuntimeEnvironment.getApplication(), PayMain.class));
        AppRun.waitFor(() -> expected.equals(text(wallet, R.id.txt_balance_total)));
    }
}

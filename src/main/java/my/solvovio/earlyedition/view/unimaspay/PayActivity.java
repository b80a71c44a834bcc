/*
 * Builds a payment form from a scanned QR code passed in the launching intent's extras, then hands
 * the payment or an error to PayProcessActivity. onCreate rejects codes whose prefix is not UNP or
 * UNS, or users not subscribed to the payment module. Valid codes go to one of three handlers by
 * operation code: item (IT), pre-order pickup (CP) or account transfer (AC). Each handler fetches
 * remote data asynchronously, and its callbacks fill the labels and amount and set payeeInfo. The
 * pay click and showError both reuse the single payProcessIntent and bundle, so onCreate must
 * create them before any handler runs.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.zxing.integration.android.IntentIntegrator;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.Locale;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;
import my.solvovio.earlyedition.dto.tapao.OrderedFood;
import my.solvovio.earlyedition.dto.tapao.Shop;
import my.solvovio.earlyedition.dto.unimaspay.WalletInfo;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.tapao.FetchCallback;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;
import my.solvovio.earlyedition.repository.remote.unimaspay.PayService;
import my.solvovio.earlyedition.util.QRCodeService;

public class PayActivity extends AppCompatActivity {
    IntentIntegrator qrScan;
    /**
     * Holds the serialized payee for the next screen; showError and the pay click both write into
     * it, so it must exist before any handler can fail.
     */
    Bundle bundle;
    Runnable animRunnable;
    Handler animHandler;
    Shimmer shimmer;

    /**
     * Set only by a successful fetch callback (shop of an item, payee lookup, or account lookup);
     * otherwise it stays null and is still forwarded as null.
     */
    WalletInfo payeeInfo;
    /**
     * Raw scanned text from the extras; while it is null the pay click does nothing, so a launch
     * without extras can never submit.
     */
    String qrCode = null;

    EditText txtAmount;
    EditText txtReference;
    EditText txtPassword;
    TextView lblPayee;
    TextView lblPurpose;
    ShimmerTextView lblLoading;
    /**
     * One intent is used for both success and error hand-off, so extras added on either path
     * accumulate on the same object.
     */
    Intent payProcessIntent;
    Button btnPay;
    Button btnCancel;
    CardView cardViewStepper;
    TextView txtAddQuantity;
    TextView txtMinusQuantity;
    TextView txtTotalQuantity;
    TextView txtQuantityLabel;
    ConstraintLayout parentLayout;
    ImageView imgHandCash;

    /**
     * Starts at 1 and is changed only by the stepper; the pay click forwards it as the "quantity"
     * extra.
     */
    int quantity = 1;
    String itemName = null;

    Animation slideInBottom;
    Animation slideInRight;
    PayService payService;
    FeaturedFood item;

    /**
     * A single listener serves cancel, pay and the two stepper views, dispatching on the clicked
     * view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_cancel:
                    // Cancel returns to PayMain and finishes this screen, so back from PayMain
                    // does not reopen the form.
                    startActivity(new Intent(getApplicationContext(), PayMain.class));
                    finish();
                    break;
                case R.id.btn_pay:
                    double amount;
                    try {
                        // The amount field is parsed as a plain decimal with a dot separator,
                        // which is why the handlers format it with Locale.US.
                        amount = Double.valueOf(txtAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        // a blank or malformed amount is ignored
                        break;
                    }
                    // The amount is sent in cents, rounded to the nearest cent, so 12.50 becomes 1250.
                    int amountInCent = (int) Math.round(amount * 100);
                    Integer amountInInteger = Integer.valueOf(amountInCent);
                    Log.i("in Integer :", String.valueOf(amountInInteger));
                    // Both guards must hold: a zero or negative amount, or no scanned code, leaves
                    // the user on this screen with nothing sent.
                    if(amount > 0 && qrCode != null) {

                        // payeeInfo is null unless a payee lookup succeeded, so the receiver
                        // can get a null payee.
                        bundle.putSerializable("payeeInfo", payeeInfo);

                        payProcessIntent.putExtra("amountInCent", amountInInteger);
                        payProcessIntent.putExtra("qrCode", qrCode);
                        payProcessIntent.putExtra("quantity", quantity);

                        // Copies the bundle's payeeInfo entry into the same intent that already
                        // carries the amount, code and quantity extras.
                        payProcessIntent.putExtras(bundle);

                        startActivity(payProcessIntent);
                        // Finishing after the hand-off keeps this form off the back stack.
                        finish();
                    }
                    break;
                case R.id.txt_step_plus:
                    // No upper bound here; each tap adds one and the total is recomputed only when
                    // an item has been loaded.
                    quantity++;
                    String itemName = "";
                    if(item != null){
                        itemName = quantity + " x " + item.getName();
                        lblPurpose.setText(itemName);
                        txtTotalQuantity.setText(String.valueOf(quantity));
                        int basePrice = item.getPrice() != null ? item.getPrice() : 0;
                        // Discount is applied per unit with integer division before multiplying by
                        // quantity; for example, price 999 with discount 15 gives 999*85/100 =
                        // 849, and quantity 3 gives 2547, shown as "25.47".
                        int price = item.getDiscount() == null ? basePrice * (100) / 100 : basePrice * (100 - item.getDiscount()) / 100;
                        price = price * quantity;
                        // Prices are in cents, so dividing by 100 and formatting with Locale.US
                        // yields a dot-separated value that the pay click can parse back.
                        txtAmount.setText(String.format(Locale.US, "%.2f", (double)price / 100.0));
                    }
                    break;
                case R.id.txt_step_minus:
                    // The guard stops at 0, which makes the amount "0.00"; the pay click then
                    // rejects it because amount must be positive.
                    if(quantity > 0) {
                        quantity -= 1;
                        // This assigns the local declared in the plus case, whose scope runs to
                        // the end of the switch block; the itemName field is not changed here.
                        itemName = "";
                        if(item != null){
                            itemName = quantity + " x " + item.getName();
                            lblPurpose.setText(itemName);
                            txtTotalQuantity.setText(String.valueOf(quantity));
                            int basePrice = item.getPrice() != null ? item.getPrice() : 0;
                            int price = item.getDiscount() == null ? basePrice * (100) / 100 : basePrice * (100 - item.getDiscount()) / 100;
                            price = price * quantity;
                            txtAmount.setText(String.format(Locale.US, "%.2f", (double)price / 100.0));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_v2);
        animHandler = new Handler();
        shimmer = new Shimmer();
        // Created once here; showError and the pay click both start this same intent.
        payProcessIntent = new Intent(getApplicationContext(), PayProcessActivity.class);

        slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_tapao);
        slideInBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_bottom);

        btnPay = findViewById(R.id.btn_pay);
        btnCancel = findViewById(R.id.btn_cancel);
        btnPay.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);

        lblLoading = findViewById(R.id.lbl_loading_payment);

        txtAmount = findViewById(R.id.val_amount);
        txtReference = findViewById(R.id.val_reference);
        txtPassword = findViewById(R.id.val_password);
        cardViewStepper = findViewById(R.id.cardview_stepper);
        lblPayee = findViewById(R.id.lbl_payee);
        lblPurpose = findViewById(R.id.lbl_purpose);
        txtAddQuantity = findViewById(R.id.txt_step_plus);
        txtMinusQuantity = findViewById(R.id.txt_step_minus);
        txtTotalQuantity = findViewById(R.id.txt_total_quantity);
        txtQuantityLabel = findViewById(R.id.txt_quantity);
        imgHandCash = findViewById(R.id.img_hand_cash);
        parentLayout = findViewById(R.id.mainFrame);
        txtAddQuantity.setOnClickListener(onClickListener);
        txtMinusQuantity.setOnClickListener(onClickListener);

        Bundle extras = getIntent().getExtras();
        bundle = new Bundle();

        // Without extras no handler runs, so the form stays as laid out and pay stays inert
        // because qrCode is null.
        if(extras != null) {
            qrCode = extras.getString("qrCode");
            String prefix = QRCodeService.getInstance().getPrefix(qrCode);
            String operation = QRCodeService.getInstance().getOperation(qrCode);
            String encryptedData = QRCodeService.getInstance().getExtraInfo(qrCode);

            boolean subscribe = App.instance.isSubscribeToPaymentModule();

            // Rejects unless the prefix is UNP or UNS and the user is subscribed; when the user is
            // unsubscribed that message wins even if the prefix is also bad.
            if(prefix == null || (!("UNP".equals(prefix) || "UNS".equals(prefix))) || !subscribe){

                if(!subscribe){
                    showError("This QR Code only valid for authorized user");
                }else{
                    showError("Invalid QR Code. Operation not supported.");
                }

            }else if(operation == null || (!("AC".equals(operation) ||
                    "CP".equals(operation) || "IT".equals(operation)))){
                showError("Invalid QR Code. Operation not supported.");
            }else{
                // Only IT, CP or AC reach here; CP receives the whole code because its handler
                // re-extracts the extra info and also sends the full code to the pre-order check.
                switch (operation) {
                    case "IT":
                        handleItemQRCode(encryptedData);
                        break;
                    case "CP":
                        handlePreOrderQRCode(qrCode);
                        break;
                    case "AC":
                        handleAccountQRCode(encryptedData);
                        break;
                }
            }
        }

        // Focus goes to the amount field even when a handler later disables it.
        txtAmount.requestFocus();
    }

    /**
     * Fetches the product named by the QR extra info and fills a one-item order whose quantity the
     * stepper can change; the payee is built from the item's shop, not looked up separately.
     */
    private void handleItemQRCode(String encryptedData) {
        TapaoService tapaoService;
        lblLoading.setVisibility(View.VISIBLE);

        if(encryptedData != null) {
            tapaoService = new TapaoService();
            tapaoService.fetchItemDetailRetrofit(encryptedData, getApplicationContext(), new FetchCallback<FeaturedFood>() {
                @Override
                public void onFetched(FeaturedFood... items) {
                    lblLoading.setVisibility(View.GONE);
                    parentLayout.setVisibility(View.VISIBLE);
                    txtTotalQuantity.setVisibility(View.VISIBLE);
                    // Only the first returned item is used; an empty result is treated as an
                    // invalid product and goes to the error screen.
                    if(items.length > 0){
                        item = items[0];
                        Shop shop = item.getShop();
                        txtTotalQuantity.setText(String.valueOf(quantity));
                        lblPayee.setText(shop.getShopName());
                        itemName = item.getName();
                        String purpose = quantity + " x " + item.getName();
                        lblPurpose.setText(purpose);
                        int discount = item.getDiscount() != null ? item.getDiscount() : 0;
                        // A missing discount counts as 0 and a missing price as 0; for example,
                        // price 1500 with discount 10 gives 1500*90/100 = 1350, shown as "13.50".
                        int totalPrice = (item.getPrice() != null ? item.getPrice() : 0) * (100 - discount) / 100;
                        txtAmount.setText(String.format(Locale.US, "%.2f", (double)totalPrice / 100.0));
                        // The amount is locked so only the stepper can change it, keeping it
                        // consistent with the item price.
                        txtAmount.setEnabled(false);
                        // A payee is built locally, using the shop id as username and the shop
                        // name as full name.
                        payeeInfo = new WalletInfo();
                        payeeInfo.setUsername(shop.getShopId());
                        payeeInfo.setFullname(shop.getShopName());
                    }else{
                        shimmer.cancel();
                        lblLoading.setVisibility(View.GONE);
                        showError("Invalid QR Code. Not a valid product");
                    }
                }

                @Override
                public void onFailedFetch(String errorMsg) {
                    showError("Error occured while getting product details");
                    Log.e("SOLVOVIOPay.TapaoService", errorMsg);
                }
            });

        }else{
            showError("Invalid QR Code. Not a valid product");
        }

    }

    /**
     * Runs two chained requests: first it checks the payee from the QR extra info, then it loads
     * the current user's pre-orders ready for pickup; the amount is their summed total.
     */
    private void handlePreOrderQRCode(final String qrCode) {
        String encryptedData = QRCodeService.getInstance().getExtraInfo(qrCode);
        lblLoading.setVisibility(View.VISIBLE);
        // The shimmer is cancelled on every callback path below, including the empty-payee case.
        shimmer.start(lblLoading);

        if(encryptedData != null){

            payService = new PayService();

            payService.fetchPayeeInfoRetrofit(encryptedData, getApplicationContext(), new my.solvovio.earlyedition.repository.remote.unimaspay.FetchCallback<WalletInfo>() {
                @Override
                public void onFetched(WalletInfo... payees) {
                    // An empty payee list ends here, before the nested pre-order request is made.
                    if (payees.length == 0) {
                        shimmer.cancel();
                        showError("Invalid QR Code. Payee account is not valid.");
                        return;
                    }
                    payeeInfo = payees[0];
                    lblPayee.setText(payeeInfo.getFullname());
                    TapaoService tapaoService = new TapaoService();

                    // The current user's id scopes the pre-order check to their own orders.
                    String uid = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());
                    tapaoService.checkPreorderForPickupRetrofit(qrCode, uid, getApplicationContext(), new my.solvovio.earlyedition.repository.remote.tapao.FetchCallback<OrderedFood>() {
                        @Override
                        public void onFetched(OrderedFood... items) {
                            shimmer.cancel();
                            lblLoading.setVisibility(View.GONE);
                            parentLayout.setVisibility(View.VISIBLE);
                            // The stepper and quantity views are hidden because a pre-order total
                            // is fixed.
                            cardViewStepper.setVisibility(View.GONE);
                            txtTotalQuantity.setVisibility(View.GONE);
                            txtQuantityLabel.setVisibility(View.GONE);

                            if(items.length > 0){
                                String purpose = "";
                                int totalPrice = 0;

                                // Null totals count as 0; for example, orders totalling 800 and
                                // 1200 cents sum to 2000, shown as "20.00", and each adds a
                                // "quantity x name" line.
                                for(OrderedFood of : items){
                                    totalPrice += of.getTotalAmount() != null ? of.getTotalAmount() : 0;
                                    purpose += of.getQuantity() + " x " + of.getItem().getName() + "\n";
                                }

                                txtAmount.setText(String.format(Locale.US, "%.2f", (double)totalPrice / 100.0));
                                txtAmount.setEnabled(false);
                                lblPurpose.setText(purpose);
                            }else{
                                showError("No preorder food ready for pick-up yet");
                            }
                        }

                        @Override
                        public void onFailedFetch(String errorMsg) {
                            shimmer.cancel();
                            lblLoading.setVisibility(View.GONE);
                            cardViewStepper.setVisibility(View.GONE);
                            txtTotalQuantity.setVisibility(View.GONE);
                            txtQuantityLabel.setVisibility(View.GONE);
                            showError("Error occured while checking pre-orders");
                            Log.e("SOLVOVIOPay.TapaoService", errorMsg);
                        }
                    });
                }

                @Override
                public void onFailedFetch(String errorMsg) {
                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);
                    cardViewStepper.setVisibility(View.GONE);
                    txtTotalQuantity.setVisibility(View.GONE);
                    txtQuantityLabel.setVisibility(View.GONE);
                    showError("Error occured while verifying payee account");
                    Log.e("SOLVOVIOPay.PayService", errorMsg);
                }
            });

        }else{
            showError("Invalid QR Code. Payee account is not valid.");
        }
    }

    /**
     * Looks up the payee account from the QR extra info; unlike the other handlers it leaves the
     * amount editable so the user types the transfer value.
     */
    private void handleAccountQRCode(String encryptedData) {
        lblLoading.setVisibility(View.VISIBLE);
        shimmer.start(lblLoading);

        // A null or empty extra is rejected before any network request.
        if(encryptedData == null || encryptedData.length() <= 0){
            showError("Invalid QR Code. Payee account is not valid.");
        }else{
            payService = new PayService();
            payService.fetchPayeeInfoRetrofit(encryptedData, getApplicationContext(), new my.solvovio.earlyedition.repository.remote.unimaspay.FetchCallback<WalletInfo>() {
                @Override
                public void onFetched(WalletInfo... payees) {
                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);
                    parentLayout.setVisibility(View.VISIBLE);
                    cardViewStepper.setVisibility(View.GONE);
                    txtTotalQuantity.setVisibility(View.GONE);
                    txtQuantityLabel.setVisibility(View.GONE);


                    if(payees.length > 0){
                        WalletInfo payee = payees[0];
                        lblPayee.setText(payee.getFullname());
                        // Account type code PERSONAL is labelled a fund transfer, and any other
                        // code a merchant payment.
                        String purpose = "PERSONAL".equals(payee.getAccountType().getCode()) ? "Fund Transfer" : "Payment to Merchant";
                        lblPurpose.setText(purpose);
                        payeeInfo = payee;
                        // Pay is enabled only after a payee is found and disabled when the lookup
                        // returns nothing.
                        btnPay.setEnabled(true);
                    }else{
                        showError("Invalid QR Code. Payee account is not valid.");
                        btnPay.setEnabled(false);
                    }
                }

                @Override
                public void onFailedFetch(String errMsg) {
                    lblLoading.setVisibility(View.GONE);
                    cardViewStepper.setVisibility(View.GONE);
                    txtTotalQuantity.setVisibility(View.GONE);
                    txtQuantityLabel.setVisibility(View.GONE);
                    shimmer.cancel();
                    // The server's error text is passed through unchanged to the next screen.
                    showError(errMsg);
                }
            });
        }
    }

    /**
     * Errors are not shown here: the message and the current payeeInfo (possibly null) go to
     * PayProcessActivity, and this screen finishes.
     */
    private void showError(String msg) {
        bundle.putSerializable("payeeInfo", payeeInfo);

        payProcessIntent.putExtras(bundle);
        payProcessIntent.putExtra("errorMessage", msg);

        startActivity(payProcessIntent);
        finish();
    }

    @Override
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(), PayMain.class));
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

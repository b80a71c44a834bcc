/*
 * Reads a scanned payment QR code from the launching intent, checks its prefix and operation, and
 * fills in a confirmation form with the payee, purpose and amount before payment starts. The
 * operation code picks one of three handlers, which fetch a payee account, the pre-orders ready
 * for pick-up, or a single item's details, and update the form from their callbacks. Every failure
 * goes through showError, which hands the message to PayProcessActivity and closes this screen.
 * Pay sends the amount in cents, the QR code, the quantity and the payee to PayWebProcessActivity.
 */
package my.solvovio.earlyedition.view.payv3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.zxing.integration.android.IntentIntegrator;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.payv3.DetailedItem;
import my.solvovio.earlyedition.dto.payv3.PaymentBank;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;
import my.solvovio.earlyedition.dto.tapao.OrderedFood;
import my.solvovio.earlyedition.dto.tapao.Shop;
import my.solvovio.earlyedition.dto.unimaspay.WalletInfo;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.payv3.PayV3Service;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;
import my.solvovio.earlyedition.repository.remote.unimaspay.FetchCallback;
import my.solvovio.earlyedition.repository.remote.unimaspay.PayService;
import my.solvovio.earlyedition.util.QRCodeService;
import my.solvovio.earlyedition.view.unimaspay.PayMain;
import my.solvovio.earlyedition.view.unimaspay.PayProcessActivity;

public class PayV3ConfirmActivity extends AppCompatActivity {
    ImageView imgHandCash;
    TextView lblPayee,lblPurpose, txtMinusQuantity, txtAddQuantity, txtTotalQuantity;
    EditText txtAmount, txtReference, userEmail, txtPassword;
    Button btnPay, btnCancel;
    IntentIntegrator qrScan;
    CardView cardViewStepper;
    ShimmerTextView lblLoading;
    Shimmer shimmer;
    PayService payService;
    /**
     * Set by whichever QR handler succeeds and passed on to the next screen, both on pay and on
     * error; it stays null until a handler sets it.
     */
    WalletInfo payeeInfo;
    Intent payProcessIntent;
    /**
     * Shared by showError and the pay path, so whatever it holds when either runs goes with the
     * outgoing intent.
     */
    Bundle bundle;
    Spinner spinnerBankList;
    Animation slideInRight, slideInBottom;
    ConstraintLayout parentLayout;
    Handler animHandler;
    Runnable animRunnable;

    /**
     * Holds the raw scanned code from the intent extras; pay does nothing while this is null, for
     * example when the activity was started without extras.
     */
    String qrCode = null;
    /**
     * Starts at 1 and changes only through the stepper; the minus step never takes it below 0.
     */
    int quantity = 1;
    /**
     * Non-null only after an item QR code's details load; the stepper recalculates the price only
     * when it is set.
     */
    DetailedItem item;
    String itemName = null;

    List<PaymentBank> paymentBankList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_v3_confirm);

        // initialization of objects and variables
        animHandler = new Handler();
        shimmer = new Shimmer();
        // Built once and reused by showError, which adds the error message and payee to it.
        payProcessIntent = new Intent(this.getApplicationContext(), PayProcessActivity.class);
        slideInRight = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_right_tapao);
        slideInBottom = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_from_bottom);

        btnPay = findViewById(R.id.btn_pay);
        btnCancel = findViewById(R.id.btn_cancel);
        btnPay.setOnClickListener(this.onClickListener);
        btnCancel.setOnClickListener(this.onClickListener);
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
        imgHandCash = findViewById(R.id.img_hand_cash);
        parentLayout = findViewById(R.id.mainFrame);
        spinnerBankList = findViewById(R.id.spinner_bank_list);
        userEmail = findViewById(R.id.user_email);
        // available banks for payment
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.bank_array, android.R.layout.simple_spinner_item);
        // The spinner lists the entries of the bank_array resource; no code here reads the chosen
        // entry back.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBankList.setAdapter(adapter);

        txtAddQuantity.setOnClickListener(this.onClickListener);
        txtMinusQuantity.setOnClickListener(this.onClickListener);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Created before any handler runs, because each handler can call showError, and showError
        // writes into this bundle.
        bundle = new Bundle();
        if (extras != null) {
            // get the qrcode
            qrCode = extras.getString("qrCode");
            // get the prefix
            String prefix = QRCodeService.getInstance().getPrefix(qrCode);
            // get the operation code
            String operation = QRCodeService.getInstance().getOperation(qrCode);
            // get the extra specific info
            String extraInfo = QRCodeService.getInstance().getExtraInfo(qrCode);

            // Both the prefix and the operation must be one of the listed codes; a null from the
            // parser (for example an unparseable code) fails these checks and goes to the error
            // screen.
            if (prefix == null || !("UNP".equals(prefix) || "UNS".equals(prefix))) {
                showError("Invalid QR Code. Operation not supported.");
            } else if (operation == null || !("AC".equals(operation) || "CP".equals(operation) || "IT".equals(operation))) {
                showError("Invalid QR Code. Operation not supported.");
            } else {
                qrCode = qrCode;
                // treat the op operation
                switch (operation) {
                    case "AC":
                        this.handleAccountQRCode(extraInfo);
                        break;
                    case "CP":
                        this.handlePreOrderQRCode(qrCode);
                        break;
                    case "IT":
                        handleItemQRCode(extraInfo);
                        break;
                    default:

                        showError("Invalid QR Code. Operation not supported.");
                        break;
                }
            }
        }

        txtAmount.requestFocus();
    }

    /**
     * Shows the loading label, then asks PayV3Service for the item named by the extra info;
     * success goes to readyItemUi, and any error is logged and then shown as a product-details
     * error.
     */
    private void handleItemQRCode(String extraInfo){
        lblLoading.setVisibility(View.VISIBLE);
        if (extraInfo != null) {
            // The work happens in doOnSuccess and doOnError, so the subscribe success handler is
            // empty; its error handler is what opens the error screen.
            PayV3Service.INSTANCE.getItemDetail(extraInfo)
                    .doOnSuccess(item -> readyItemUi(item))
                    .doOnError(throwable -> Log.e("error", throwable.toString()))
                    .subscribe(detailedItem -> { }, throwable -> showError("Error occured while getting product details"));
        } else {
            showError("Invalid QR Code. Not a valid product");
        }
    }

    /**
     * Reveals the form and shows the payee, purpose and price for one unit of the item, then locks
     * the amount so the user can only change it through the quantity stepper.
     */
    private void readyItemUi(DetailedItem detailedItem) {
        if (detailedItem != null) {
            lblLoading.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
            txtTotalQuantity.setVisibility(View.VISIBLE);

            Shop shop = detailedItem.getShop();
            // Without a shop the payee label and payeeInfo stay unset, but the form is still
            // shown.
            if(shop != null) {
                lblPayee.setText(shop.getShopName());

                payeeInfo = new WalletInfo();
                payeeInfo.setUsername(shop.getShopId());
                payeeInfo.setFullname(shop.getShopName());
            }

            item = detailedItem;
            // set initial quantity
            txtTotalQuantity.setText(String.valueOf(quantity));
            // set the item name and purpose
            itemName = item.getName();
            String strQuantityItem = quantity + " x " + item.getName();
            lblPurpose.setText(strQuantityItem);
            // calculate the total
            int quantityDiscount = item.getDiscount() != null ? item.getDiscount() : 0;
            int price = item.getPrice() != null ? item.getPrice() : 0;
            // Integer division drops any fraction of a cent, for example price 999 and discount 15
            // give 849915 / 100 = 849.
            int totalPrice = (price * (100 - quantityDiscount)) / 100;
            txtAmount.setText(String.format(Locale.US, "%.2f", (double)totalPrice / 100));

            txtAmount.setEnabled(false);
        } else{
            showError("Error occured while getting product details");
        }
    }


    /**
     * It is to get all the confirmed and ready for pick up order of food
     *
     * @param qrCode
     */
    private void handlePreOrderQRCode(String qrCode) {
        // Takes the extra info out of the full code to look up the payee; the unchanged full code
        // is then sent to the pre-order check.
        String qrInfo = QRCodeService.getInstance().getExtraInfo(qrCode);

        lblLoading.setVisibility(View.VISIBLE);
        shimmer.start(lblLoading);
        if (qrInfo != null) {
            payService = new PayService();
            // Runs two lookups in sequence: the payee must resolve first, and only its success
            // callback starts the pre-order check, so a payee failure never reaches the pre-order
            // lookup.
            payService.fetchPayeeInfoRetrofit(qrInfo, this.getApplicationContext(), new FetchCallback<WalletInfo>() {
                @Override
                public void onFetched(WalletInfo... result) {
                    // An empty result means the payee is unknown, so the shimmer stops and the
                    // flow ends on the error screen.
                    if (result.length == 0) {
                        shimmer.cancel();
                        showError("Invalid QR Code. Payee account is not valid.");
                        return;
                    }
                    payeeInfo = result[0];
                    lblPayee.setText(payeeInfo.getFullname());
                    TapaoService tapaoService = new TapaoService();
                    String username = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());
                    // Checks for the current user's pre-orders tied to this code that are ready
                    // for pick-up; this callback type belongs to the tapao package, not the
                    // unimaspay one used for the payee.
                    tapaoService.checkPreorderForPickupRetrofit(qrCode, username, getApplicationContext(), new my.solvovio.earlyedition.repository.remote.tapao.FetchCallback<OrderedFood>() {
                        @Override
                        public void onFetched(OrderedFood... result) {
                            shimmer.cancel();
                            lblLoading.setVisibility(View.GONE);
                            parentLayout.setVisibility(View.VISIBLE);
                            // hide the iteam stepper layout
                            cardViewStepper.setVisibility(View.GONE);
                            txtTotalQuantity.setVisibility(View.GONE);

                            // Each pre-order adds its total amount in cents (null read as 0) and
                            // adds one line to the purpose, for example totals 1250 and 300 give
                            // 1550, shown as "15.50".
                            if (result.length > 0) {
                                // if there are preorders, calculate the total and display the info
                                int totalPrice = 0;
                                String foodPurpose = "";
                                for (OrderedFood orderedFood : result) {
                                    int price = orderedFood.getTotalAmount() != null ? orderedFood.getTotalAmount() : 0;
                                    totalPrice += price;
                                    foodPurpose += orderedFood.getQuantity() + " x " + orderedFood.getItem().getName()+"\n";
                                }
                                txtAmount.setText(String.format(Locale.US, "%.2f", (double)totalPrice / 100));
                                // The summed pre-order total is fixed, so the amount field is
                                // locked just as it is for items.
                                txtAmount.setEnabled(false);
                                lblPurpose.setText(foodPurpose);
                            } else {
                                showError("No preorder food ready for pick-up yet");
                            }
                        }

                        @Override
                        public void onFailedFetch(String message) {
                            shimmer.cancel();
                            lblLoading.setVisibility(View.GONE);
                            cardViewStepper.setVisibility(View.GONE);
                            txtTotalQuantity.setVisibility(View.GONE);
                            showError("Error occured while checking pre-orders");
                            Log.e("SOLVOVIOPay.TapaoService", message);
                        }
                    });
                }

                @Override
                public void onFailedFetch(String message) {
                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);
                    cardViewStepper.setVisibility(View.GONE);
                    txtTotalQuantity.setVisibility(View.GONE);
                    showError("Error occured while verifying payee account");
                    Log.e("SOLVOVIOPay.PayService", message);
                }
            });
        } else {
            showError("Invalid QR Code. Payee account is not valid.");
        }
    }

    /**
     * It will verify the account qrInfo that scanned from QR code
     *
     * @param qrInfo
     */
    private void handleAccountQRCode(String qrInfo) {
        lblLoading.setVisibility(View.VISIBLE);
        shimmer.start(lblLoading);
        // An empty or null extra info is rejected before any network call, unlike the pre-order
        // path, which only checks for null.
        if (qrInfo != null && qrInfo.length() > 0) {
            payService = new PayService();
            payService.fetchPayeeInfoRetrofit(qrInfo, this.getApplicationContext(), new FetchCallback<WalletInfo>() {
                @Override
                public void onFetched(WalletInfo... result) {
                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);
                    parentLayout.setVisibility(View.VISIBLE);
                    // hide the iteam stepper layout
                    cardViewStepper.setVisibility(View.GONE);
                    txtTotalQuantity.setVisibility(View.GONE);
                    if (result.length > 0) {
                        WalletInfo payee = result[0];
                        lblPayee.setText(payee.getFullname());
                        // Accounts whose type code is "PERSONAL" get a fund-transfer purpose and
                        // all others a merchant-payment purpose; the amount field stays editable
                        // so the user types the sum.
                        String purpose = ("PERSONAL".equals(payee.getAccountType().getCode()))? "Fund Transfer" : "Payment to Merchant";
                        lblPurpose.setText(purpose);


                        payeeInfo = payee;
                        // Only this handler sets the pay button's enabled state explicitly; the
                        // item and pre-order paths leave it at whatever the layout sets.
                        btnPay.setEnabled(true);
                    } else {
                        showError("Invalid QR Code. Payee account is not valid.");
                        btnPay.setEnabled(false);
                    }
                }

                @Override
                public void onFailedFetch(String message) {
                    // Unlike the other handlers, this one passes the service's failure message
                    // straight to the error screen.
                    lblLoading.setVisibility(View.GONE);
                    cardViewStepper.setVisibility(View.GONE);
                    txtTotalQuantity.setVisibility(View.GONE);
                    shimmer.cancel();
                    showError(message);
                }
            });
        } else {
            showError("Invalid QR Code. Payee account is not valid.");
        }
    }

    /**
     * Ends this screen: the error message and the current payeeInfo go to PayProcessActivity and
     * the activity finishes, so callers should not touch the form afterwards.
     */
    private void showError(String message) {
        bundle.putSerializable("payeeInfo", payeeInfo);
        payProcessIntent.putExtras(bundle);
        payProcessIntent.putExtra("errorMessage", message);
        startActivity(payProcessIntent);
        finish();
    }

    /**
     * It is to implement the click listener for the button
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One shared listener handles pay, cancel and both stepper controls, telling them
            // apart by view id.
            switch (view.getId()) {
                case R.id.btn_pay:
                    // proceed only when the amount is positive and the qrCode is set
                    double amount;
                    // Text that does not parse as a number leaves the screen unchanged, with no
                    // message shown.
                    try {
                        amount = Double.valueOf(txtAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // Converts to cents, rounded to the nearest cent, e.g. "12.50" gives 1250.
                    Integer amountInteger = (int) Math.round(amount*100);
                    Log.i("in Integer :",String.valueOf(amountInteger));
                    // A zero or negative amount, for example after stepping the quantity down to
                    // 0, is ignored without any message.
                    if (amount > 0 && qrCode != null) {
                        Intent nextScreenIntent = null;
                        // pass in intent to payment web process
                        nextScreenIntent = new Intent(App.instance.getApplicationContext(), PayWebProcessActivity.class);
                        // payeeInfo goes in the shared bundle, which is merged into the intent
                        // after the single extras, so all of them reach the web process screen.
                        bundle.putSerializable("payeeInfo", payeeInfo);
                        nextScreenIntent.putExtra("amountInCent",amountInteger );
                        nextScreenIntent.putExtra("qrCode", qrCode);
                        nextScreenIntent.putExtra("quantity", quantity);
                        nextScreenIntent.putExtras(bundle);
                        PayV3ConfirmActivity.this.startActivity(nextScreenIntent);
                        finish();
                    }
                    break;

                // Cancel and the back button both return to PayMain and finish this screen rather
                // than going back through the stack.
                case R.id.btn_cancel:
                    Intent openIntent = new Intent(getApplicationContext(), PayMain.class);
                    startActivity(openIntent);
                    finish();
                    break;

                case R.id.txt_step_plus:
                    // The count goes up even when no item is loaded, for example on account or
                    // pre-order codes, but the label and amount change only for items.
                    quantity += 1;
                    // calculate and update the item price
                    if (item != null) {
                        // set the new text for the lblPurpose
                        String strQuantityItem = quantity + " x " + item.getName();
                        lblPurpose.setText(strQuantityItem);
                        // change the value of total quantity
                        txtTotalQuantity.setText(String.valueOf(quantity));
                        // calculate the new price
                        int quantityDiscount = item.getDiscount() != null ? item.getDiscount() : 0;
                        int price = item.getPrice() != null ? item.getPrice() : 0;
                        // The discount is applied to the unit price before multiplying, so
                        // rounding happens per unit: price 999, discount 15 and quantity 2 give
                        // 849 * 2 = 1698, shown as "16.98".
                        int totalPrice = (price * (100 - quantityDiscount)) / 100;
                        totalPrice *= quantity; // some item is allowed to buy more than 1 quantity, e.g : GDEX
                        txtAmount.setText(String.format(Locale.US, "%.2f", (double)totalPrice / 100));
                    }
                    break;

                case R.id.txt_step_minus:
                    // The guard lets the count reach 0, at which point the amount becomes "0.00"
                    // and pay is ignored.
                    if (quantity > 0) {
                        quantity -= 1;
                        // calculate and update the item price
                        if (item != null) {
                            // set the new text for the lblPurpose
                            String strQuantityItem = quantity + " x " + item.getName();
                            lblPurpose.setText(strQuantityItem);
                            // change the value of total quantity
                            txtTotalQuantity.setText(String.valueOf(quantity));
                            // calculate the new price
                            int quantityDiscount = item.getDiscount() != null ? item.getDiscount() : 0;
                            int price = item.getPrice() != null ? item.getPrice() : 0;
                            int totalPrice = (price * (100 - quantityDiscount)) / 100;
                            totalPrice *= quantity; // some item is allowed to buy more than 1 quantity, e.g : GDEX
                            // Uses the same per-unit rounding as the plus step, so stepping up and
                            // down returns the amount to its earlier value.
                            txtAmount.setText(String.format(Locale.US, "%.2f", (double)totalPrice / 100));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        Intent openIntent = new Intent(getApplicationContext(), PayMain.class);
        startActivity(openIntent);
        finish();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

}

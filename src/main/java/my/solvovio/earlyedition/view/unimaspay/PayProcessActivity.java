/*
 * Runs one wallet transaction screen. onCreate reads the launching extras and takes one of three
 * paths: it shows an error result at once, handles a top-up QR code, or pays with a password. That
 * password comes from the authorization fragment through onPasswordSet, or from the static
 * in-memory sessionPassword while the last successful payment is under ten minutes old, judged by
 * a timestamp in shared preferences. handlePayment and handleTopUp pick a remote request by QR
 * operation code, and their callbacks fill errorMessage and paymentInfo, stop the loading shimmer
 * and call showResult, which hands both values to PayResultFragment.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.unimaspay.WalletInfo;
import my.solvovio.earlyedition.dto.unimaspay.WalletPayment;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;
import my.solvovio.earlyedition.repository.remote.unimaspay.PayService;
import my.solvovio.earlyedition.repository.remote.unimaspay.PaymentCallback;
import my.solvovio.earlyedition.util.QRCodeService;

/**
 * Implements both fragment listeners so the authorization screen can deliver the typed password
 * and the result screen can close the flow.
 */
public class PayProcessActivity extends AppCompatActivity implements
        PayAuthorizationFragment.OnFragmentInteractionListener,
        PayResultFragment.OnFragmentInteractionListener{


    // result
    String errorMessage = null;
    /**
     * Payee wallet from the launching extras; the AC operation sends the transfer to its username,
     * so that path needs it set.
     */
    WalletInfo payeeInfo = null;
    /**
     * Filled by the service callbacks and passed to the result screen; a non-null errorMessage,
     * not this field, decides whether the result counts as a failure.
     */
    WalletPayment paymentInfo = null;

    // pay
    Integer amountInCent = null;
    /**
     * Scanned code whose operation, read through QRCodeService, selects the AC, IT or CP request
     * in handlePayment; IT and CP also send the whole code to TapaoService.
     */
    String qrCode = null;
    /**
     * Item count for the IT purchase; like amountInCent it reads 0 rather than null when the
     * bundle exists but lacks the key, because Bundle.getInt defaults to 0.
     */
    Integer quantity = null;
    ShimmerTextView lblLoading;
    Shimmer shimmer;

    /**
     * mainContent hosts the fragments swapped in by the show methods, and its id is the container
     * id for every replace.
     */
    FrameLayout mainContent, payProcessMain;
    SharedPreferences authTokenPrefs;
    SharedPreferences pwdPrefs;
    /**
     * Preference file and key holding the epoch-millisecond time of the last successful password
     * payment, read by checkToken and written by storeAuthenticationToken.
     */
    private static final String TOKEN_FLAG = "TOKEN_FLAG";
    private static final String AUTH_TOKEN = "TIME_TOKEN";

    /**
     * Preference file and key that this class only deletes, in extractPassword and
     * storeAuthenticationToken; nothing here writes a value under them.
     */
    private static final String PWD_FLAG = "PWD_FLAG";
    private static final String PWD_TOKEN = "PWD_TOKEN";

    // Kept in memory only, for the duration of the authentication window.
    private static String sessionPassword = null;

    Snackbar snackbar;

    /**
     * Extras are read once here; errorMessage takes precedence over topUpQrCode, and with neither
     * a password payment is attempted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_process);

        mainContent = findViewById(R.id.pay_main_content);
        payProcessMain = findViewById(R.id.pay_process_main);
        lblLoading = findViewById(R.id.lbl_loading);
        shimmer = new Shimmer();

        // Can be null if activity called internally.
        Bundle bundle = getIntent().getExtras();

        String topUpQrCode = null;

        if(bundle != null){
            errorMessage = bundle.getString("errorMessage");
            payeeInfo = (WalletInfo) bundle.getSerializable("payeeInfo");
            topUpQrCode = bundle.getString("topUpQrCode");

            amountInCent = bundle.getInt("amountInCent");
            qrCode = bundle.getString("qrCode");
            quantity = bundle.getInt("quantity");

        }

        // When error is not null, it means redirection from scan page when error.
        if(errorMessage != null){
            // Each branch runs only with an empty back stack: after recreation the fragment
            // manager restores the shown fragment, and rerunning here would repeat the request or
            // stack a second screen.
            if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showResult();
            }
        }else if(topUpQrCode != null){
            if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
                handleTopUp(topUpQrCode);
            }
        }
        else{
            if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
                try {
                    // Ask for the password again when no token is stored or it has expired.
                    if (checkToken()) {
                        // Expired window: forget the remembered password so no later payment
                        // reuses it until a new success stores one.
                        sessionPassword = null;
                        showAuthorizationPasswordFragment();
                    } else {
                        // Window still open: reuse the in-memory password. After a process restart
                        // the timestamp survives but the static field is null, which falls to the
                        // prompt below.
                        String passwordStored = extractPassword();
                        // Null when first time transaction.
                        if (passwordStored != null && passwordStored.length() > 0) {
                            handlePayment(passwordStored);
                        } else {
                            showAuthorizationPasswordFragment();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading preferences falls back to asking for the password.
                    e.printStackTrace();
                    showAuthorizationPasswordFragment();
                }
            }
        }
    }

    /**
     * Deletes any entry under PWD_TOKEN as a side effect and returns the in-memory
     * sessionPassword, never a value read from preferences.
     */
    private String extractPassword(){
        pwdPrefs = getSharedPreferences(PWD_FLAG, Context.MODE_PRIVATE);
        if (pwdPrefs.contains(PWD_TOKEN)) {
            pwdPrefs.edit().remove(PWD_TOKEN).apply();
        }
        return sessionPassword;
    }

    /**
     * Returns true when the window has expired, i.e. a new password is needed. Example: stored
     * 1,000,000 and now 1,599,999 gives a diff of 599,999, so false; now 1,600,000 gives 600,000
     * (ten minutes), so true. A missing or zero timestamp stays true; a clock set back makes diff
     * negative, which counts as not expired.
     */
    private boolean checkToken() throws Exception{

        authTokenPrefs = getSharedPreferences(TOKEN_FLAG, Context.MODE_PRIVATE);

        Long lastAuthTime = authTokenPrefs.getLong(AUTH_TOKEN, 0);

        boolean isTokenExpired = true;

        if(lastAuthTime > 0) {
            Long currentTime = System.currentTimeMillis();

            Long diff = currentTime - lastAuthTime;

            long interval = diff;

            // Interval within 10 minute.
            if(interval >= 600000){
                isTokenExpired = true;
            }
            else{
                isTokenExpired = false;
            }
        }

        return isTokenExpired;
    }

    /**
     * Starts the shimmer, then sends one request chosen by the QR operation: AC transfers
     * amountInCent to the payee through PayService, IT buys quantity items and CP confirms a
     * pre-order pickup through TapaoService. Each callback stops the shimmer and shows the result;
     * only success also opens the ten-minute window.
     */
    private void handlePayment(final String password){

        lblLoading.setVisibility(View.VISIBLE);
        shimmer.start(lblLoading);

        PayService payService = new PayService();
        String username = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());

        Log.i("process :", amountInCent.toString());

        QRCodeService qrCodeService = QRCodeService.getInstance();

        String operation = qrCodeService.getOperation(qrCode);

        if("AC".equals(operation)) {
            payService.payRetrofit(username, password, payeeInfo.getUsername(), amountInCent, getApplicationContext(), new PaymentCallback() {
                @Override
                public void onPaymentSuccess(WalletPayment paymentResponse) {
                    paymentInfo = paymentResponse;

                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);

                // The password is remembered only after the server accepted it, so a wrong
                // password never opens the window.
                storeAuthenticationToken(password);
                showTokenSnackbar();
                showResult();


            }

            @Override
            public void onPaymentFailedWithError(String msg, WalletPayment response) {

                errorMessage = msg;
                paymentInfo = response;

                shimmer.cancel();
                lblLoading.setVisibility(View.GONE);

                showResult();
            }

            @Override
            public void onPaymentFailed(String msg) {

                // AC shows any other failure message as received, while IT and CP replace it with
                // a connection message.
                if(msg.equals("Wrong password"))
                    errorMessage = "Wrong password. For security reason, this transaction will not proceed.";
                else
                    errorMessage = msg;

                shimmer.cancel();
                lblLoading.setVisibility(View.GONE);

                showResult();
            }
        });
        }else if("IT".equals(operation)){
            TapaoService tapaoService = new TapaoService();

            // IT sends the full QR code, the quantity, the password and the fixed string
            // SOLVOVIOPay.
            tapaoService.purchase(qrCode, username, quantity, password, "SOLVOVIOPay", getApplicationContext(), new PaymentCallback() {
                @Override
                public void onPaymentSuccess(WalletPayment paymentResponse) {
                    paymentInfo = paymentResponse;

                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);

                    storeAuthenticationToken(password);
                    showTokenSnackbar();
                    showResult();
                }

                @Override
                public void onPaymentFailedWithError(String msg, WalletPayment response) {

                    errorMessage = msg;
                    paymentInfo = response;

                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);

                    showResult();
                }

                @Override
                public void onPaymentFailed(String msg) {
                    // Only the exact message Wrong password is kept distinct; every other failure
                    // is shown as a connection problem.
                    if(msg.equals("Wrong password"))
                        errorMessage = "Wrong password. For security reason, this transaction will not proceed.";
                    else
                        errorMessage = "Unable to connect to the server. \n No connection or unstable connection";

                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);

                    showResult();
                }
            });
        }else if("CP".equals(operation)){
            // confirm pre order pick up.
            TapaoService tapaoService = new TapaoService();

            tapaoService.confirmPreOrderPickup(qrCode, username, password, "SOLVOVIOPay", getApplicationContext(), new PaymentCallback() {
                @Override
                public void onPaymentSuccess(WalletPayment paymentResponse) {
                    paymentInfo = paymentResponse;

                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);

                    storeAuthenticationToken(password);
                    showTokenSnackbar();
                    showResult();
                }

                @Override
                public void onPaymentFailedWithError(String msg, WalletPayment response) {

                    // Server error text is prefixed here, whereas AC and IT show it unchanged.
                    errorMessage = "Error from server : \n " + msg;
                    paymentInfo = response;

                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);

                    showResult();
                }

                @Override
                public void onPaymentFailed(String msg) {
                    if(msg.equals("Wrong password"))
                        errorMessage = "Wrong password. For security reason, this transaction will not proceed.";
                    else
                        errorMessage = "Unable to connect to the server. \n No connection or unstable connection";

                    shimmer.cancel();
                    lblLoading.setVisibility(View.GONE);

                    showResult();
                }
            });

        }}

    /**
     * Tells the user the ten-minute window is now open; the text is resized by finding the
     * snackbar's own snackbar_text view and setting a pixel size from snackbar_textsize.
     */
    private void showTokenSnackbar(){
        snackbar = Snackbar
                .make(findViewById(R.id.pay_process_main), "No password required within the next 10 minutes", Snackbar.LENGTH_LONG)
                .setAction("Dismiss", null);

        View sbView = snackbar.getView();

        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_purple));

        TextView sbText = sbView.findViewById(R.id.snackbar_text);

        sbText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.snackbar_textsize));

        snackbar.show();
    }

    /**
     * Opens the window: stores the current time for checkToken, keeps the password only in the
     * static field, and clears PWD_TOKEN so no copy stays in preferences. apply updates the
     * in-memory preferences at once, so a checkToken in the same process sees the new time
     * immediately.
     */
    private void storeAuthenticationToken(String password){
        try {

            Long timeInMill = System.currentTimeMillis();

            authTokenPrefs = getSharedPreferences(TOKEN_FLAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = authTokenPrefs.edit();
            edit.putLong(AUTH_TOKEN, timeInMill);
            edit.apply();

            sessionPassword = password;

            pwdPrefs = getSharedPreferences(PWD_FLAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit2 = pwdPrefs.edit();
            edit2.remove(PWD_TOKEN);
            edit2.apply();

        } catch (Exception e) {
                e.printStackTrace();
        }
}


    /**
     * Checks the top-up code before any request: prefix UNP, operation TP and an active
     * payment-module subscription. The code's extra info goes to PayService.topUp as the
     * transaction id; no password is asked for and the ten-minute window is left untouched.
     */
    private void handleTopUp(String qrCode) {

        lblLoading.setVisibility(View.VISIBLE);
        shimmer.start(lblLoading);

        QRCodeService qrCodeService = QRCodeService.getInstance();

        String protocol = qrCodeService.getPrefix(qrCode);
        String operation = qrCodeService.getOperation(qrCode);
        String transId = qrCodeService.getExtraInfo(qrCode);

        boolean isActive = App.instance.isSubscribeToPaymentModule();

        if(protocol != null && "UNP".equals(protocol) && isActive){

            if(operation != null && "TP".equals(operation)){

                PayService service = new PayService();
                String username = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());

                service.topUp(username, transId, "SOLVOVIOPay", getApplicationContext(), new PaymentCallback() {
                    @Override
                    public void onPaymentSuccess(WalletPayment paymentResponse) {
                        paymentInfo = paymentResponse;

                        shimmer.cancel();
                        lblLoading.setVisibility(View.GONE);

                        showResult();
                    }

                    @Override
                    public void onPaymentFailedWithError(String msg, WalletPayment response) {
                        errorMessage = "Error from server : \n " + msg;
                        paymentInfo = response;

                        shimmer.cancel();
                        lblLoading.setVisibility(View.GONE);

                        showResult();
                    }

                    @Override
                    public void onPaymentFailed(String msg) {
                        errorMessage = "Unable to connect to the server. \n No connection or unstable connection";

                        shimmer.cancel();
                        lblLoading.setVisibility(View.GONE);

                        showResult();
                    }
                });
            }else{
                errorMessage = "Invalid QR Code. Operation not supported.";

                shimmer.cancel();
                lblLoading.setVisibility(View.GONE);

                showResult();
            }
        }else{

            // The subscription check is reported first, so an unsubscribed user sees that message
            // even for a malformed code.
            if(!isActive) {
                errorMessage = "This QR Code only valid for authorized user";
            }else{
                errorMessage = "Invalid QR Code.";
            }

            shimmer.cancel();
            lblLoading.setVisibility(View.GONE);

            showResult();
        }

    }

    /**
     * Replaces the current screen with the password prompt for the current user and pushes it on
     * the back stack, which onBackPressed counts.
     */
    private void showAuthorizationPasswordFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        PayAuthorizationFragment payAuthorizationFragment = new PayAuthorizationFragment();

        String currentUsername = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());

        Bundle bundle = new Bundle();
        bundle.putString("username", currentUsername);

        payAuthorizationFragment.setArguments(bundle);

        fragmentTransaction.replace(mainContent.getId(), payAuthorizationFragment);
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    /**
     * PayResultFragment treats a non-null errorMessage as failure, so each caller sets
     * errorMessage or paymentInfo first. Exceptions from the transaction, such as committing after
     * the state is saved, are logged rather than thrown.
     */
    private void showResult() {

        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            PayResultFragment payResultFragment = new PayResultFragment();

            Bundle bundle = new Bundle();
            bundle.putString("errorMessage", errorMessage);
            bundle.putSerializable("paymentInfo", paymentInfo);

            payResultFragment.setArguments(bundle);

            fragmentTransaction.replace(mainContent.getId(), payResultFragment);
            fragmentTransaction.addToBackStack(null);

            fragmentTransaction.commit();

        }catch(Exception e){
                e.printStackTrace();
        }
    }

    @Override
    public void onPasswordSet(String password) {
        // The password typed in the authorization fragment goes straight to handlePayment, and a
        // success makes it the session password.
        handlePayment(password);
    }

    @Override
    public void onCancelPressed() {
        // Cancelling the prompt leaves the flow the same way as the result screen's OK.
        onOkButtonClicked();
    }

    @Override
    public void onOkButtonClicked() {
        // Starts PayMain and finishes this activity, ending the transaction flow.
        Intent payIntent = new Intent(getApplicationContext(), PayMain.class);

        startActivity(payIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // One entry means only the prompt or the result is shown, and two mean prompt then result;
        // both leave for PayMain rather than popping back to a stale screen.
        if(getSupportFragmentManager().getBackStackEntryCount()==1 || getSupportFragmentManager().getBackStackEntryCount()==2){
            onOkButtonClicked();
        }else {
            super.onBackPressed();
        }
    }
}

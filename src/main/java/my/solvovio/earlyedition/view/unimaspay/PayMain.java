/*
 * Runs the wallet dashboard. On creation it binds the views, staggers slide-in animations of the
 * image and action buttons, and fetches the current user's wallet info through PayService while
 * the balance text shimmers. A filled result shows the balance, counting up from zero, and the
 * amount spent, and disables paying when the balance is not positive. An empty result or a failed
 * fetch swaps the data area for a retry panel whose button calls loadData again. Taps on the
 * action views open other activities, and onActivityResult turns a scanned QR result into a
 * PayProcessActivity launch carrying its contents.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.unimaspay.WalletInfo;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.unimaspay.FetchCallback;
import my.solvovio.earlyedition.repository.remote.unimaspay.PayService;
import my.solvovio.earlyedition.util.AnimateCounter;

public class PayMain extends AppCompatActivity
{
    Button btnPay ;
    Button btnRetry;
    LinearLayout layTopup ;
    LinearLayout layWithdraw ;
    LinearLayout layPayme ;

    ImageView imgView ;
    LinearLayout retryWrapper;
    ConstraintLayout dataWrapper ;

    IntentIntegrator qrScan;

    TextView lblRm1 ;
    TextView lblRm2 ;
    TextView recentTransaction ;
    TextView lblRetryDesc ;
    ShimmerTextView txtBalance;
    TextView txtSpent ;
    /**
     * Only animHandler is created in the shown code; animHandler2 and animRunnable2 are never
     * assigned here.
     */
    Handler animHandler ;
    Handler animHandler2 ;
    Shimmer shimmer;
    Runnable animRunnable ;
    Runnable animRunnable2 ;
    Animation slideInLeft ;
    Animation slideInBottom ;
    Animation slideInRight ;
    Context context = null ;
    boolean needReloadData = false ;

    PayService payService = null ;
    String TAG = "SOLVOVIOPay" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView; any exception is only logged and the screen keeps its
        // title.
        try
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        payService = new PayService() ;
        // The application context kept here is passed to the account lookup and the wallet fetch
        // inside loadData.
        context = getApplicationContext() ;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pay_main_v2);
        // Created on the main thread, this handler runs the delayed animation runnables on the UI
        // thread.
        animHandler = new Handler() ;
        shimmer = new Shimmer() ;

        slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        slideInBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_bottom);
        slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_tapao);

        btnPay = findViewById(R.id.btn_pay);
        layTopup = findViewById(R.id.btn_lay_topup);
        layWithdraw = findViewById(R.id.btn_lay_withdraw);
        layPayme = findViewById(R.id.btn_lay_payme);
        txtBalance = findViewById(R.id.txt_balance_total);
        txtSpent = findViewById(R.id.txt_total_spent);
        recentTransaction = findViewById(R.id.txt_recent_transaction);
        imgView = findViewById(R.id.imageView);
        lblRm1 = findViewById(R.id.lbl_rm);
        lblRm2 = findViewById(R.id.lbl_rm2);
        lblRetryDesc = findViewById(R.id.lbl_retry) ;
        retryWrapper = findViewById(R.id.retry_wrapper_pay) ;
        dataWrapper = findViewById(R.id.data_wrapper_pay) ;
        btnRetry = findViewById(R.id.btn_retry_pay) ;

        btnPay.setOnClickListener(onClickListener);
        layTopup.setOnClickListener(onClickListener);
        layPayme.setOnClickListener(onClickListener);
        layWithdraw.setOnClickListener(onClickListener);
        recentTransaction.setOnClickListener(onClickListener);

        layWithdraw.setVisibility(View.GONE);

        // If the animations cannot start, the image and action views are made visible at once so
        // the screen still offers its actions.
        try
        {
            startAnim();
        } catch (Exception e)
        {
            e.printStackTrace();
            imgView.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            layTopup.setVisibility(View.VISIBLE);
            layPayme.setVisibility(View.VISIBLE);
        }

        btnRetry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                loadData();
            }
        });

        // The first fetch runs on creation; later fetches come only from the retry button.
        loadData();
    }

    /**
     * Posts two delayed steps on animHandler: the image slides in after 500 ms and the three
     * action views after 700 ms, while the balance text shimmers.
     */
    private void startAnim() throws Exception {
        shimmer.start(txtBalance);
        animHandler.postDelayed(animRunnable = new Runnable() {
            @Override
            public void run() {
                imgView.setVisibility(View.VISIBLE);
                imgView.startAnimation(slideInLeft);
            }
        }, 500);

        // Assigning animRunnable a second time leaves the field holding only this button step,
        // which is the one onResume re-posts and onStop removes.
        animHandler.postDelayed(animRunnable = new Runnable() {
            @Override
            public void run() {
                btnPay.setVisibility(View.VISIBLE);
                layTopup.setVisibility(View.VISIBLE);
                layPayme.setVisibility(View.VISIBLE);
                layTopup.startAnimation(slideInBottom);
                layPayme.startAnimation(slideInBottom);
                btnPay.startAnimation(slideInRight);
            }
        }, 700);
    }

    /**
     * Resets the screen to the data view and restarts the shimmer, then posts the account lookup
     * and fetch to the main thread's queue so they run after the current message. The callback
     * updates the views and stops the shimmer on every outcome.
     */
    private void loadData() {
        retryWrapper.setVisibility(View.GONE);
        dataWrapper.setVisibility(View.VISIBLE) ;
        shimmer.start(txtBalance) ;
        Handler mainHandler = new Handler();

        Runnable myRunnable = () -> {
            String username = AccountRepo.INSTANCE.getCurrentUser(context);
            payService.fetchWalletInfoRetrofit(username,context, new FetchCallback<WalletInfo>() {
                @Override
                public void onFetched( WalletInfo... result ) {
                    // An empty result is handled like a failure, but the retry label keeps
                    // whatever text it already had.
                    if(result.length > 0) {
                        WalletInfo walletInfo = result[0];

                        if(shimmer.isAnimating()){
                            shimmer.cancel();
                        }

                        String currBalance = txtBalance.getText().toString();
                        lblRm1.setVisibility(View.VISIBLE);
                        lblRm2.setVisibility(View.VISIBLE);

                        // The balance text is replaced, and the count runs, only when it differs
                        // from what is shown, so a reload with an unchanged balance leaves the
                        // text still.
                        if (!walletInfo.getTotalBalanceInRM().equals(currBalance)) {
                            try {
                                shimmer.cancel();
                                // The text is set before the count starts, so it still holds the
                                // balance if startCountAnimation throws. For example, "0.00"
                                // parses to 0, which equals the minimum 0, so no count runs. A
                                // string that does not parse as a float lands in the same catch.
                                txtBalance.setText(walletInfo.getTotalBalanceInRM());
                                startCountAnimation(0, Float.parseFloat(walletInfo.getTotalBalanceInRM()), txtBalance);
                            } catch (Exception e) {
                                shimmer.cancel();
                                e.printStackTrace();
                                txtBalance.setText(walletInfo.getTotalBalanceInRM());
                            }
                        }

                        txtSpent.setText(walletInfo.getTotalSpentInRM());
                        shimmer.cancel();

                        // intValue drops any fraction, so a balance of 0.50 gives 0 and also
                        // disables the pay button.
                        if (walletInfo.getTotalBalance().intValue() <= 0) {
                            btnPay.setEnabled(false);
                            shimmer.cancel();
                        }
                    }
                    else {
                        retryWrapper.setVisibility(View.VISIBLE);
                        dataWrapper.setVisibility(View.GONE);

                        shimmer.cancel();
                    }
                }

                @Override
                public void onFailedFetch( String errorMessage ) {
                    retryWrapper.setVisibility(View.VISIBLE);

                    // A null or empty message falls back to the default retry text resource.
                    if(   errorMessage == null || errorMessage.isEmpty() )
                    {
                        lblRetryDesc.setText(R.string.retry_label);
                    }
                    else
                    {
                        lblRetryDesc.setText(errorMessage);
                    }

                    dataWrapper.setVisibility(View.GONE );

                    shimmer.cancel();
                }
            }) ;

        };
        mainHandler.post(myRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the activity was stopped before the 700 ms button step ran, onStop removed it. The
        // buttons are then still hidden, so the step is posted again, after first removing any
        // pending copy to avoid a double run.
        if(animHandler != null && animRunnable != null && btnPay.getVisibility() != View.VISIBLE){
            animHandler.removeCallbacks(animRunnable);
            animHandler.postDelayed(animRunnable, 700);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(animHandler != null){
            try
            {
                // Only the runnable held in animRunnable, the button step, is removed here.
                animHandler.removeCallbacks(animRunnable);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views not listed here, such as the withdraw layout, do nothing when tapped.
            switch(v.getId()){
                case R.id.btn_pay:
                {
                    Intent intent = new Intent(getApplicationContext(), PayScan.class);
                    startActivity(intent);
                    break;
                }

                case R.id.txt_recent_transaction:
                {
                    Intent intent = new Intent(getApplicationContext(), RecentTransaction.class);
                    startActivity(intent);
                    break;
                }
                case R.id.btn_lay_topup:
                {
                    Intent intent = new Intent(getApplicationContext(), Topup.class);
                    startActivity(intent);
                    break;
                }
                case R.id.btn_lay_payme:
                {
                    Intent intent = new Intent(getApplicationContext(), PayMeActivity.class);
                    startActivity(intent);
                    break;
                }
            }
        }
    };


    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // ZXing returns null when the request code is not its scan request, and the result then
        // goes to the superclass. A non-null result with null contents, as after a cancelled scan,
        // starts nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                Intent intent = new Intent(getApplicationContext(), PayProcessActivity.class);
                // PayProcessActivity receives the scanned text under the "topUpQrCode" extra key.
                intent.putExtra("topUpQrCode", result.getContents());
                startActivity(intent);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Throws when there is nothing to animate so the caller falls back to plain text.
    private void startCountAnimation( float minimum, float maximum, final TextView textview) throws Exception{
        // The floats are compared exactly, so only a balance that parses to precisely the minimum
        // takes this path.
        if(minimum == maximum)
        {
            throw new Exception();
        }

        new AnimateCounter.Builder(textview)
                .setCount(minimum,maximum,2)
                .setDuration(1500)
                .setInterpolator(new LinearInterpolator())
                .build()
                .execute();
    }


}

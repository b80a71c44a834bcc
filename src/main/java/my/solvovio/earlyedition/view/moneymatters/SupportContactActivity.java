/*
 * Fetches up to three helpline phone numbers from a web API and shows each one as a card that
 * places a call when tapped, or shows a retry row when the fetch fails. onCreate binds the views
 * and then calls getHelplines, which enqueues one Retrofit request. A successful response stores
 * the numbers in fields and setHelpLineNumbers reveals the matching cards. Any failure goes to
 * setDefaultNumber, whose retry row runs getHelplines again. onStop cancels whichever request the
 * call field holds.
 */
package my.solvovio.earlyedition.view.moneymatters;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import my.solvovio.earlyedition.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SupportContactActivity extends AppCompatActivity{

    LinearLayout helpline1, helpline2, helpline3, retryLayout;
    ConstraintLayout parentLayout;
    ProgressBar helpProgressBar;
    TextView txtTel1, txtTel2, txtTel3, txtRetry;
    /**
     * Written by onResponse and read by the card click listeners when the card is tapped, so a
     * listener dials whatever the field holds at that moment.
     */
    String helpLine1Num, helpLine2Num, helpLine3Num;

    Snackbar snackbar;
    /**
     * Replaced on every getHelplines run so that onStop cancels only the latest request.
     */
    Call<HelplinesWrapper> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // setContentView; if it throws, the error is printed and the screen still opens.
        try{
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_support_contact);

        helpline1 =findViewById(R.id.cardView1);
        helpline2 =findViewById(R.id.cardView2);
        helpline3 =findViewById(R.id.cardView3);

        parentLayout = findViewById(R.id.parent_layout);
        helpProgressBar = findViewById(R.id.helpProgressBar);
        txtTel1 = findViewById(R.id.txt_support_title1);
        txtTel2 = findViewById(R.id.txt_support_title2);
        txtTel3 = findViewById(R.id.txt_support_title3);

        txtRetry = findViewById(R.id.txt_retry_conn);
        retryLayout = findViewById(R.id.help_retry_layout);

        // Every view above must already be bound, because getHelplines immediately hides
        // retryLayout and shows the spinner.
        getHelplines();
    }

    /**
     * Sets no number: it hides all three cards and shows the retry row. The caller hides the
     * spinner.
     */
    private void setDefaultNumber(){
        helpline1.setVisibility(View.GONE);
        helpline2.setVisibility(View.GONE);
        helpline3.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);

        // Setting the listener on each failure replaces the earlier one, so one tap starts one new
        // request.
        txtRetry.setOnClickListener(view -> getHelplines());

    }

    /**
     * Dials with ACTION_CALL only on devices that report telephony; on other devices it shows a
     * snackbar instead.
     */
    private void callTheNumber(String phoneNum){
        if(getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)){

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            // The call screen is started from the application context rather than the activity,
            // which is why NEW_TASK is set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Without CALL_PHONE granted the permission is asked for; the user then taps again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            getApplicationContext().startActivity(intent);
        }
        else {
            snackbar = Snackbar.make(findViewById(R.id.parent_layout), "Your device does not support this current action", Snackbar.LENGTH_LONG)
                    .setAction("Dismiss", null);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.DarkGoldenTransparent));
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams) sbView.getLayoutParams();
            // Margins are in raw pixels: from zero margins this gives left 8, right 8 and bottom
            // 100, which lifts the snackbar off the screen edge.
            params.setMargins(params.leftMargin + 8,
                    params.topMargin,
                    params.rightMargin + 8,
                    params.bottomMargin + 100);
            sbView.setLayoutParams(params);
            snackbar.show();
        }
    }

    /**
     * Builds a new Retrofit client on every run, including retries, and shows the spinner while
     * the request is pending.
     */
    private void getHelplines(){
        retryLayout.setVisibility(View.GONE);

        try{
            helpProgressBar.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }


        String baseUrl = "https://app.campus.example/api/studentfinances/";

        // Callbacks touch the views: on the main thread, as Retrofit posts them on Android.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build();

        // Retrofit generates the implementation of the HelplineApiService interface, and its
        // method returns a Call that has not run yet.
        HelplineApiService helplineApiService = retrofit.create(HelplineApiService.class);

        call = helplineApiService.getHelplinesNumber();

        call.enqueue(new Callback<HelplinesWrapper>() {
            @Override
            public void onResponse(Call<HelplinesWrapper> call_obj, Response<HelplinesWrapper> response) {

                try {
                    // body() is null on a non-2xx response. The resulting exception lands in the
                    // catch, which hides the spinner and shows the retry row.
                    List<Helplines> helplines = response.body().getContent();

                    // Each entry overwrites the three fields, so the last entry wins. An empty
                    // list leaves the fields unchanged, and on a first load they are all null, so
                    // no card appears.
                    for (Helplines helplines_obj : helplines) {
                        helpLine1Num = helplines_obj.getHelpLine1();
                        helpLine2Num = helplines_obj.getHelpLine2();
                        helpLine3Num = helplines_obj.getHelpLine3();
                    }

                    setHelpLineNumbers();
                }
                catch (Exception e) {

                    e.printStackTrace();
                    setDefaultNumber();

                    // The spinner is hidden on both failure paths; on success setHelpLineNumbers
                    // hides it.
                    if(helpProgressBar!=null)
                        helpProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<HelplinesWrapper> call, Throwable t) {
                // Network errors and Gson conversion errors land here, not in onResponse.
                Log.e("error retrofit :",t.toString());
                setDefaultNumber();
                if(helpProgressBar!=null)
                    helpProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Retrofit reports a cancelled call through onFailure, so a request cut short here
            // leaves the retry row showing.
            call.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows only the cards whose number is non-null; a card with a null number keeps its current
     * visibility and listener.
     */
    private void setHelpLineNumbers(){

        if(helpLine1Num!=null){
            helpline1.setVisibility(View.VISIBLE);
            txtTel1.setText(helpLine1Num);

            helpline1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callTheNumber(helpLine1Num);
                }
            });
        }

        if(helpLine2Num!=null){
            helpline2.setVisibility(View.VISIBLE);
            txtTel2.setText(helpLine2Num);

            helpline2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callTheNumber(helpLine2Num);
                }
            });
        }

        if(helpLine3Num!=null){
            helpline3.setVisibility(View.VISIBLE);
            txtTel3.setText(helpLine3Num);

            helpline3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callTheNumber(helpLine3Num);
                }
            });
        }

        helpProgressBar.setVisibility(View.INVISIBLE);
    }


}

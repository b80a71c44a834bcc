/*
 * Shows the user's appraisal result. When the view is created it asks the directory network
 * service for appraisal records, with a spinner meanwhile and a retry row if the call fails. On
 * success the first record picks a background image by its description, and two seconds later its
 * description, remarks, year and quote appear in animated text views; a null or empty list shows a
 * "Coming Soon" screen instead. Each delayed reveal is kept in animateRunnable, so onStop can
 * cancel it and onStart can post it again. The action bar is hidden while the fragment is shown
 * and restored in onStop.
 */
package my.solvovio.earlyedition.view.appraisal;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.antonionicolaspina.revealtextview.RevealTextView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.ybq.android.spinkit.SpinKitView;
import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.MyAppraisal;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.GenericCallback;
import my.solvovio.earlyedition.repository.remote.directory.DirectoryNetworkService;
import my.solvovio.earlyedition.util.Crypto;
import my.solvovio.earlyedition.util.FontManager;

public class MyAppraisalFragment extends Fragment {

    SpinKitView circularProgressView;
    Context context;
    RevealTextView txtYear, txtRemarks, txtDesc, txtExtra;
    ImageView imgBackground, topCrown, bottomCrown;
    RelativeLayout contentContainer;
    Animation fadeIn, fadeInSlow;
    ActionBar actionBar;
    DirectoryNetworkService dnService;
    Button btnRetry;
    private ObjectMapper objectMapper=null;
    int socketTimeOut = 5000;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment; both delayed reveals are posted here.
     */
    Handler handler = new Handler();
    Handler handler2 = new Handler();
    /**
     * Each reveal runnable sets this to null as its first step, so a non-null value means a reveal
     * is still waiting to run.
     */
    Runnable animateRunnable;
    LinearLayout retryLayout;
    /**
     * Kept as a field because the delayed runnable reads it after the success callback has
     * returned.
     */
    String motivationalQuotes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontManager.getInstance().initialize(getActivity().getApplicationContext(), R.xml.fonts);
        dnService = new DirectoryNetworkService();
        // The application context is used for animations and service calls rather than the
        // activity.
        context = getActivity().getApplicationContext();
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fadeInSlow = AnimationUtils.loadAnimation(context, R.anim.fade_in_slow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop shows the action bar again, so it is hidden here each time the fragment comes
        // back.
        actionBar.hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored here because onResume and onStop use it, and onCreateView runs before both in the
        // fragment lifecycle.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.hide();
        FontManager.getInstance().initialize(context, R.xml.fonts);
        View view = inflater.inflate(R.layout.myappraisal_layout, container, false);
        circularProgressView = view.findViewById(R.id.progress_view);

        txtYear = view.findViewById(R.id.txt_myappraisal_year);
        txtRemarks = view.findViewById(R.id.txt_myappraisal_remarks);
        imgBackground = view.findViewById(R.id.imgv_bg);

        topCrown = view.findViewById(R.id.top_crown);
        bottomCrown = view.findViewById(R.id.bottom_crown);
        contentContainer = view.findViewById(R.id.content_container);
        btnRetry = view.findViewById(R.id.btn_retry);
        txtDesc = view.findViewById(R.id.txt_myappraisal_desc);
        txtExtra = view.findViewById(R.id.txt_myappraisal_added_txt);
        retryLayout = view.findViewById(R.id.retry_layout);
        // Called only after every view is looked up, because the request and its callbacks change
        // their visibility.
        getAppraisalData();
        btnRetry.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Shows the spinner and hides the retry row, then lets the callback settle the screen. The
     * retry button calls this again.
     */
    private void getAppraisalData(){
        circularProgressView.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        dnService.fetchAppraisal(context, new GenericCallback<MyAppraisal>() {
            @Override
            public void onSuccess(List<? extends MyAppraisal> appraisalList) {
                circularProgressView.setVisibility(View.GONE);
                // A null or empty list goes to the no-content screen instead of the appraisal
                // display.
                if (appraisalList != null && !appraisalList.isEmpty()) {
                    MyAppraisal appraisal = new MyAppraisal();
                    // The loop breaks on its first pass, so only the first record is used. The new
                    // MyAppraisal above is always replaced, because the list is not empty here.
                    for (MyAppraisal c : appraisalList) {
                        appraisal = c;
                        break;
                    }
                    contentContainer.setVisibility(View.VISIBLE);
                    customizeViews(appraisal.getDescription());
                    String desc = appraisal.getDescription();
                    String remarks = appraisal.getRemarks();
                    // The integer year is turned into text for the animated view, for example 2019
                    // becomes "2019".
                    String year = Integer.toString(appraisal.getYear());
                    motivationalQuotes = appraisal.getMotivationalQuotes();
                    // The apc flag is compared in lower case. For example, apc "Y" with no quote
                    // from the server gets the default quote; "N" leaves the quote null.
                    if(("y".equals(appraisal.getApc().toLowerCase())) && motivationalQuotes==null){
                        motivationalQuotes="You are super special!";
                    }
                    // The assignment stores the runnable in the field in the same expression that
                    // posts it, 2000 ms later.
                    handler.postDelayed(animateRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first so that onStart does not post again a reveal that has
                            // already run.
                            animateRunnable = null;
                            try {
                                txtDesc.setAnimatedText(desc);
                                txtRemarks.setAnimatedText(remarks);
                                txtYear.setAnimatedText(year);
                                txtExtra.setAnimatedText(motivationalQuotes);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                } else {
                    setNoContent();
                }
            }

            @Override
            public void onFailed(String err) {
                // On failure only the retry row and spinner change; the content container keeps
                // its earlier visibility.
                retryLayout.setVisibility(View.VISIBLE);
                circularProgressView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * A field initializer, so it exists before onCreateView attaches it to the retry button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btn_retry) {
                getAppraisalData();
            }
        }
    };

    /**
     * Hides both crowns, fades in the no-content image, and after 2000 ms reveals the placeholder
     * texts through the same animateRunnable field.
     */
    private void setNoContent() {
        contentContainer.setVisibility(View.VISIBLE);
        topCrown.setVisibility(View.GONE);
        bottomCrown.setVisibility(View.GONE);
        imgBackground.setVisibility(View.VISIBLE);
        imgBackground.setImageResource(R.drawable.no_content);
        imgBackground.startAnimation(fadeIn);

        handler.postDelayed(animateRunnable = new Runnable() {
            @Override
            public void run() {
                animateRunnable = null;
                txtDesc.setAnimatedText("Coming Soon");
                try {
                    // If the fragment is detached, getContext returns null; that exception, or a
                    // missing font asset, is caught and printed here.
                    txtDesc.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txtExtra.setAnimatedText("The end is near, the future will unfold");
                try {
                    txtExtra.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);

    }

    /**
     * Matches on the lower-cased description. "excellent (apc)", "excellent" and "good" use
     * excellent_bg, "moderate" and "study leave" use moderate_bg, and "less satisfactory" and
     * "poor" use poor_bg. For example, "Good" becomes "good" and gets excellent_bg. Any other text
     * leaves the image view visible without a new image.
     */
    private void customizeViews(String description) {
        imgBackground.setVisibility(View.VISIBLE);



        switch (description.toLowerCase()){
            case "excellent (apc)":
                imgBackground.setImageResource(R.drawable.excellent_bg);
                imgBackground.startAnimation(fadeIn);
                break;

            case "excellent":
                imgBackground.setImageResource(R.drawable.excellent_bg);
                imgBackground.startAnimation(fadeIn);
                break;

            case "good":
                imgBackground.setImageResource(R.drawable.excellent_bg);
                imgBackground.startAnimation(fadeIn);
                break;

            case "moderate":
                imgBackground.setImageResource(R.drawable.moderate_bg);
                imgBackground.startAnimation(fadeIn);
                break;

            case "less satisfactory":
                imgBackground.setImageResource(R.drawable.poor_bg);
                imgBackground.startAnimation(fadeIn);
                break;

            case "poor":
                imgBackground.setImageResource(R.drawable.poor_bg);
                imgBackground.startAnimation(fadeIn);
                break;

            case "study leave":
                imgBackground.setImageResource(R.drawable.moderate_bg);
                imgBackground.startAnimation(fadeIn);
                break;
        }

    }

    /**
     * Builds an HTTP Basic credential as Base64 of "userId:password".
     */
    private String buildHttpBasicCredential() {
        String userId = AccountRepo.INSTANCE.getCurrentUser(context);

        String decryptedPassword = "";
        // Reads the stored encrypted password. An empty string is the default when none is saved.
        decryptedPassword = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", "");
        try {
            // Any exception from the first decrypt starts the AESCrypt attempt. If that also
            // fails, the password becomes null.
            decryptedPassword = Crypto.decrypt("<CRYPTO_SEED>", decryptedPassword);
        } catch (Exception e) {
            // fall back to AESCrypt
            try {
                decryptedPassword = AESCrypt.decrypt("AES_SEED_PLACEHOLDER", decryptedPassword);
            } catch (GeneralSecurityException ex) {
                ex.printStackTrace();
                decryptedPassword = null;
            }
            e.printStackTrace();
        }

        // String concatenation turns a null password into the text "null", giving "userId:null".
        String credential = userId + ":" + decryptedPassword;
        // getBytes uses the platform default charset, and NO_WRAP leaves out line breaks. For
        // example, "u:p" encodes to "dTpw".
        credential = Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
        return credential;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A reveal cancelled in onStop before it ran is posted again when the fragment returns.
        if (animateRunnable != null) {
            handler.removeCallbacks(animateRunnable);
            // Removing it first means the same runnable is never queued twice.
            handler.postDelayed(animateRunnable, 2000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(handler!=null) {
            try {
                // Passing null clears every pending runnable on this handler, so no delayed reveal
                // runs against views after the fragment stops; onStart posts it again.
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The field is not cleared here, so onStart can still find the pending reveal and
                // post it again.
                handler.removeCallbacks(animateRunnable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The action bar is shown again for other screens; onResume hides it when this fragment
        // returns.
        actionBar.show();
    }
}

/*
 * Lets the user choose one of three emergency lines (security, medical, police) and passes the
 * chosen number to SosDetailActivity. onCreate hides the content behind a progress bar and checks
 * the CALL_PHONE permission. Once the permission is granted, either already or through
 * onRequestPermissionsResult, loadUi fills the three numbers from SosViewModel's "sos" parameter
 * list, uses built-in numbers for any that are missing, and then reveals the content. If the
 * permission is refused, a dialog closes the screen. A single click listener maps each tapped
 * wrapper to a keyword and its matching number, starts the detail screen and finishes this one.
 */
package my.solvovio.earlyedition.view.sos;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.SubscriptionParam;
import my.solvovio.earlyedition.viewmodel.SosViewModel;

public class SosMainActivity extends AppCompatActivity {
    public static final String SECURITY_KEY = "security_key";
    public static final String MEDICAL_KEY = "medical_key";
    public static final String POLICE_KEY = "police_key";
    public static final String NUM_PREFS = "num_prefs";
    ConstraintLayout layout1;
    ConstraintLayout layout2;
    ConstraintLayout layout3;

    TextView txtSec;
    TextView txtMed;
    TextView txtPol;

    /**
     * Numbers passed to the detail screen. They are null until loadUi runs, and each one is always
     * set together with its TextView.
     */
    String secNo = null;
    String medNo = null;
    String polNo = null;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's own
     * permission request.
     */
    private static final int RC_CALL_PERM = 299;
    LinearLayout mainLayout;
    ProgressBar sosProgressbar;
    /**
     * Holds the most recent non-empty list received in onNext; it starts out empty.
     */
    List<SubscriptionParam> savedSubParams = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_main);

        layout1 = findViewById(R.id.wrapper_1);
        layout2 = findViewById(R.id.wrapper_2);
        layout3 = findViewById(R.id.wrapper_3);
        txtSec = findViewById(R.id.text_tel1);
        txtMed = findViewById(R.id.text_tel2);
        txtPol = findViewById(R.id.text_tel3);
        sosProgressbar = findViewById(R.id.sos_progressbar);
        mainLayout = findViewById(R.id.main_layout);

        // The content stays hidden until loadUi's onComplete swaps these two visibilities.
        sosProgressbar.setVisibility(ProgressBar.VISIBLE);
        mainLayout.setVisibility(LinearLayout.GONE);


        mCheckPermission();


        // All three wrappers share one listener, which tells them apart by view id.
        layout1.setOnClickListener(onClickListener);
        layout2.setOnClickListener(onClickListener);
        layout3.setOnClickListener(onClickListener);


    }


    //load the SOS numbers, falling back to the defaults
    private void loadUi() {
        // Observable.just wraps a list that already exists, so subscribing runs onNext and then
        // onComplete at once on this thread. A null list makes requireNonNull throw a
        // NullPointerException here, before any observer callback runs.
        Observable.just(Objects.requireNonNull(SosViewModel.INSTANCE.getParamList("sos")))
                .subscribe(new Observer<List<SubscriptionParam>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SubscriptionParam> subsParams) {
                        Log.i("phase", "completed");
                        // An empty list leaves only the built-in numbers.
                        if (subsParams.size() > 0) {
                            savedSubParams = subsParams;
                            // Start from the built-in numbers so any number absent from the list
                            // keeps its default.
                            setDefaultValAndWarn();
                            // Each known name overwrites its default and unknown names are
                            // skipped. If a name appears twice, the later entry wins. For example,
                            // the list [security-no=A, other=B] shows A for security and leaves
                            // medical and police at their defaults.
                            for (SubscriptionParam sParams : subsParams) {
                                if (sParams != null) {
                                    if ("security-no".equals(sParams.getName())) {
                                        secNo = sParams.getValue();
                                        txtSec.setText(secNo);
                                    } else if ("medical-no".equals(sParams.getName())) {
                                        medNo = sParams.getValue();
                                        txtMed.setText(medNo);
                                    } else if ("police-no".equals(sParams.getName())) {
                                        polNo = sParams.getValue();
                                        txtPol.setText(polNo);
                                    }
                                } else {
                                    // A null entry resets all three numbers to the defaults,
                                    // including ones set by earlier entries in this pass. Entries
                                    // after it can still override them.
                                    setDefaultValAndWarn();
                                }
                            }
                        } else {
                            setDefaultValAndWarn();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("phase", "error");
                        setDefaultValAndWarn();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has filled the numbers, so the content appears already
                        // populated.
                        sosProgressbar.setVisibility(ProgressBar.GONE);
                        mainLayout.setVisibility(LinearLayout.VISIBLE);

                    }
                });

    }

    private void mCheckPermission() {
        // Uses the application instance as the context for the permission check.
        if (ActivityCompat.checkSelfPermission(App.instance, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            loadUi();
        } else {
            requestCallPhonePermission();
        }
    }

    /**
     * Assigns the built-in number for all three lines and updates each matching TextView. It does
     * nothing else.
     */
    private void setDefaultValAndWarn() {
        secNo = "082581999";
        txtSec.setText(secNo);
        medNo = "082581604";
        txtMed.setText(medNo);
        polNo = "999";
        txtPol.setText(polNo);
    }

    private void requestCallPhonePermission() {
        // The user's answer arrives in onRequestPermissionsResult under RC_CALL_PERM.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CALL_PHONE},
                RC_CALL_PERM);
    }

    //when phone permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RC_CALL_PERM: {
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadUi();

                } else {
                    // Ok closes the screen, because without CALL_PHONE the detail screen could not
                    // place its call.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("SOLVOVIO Now SOS")
                            .setMessage("No permission to access phone call")
                            .setPositiveButton("Ok", (dialog, id) -> {
                                finish();
                            });
                    builder.show();
                }
                // Returning here keeps this screen's own request code from falling through to the
                // default case.
                return;
            }
            default: {
                // Request codes from other requests are passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * wrapper_1 maps to security, wrapper_2 to medical, and any other id to police. Each keyword
     * matches one that SosDetailActivity checks for, and the number sent is whatever the field
     * holds at the time of the tap.
     */
    View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.wrapper_1:
                Intent it = new Intent(getApplicationContext(), SosDetailActivity.class);
                it.putExtra("keyword", "security-no");
                it.putExtra("phone", secNo);
                startActivity(it);
                finish();
                break;

            case R.id.wrapper_2:
                Intent it2 = new Intent(getApplicationContext(), SosDetailActivity.class);
                it2.putExtra("keyword", "medical-no");
                it2.putExtra("phone", medNo);
                startActivity(it2);
                finish();
                break;
            default:
                Intent it3 = new Intent(getApplicationContext(), SosDetailActivity.class);
                it3.putExtra("keyword", "police-no");
                it3.putExtra("phone", polNo);
                startActivity(it3);
                finish();
                break;

        }

    };


}

/*
 * Shows a countdown for one of three emergency lines and then places a phone call to the number it
 * was given. onCreate reads the "keyword" and "phone" extras that SosMainActivity puts on the
 * intent. It picks the label and images for that keyword and starts a four-second CountDownTimer
 * whose ticks update the digit on screen. When the timer finishes, the screen returns to
 * SosMainActivity, finishes itself and sends an ACTION_CALL intent. The cancel button and
 * onDestroy both stop the timer, so no call follows once the user leaves.
 */
package my.solvovio.earlyedition.view.sos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import my.solvovio.earlyedition.R;

public class SosDetailActivity extends AppCompatActivity {

    TextView txtNum;
    TextView txtLabel;
    ImageView imgIcon;
    ImageView imgBg;
    /**
     * Number to dial, taken from the "phone" extra; it is only read when the timer finishes.
     */
    String phoneNo=null;
    long count;
    String keyword = null;
    /**
     * Kept in a field so the cancel button and onDestroy can stop it. It stays null when the
     * keyword matches none of the three branches, which is why both places check for null.
     */
    CountDownTimer myTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_detail);


        txtNum = findViewById(R.id.txt_num);
        txtLabel = findViewById(R.id.txt_label);
        imgIcon = findViewById(R.id.img_icon);
        imgBg = findViewById(R.id.img_bg);
        ImageButton btnCan = findViewById(R.id.btn_can);

        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        phoneNo = intent.getStringExtra("phone");




        // Cancelling first means onFinish never runs, so leaving by this button never starts a
        // call.
        btnCan.setOnClickListener(v -> {

            if(myTimer!=null){
                myTimer.cancel();
            }

            Intent it = new Intent(getApplicationContext(), SosMainActivity.class);
            startActivity(it);
            finish();
        });

        // The keyword picks one of three branches. Any other value leaves the default layout shown
        // and starts no timer.
        if (keyword.equals("security-no")) {
            // 4000 ms with a 1000 ms interval. onTick shows millisUntilFinished / 1000, and
            // integer division truncates, so 2999 ms remaining is shown as 2.
            count =4000;
            txtLabel.setText("Calling SOLVOVIO Security in");
            imgBg.setImageResource(R.drawable.red_bg);
            imgIcon.setImageResource(R.drawable.icon_security);

            myTimer = new CountDownTimer(count, 1000) {

                public void onTick(long millisUntilFinished) {
                    txtNum.setText(String.valueOf(millisUntilFinished / 1000));
                }

                // The return to the main screen is started and this activity finished before the
                // call intent is sent.
                public void onFinish() {

                    Intent it = new Intent(getApplicationContext(), SosMainActivity.class);
                    startActivity(it);
                    finish();
                    callTheNumber("tel: " + phoneNo);
                }

            }.start();



        } else if (keyword.equals("medical-no")) {
            count = 4000;
            txtLabel.setText("Calling SOLVOVIO Medical Centre in");
            imgBg.setImageResource(R.drawable.blue_bg);
            imgIcon.setImageResource(R.drawable.icon_stethoscope);
            myTimer = new CountDownTimer(count, 1000) {

                public void onTick(long millisUntilFinished) {
                    txtNum.setText(String.valueOf(millisUntilFinished / 1000));
                }

                public void onFinish() {

                    Intent it = new Intent(getApplicationContext(), SosMainActivity.class);
                    startActivity(it);
                    finish();
                    callTheNumber("tel: " + phoneNo);
                }

            }.start();
        } else if (keyword.equals("police-no")) {
            count = 4000;
            txtLabel.setText("Calling Nearby Police in");
            imgBg.setImageResource(R.drawable.orange_bg);
            imgIcon.setImageResource(R.drawable.icon_police);
            myTimer = new CountDownTimer(count, 1000) {

                public void onTick(long millisUntilFinished) {
                    txtNum.setText(String.valueOf(millisUntilFinished / 1000));
                }

                public void onFinish() {

                    Intent it = new Intent(getApplicationContext(), SosMainActivity.class);
                    startActivity(it);
                    finish();
                    callTheNumber("tel: " + phoneNo);
                }

            }.start();
        }


    }

    /**
     * Cancelling here stops a running timer from firing onFinish, which would start activities and
     * a call after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (myTimer != null) {
            myTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Parses the string into a URI and starts ACTION_CALL, which dials directly and needs
     * CALL_PHONE. SosMainActivity shows its buttons only after that permission is granted.
     */
    private void callTheNumber(String phoneNo) {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNo));
        startActivity(callIntent);

    }
}

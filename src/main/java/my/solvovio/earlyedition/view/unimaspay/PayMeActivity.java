/*
 * Shows the current user's receive-payment QR code. The name view shimmers while the username is
 * mapped to a display name through a fixed table, falling back to the username itself. After 300
 * ms a bitmap is requested from QrCodeGenerator for the prefixed username. On success the bitmap
 * and name are shown and the shimmer stops. Pressing back also opens a new PayMain.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.virtualid.QrCodeCallback;
import my.solvovio.earlyedition.util.virtualid.QrCodeGenerator;

public class PayMeActivity extends AppCompatActivity
{
    ImageView imgQrCode ;
    ShimmerTextView txtUsername ;
    Shimmer shimmer ;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Requested after super.onCreate but still before setContentView, which is the order
        // window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_pay_me );
        shimmer = new Shimmer();

        imgQrCode = findViewById(R.id.img_qrcode);
        txtUsername = findViewById(R.id.txt_username) ;

        shimmer.start(txtUsername) ;


        // A switch on a String throws NullPointerException if the username is null, so a signed-in
        // user is required here.
        String username = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext()) ;
        String fullname = "" ;

        switch (username){
            case "jtan":
                fullname = "James Tan";
                break;
            case "mlee":
                fullname = "Mary Lee";
                break;
            case "rwong":
                fullname = "Robert Wong";
                break;
            case "slim":
                fullname = "Sarah Lim";
                break;
            case "dng":
                fullname = "David Ng";
                break;
            case "cgoh":
                fullname = "Carol Goh";
                break;
            case "pchua":
                fullname = "Peter Chua";
                break;
            // Unknown users are shown under their username.
            default:
                fullname = username ;
        }

        // The anonymous Runnable can capture only effectively final locals, and fullname is
        // reassigned in the switch, so this copy is what it reads.
        String finalFullname = fullname;
        // The handler is created on the main thread, so generation starts on the UI thread 300 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callback has only onSuccess, so the catch below sees only exceptions
                    // thrown out of generate itself.
                    new QrCodeGenerator().generate(   "UNP-AC-" + username, new QrCodeCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bmp) {
                            imgQrCode.setImageBitmap(bmp);
                            shimmer.cancel();
                            txtUsername.setText(finalFullname);
                        }
                    });
                } catch (Exception e) {
                    // On failure the trace is logged, the shimmer stops, the name is shown
                    // and the user is told the QR could not be generated.
                    e.printStackTrace();
                    shimmer.cancel();
                    txtUsername.setText(finalFullname);
                    Toast.makeText(PayMeActivity.this, "Unable to generate QR code", Toast.LENGTH_LONG).show();
                }
            }
        } , 300);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen, and a new PayMain is then started, whose onCreate fetches
        // the wallet data again.
        startActivity(new Intent(getApplicationContext(), PayMain.class));
    }
}

/*
 * Picks a scanner from a saved preference, launches it, and passes the scanned text to
 * AttendanceResultV2Activity as the qrCode extra. With no saved value, or adv_scanner,
 * AllPurposeScanner is started for a result under RC_BARCODE_CAPTURE; any other value starts the
 * ZXing flow with CustomScanner as the capture screen. onActivityResult tells the two apart by
 * request code: RC_BARCODE_CAPTURE results carry a Barcode parcelable, and the rest are parsed by
 * IntentIntegrator. An empty or cancelled scan finishes this activity without opening a result
 * screen.
 */
package my.solvovio.earlyedition.view.attendance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import my.solvovio.earlyedition.R;

public class ScanAttendanceActivity extends AppCompatActivity {

    IntentIntegrator qrScan;
    SharedPreferences scannerPrefs;

    public static final int RC_BARCODE_CAPTURE = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_attendance);

        // Scanner Preferences
        scannerPrefs = getSharedPreferences("scanner_type", MODE_PRIVATE);
        // The preferences file and its key share the name scanner_type; null means no choice has
        // been saved yet.
        String scannerPref = scannerPrefs.getString("scanner_type", null);

        if(scannerPref != null)
        {
            if("adv_scanner".equals(scannerPref))
            {
                Intent intent = new Intent(this, AllPurposeScanner.class);
                startActivityForResult(intent, RC_BARCODE_CAPTURE);
            } else {
                qrScan = new IntentIntegrator(this);
                qrScan.setPrompt("Zoom feature is not available in lite scanner");
                // Leaves orientation unlocked so the capture screen may rotate, and asks for no
                // image of the scanned code.
                qrScan.setOrientationLocked(false);
                qrScan.setBarcodeImageEnabled(false);
                // IntentIntegrator starts the capture with its own request code, which is why
                // results not matching RC_BARCODE_CAPTURE go to the IntentIntegrator branch below.
                qrScan.setCaptureActivity(CustomScanner.class).initiateScan();
            }
        } else {
            Intent intent = new Intent(this, AllPurposeScanner.class);
            startActivityForResult(intent, RC_BARCODE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_BARCODE_CAPTURE) {
            if(resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The advanced scanner must return a Barcode under the key Barcode; its
                    // displayValue is the readable content passed on.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    String content = barcode.displayValue;

                    Intent intent = new Intent(getApplicationContext(), AttendanceResultV2Activity.class);
                    intent.putExtra("qrCode", content);
                    startActivity(intent);
                    // finishActivity closes any child still open under this request code, and
                    // finish removes this screen so going back does not reopen the scanner.
                    finishActivity(requestCode);
                    finish();
                }
                else {
                    outOfHere(requestCode);
                }
            } else {
                outOfHere(requestCode);
            }
        } else {
            // Returns null when the request code is not the ZXing one, so unrelated results are
            // left to the superclass.
            IntentResult qrResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if(qrResult != null)
            {
                // Null contents means the user left the scanner without reading a code.
                if(qrResult.getContents() == null)
                {
                    finishActivity(requestCode);
                    finish();
                } else {
                    String qrJson = qrResult.getContents();

                    Intent intent = new Intent(getApplicationContext(), AttendanceResultV2Activity.class);
                    intent.putExtra("qrCode", qrJson);
                    startActivity(intent);
                    finishActivity(requestCode);
                    finish();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void processBarcodeData()
    {
    }

    /**
     * Logs the empty result, then closes both the child activity and this one.
     */
    private void outOfHere(int requestCode)
    {
        Log.e("Result :", "No Result");
        finishActivity(requestCode);
        finish();
    }
}

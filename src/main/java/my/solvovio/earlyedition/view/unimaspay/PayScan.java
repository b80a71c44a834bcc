/*
 * Opens the ZXing scanner as soon as it is created and routes the scanned text by its QR prefix
 * and the user's payment-module subscription. payVersion from the extras chooses between V2 and V3
 * screens for the cancel, continue and error targets. An accepted code goes to a confirm screen
 * with qrCode and payVersion; a rejected one goes to the matching process activity with an
 * errorMessage, which shows the failure at once.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.QRCodeService;
import my.solvovio.earlyedition.view.attendance.CustomScanner;
import my.solvovio.earlyedition.view.payv3.PayProcessV3Activity;
import my.solvovio.earlyedition.view.payv3.PayV3ConfirmActivity;
import my.solvovio.earlyedition.view.payv3.PayV3MainActivity;

public class PayScan extends AppCompatActivity {

    IntentIntegrator qrScan;
    Bundle bundle;

    /**
     * Stays V2 only when there are no extras; extras without payVersion make it null.
     */
    String version = "V2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_scan);

        Bundle extras = getIntent().getExtras();

        if(extras != null) {
            version = extras.getString("payVersion");
        }

        // Scanning starts straight from onCreate, so its result arrives in onActivityResult below.
        qrScan = new IntentIntegrator(this);
        qrScan.setPrompt(getString(R.string.qr_instruction_text));
        qrScan.setOrientationLocked(false);
        qrScan.setBarcodeImageEnabled(false);
        qrScan.setCaptureActivity(CustomScanner.class);
        qrScan.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult returns null for a request code that is not the scanner's, which
        // falls to the last branch.
        IntentResult qrResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (qrResult != null) {
            if(qrResult.getContents() == null) {
                // Scan cancelled, e.g. back button pressed.
                if("V2".equals(version)) {
                    Intent intent = new Intent(getApplicationContext(), PayMain.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getApplicationContext(), PayV3MainActivity.class);
                    startActivity(intent);
                }

                finishActivity(requestCode);
                finish();
            }else{

                String qrCode = qrResult.getContents();

                QRCodeService qrService = QRCodeService.getInstance();

                String prefix = qrService.getPrefix(qrCode);

                boolean isActive = App.instance.isSubscribeToPaymentModule();

                // Both UNP and UNS prefixes pass here; the operation inside the code is not
                // checked until the next screen.
                if(prefix != null && ("UNP".equals(prefix) || "UNS".equals(prefix)) && isActive){

                    Intent intent = new Intent();

                    if("V2".equals(version)) {
                        intent = new Intent(getApplicationContext(), PayActivity.class);
                    }else{
                        intent = new Intent(App.instance.getApplicationContext(), PayV3ConfirmActivity.class);
                    }

                    intent.putExtra("qrCode", qrCode);
                    intent.putExtra("payVersion", version);

                    startActivity(intent);

                    finishActivity(requestCode);
                    finish();

                }else{

                    // As in PayProcessActivity.handleTopUp, a missing subscription is reported
                    // ahead of an invalid prefix.
                    if(!isActive) {
                        showError("This QR Code only valid for authorized user");
                    }else{
                        showError("Invalid QR Code.");
                    }
                }
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
            finishActivity(requestCode);
        }
    }

    /**
     * Here only exactly V3 selects the V3 screen, so a null version lands on PayProcessActivity.
     * payeeInfo is set to null and errorMessage is added to the same extras, so the process
     * activity skips payment and shows the failure.
     */
    private void showError(String message){

        Intent intent;

        if("V3".equals(version)) {
            intent = new Intent(getApplicationContext(), PayProcessV3Activity.class);
        }else{
            intent = new Intent(getApplicationContext(), PayProcessActivity.class);
        }

        bundle = new Bundle();
        bundle.putSerializable("payeeInfo", null);

        intent.putExtras(bundle);
        intent.putExtra("errorMessage", message);

        startActivity(intent);
        finish();
    }
}

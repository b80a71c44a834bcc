/*
 * Opens a ZXing QR scanner as soon as the activity is created, then in onActivityResult parses the
 * scanned text as JSON into QrPerson and starts VirtualProfile with its username. Every outcome,
 * whether a cancelled scan, unparsable content or a foreign result, ends in finish(), so this
 * activity lasts for a single scan only.
 */
package my.solvovio.earlyedition.view.virtualid;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.virtualid.QrPerson;
import my.solvovio.earlyedition.view.attendance.CustomScanner;

public class VirtualIdScan extends AppCompatActivity {
    IntentIntegrator qrScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_id_scan);

        qrScan = new IntentIntegrator(this);
        qrScan.setPrompt(getString(R.string.qr_instruction_text));
        qrScan.setOrientationLocked(false);
        qrScan.setBarcodeImageEnabled(false);
        // The scan's outcome comes back through onActivityResult, and CustomScanner replaces the
        // library's default capture screen.
        qrScan.setCaptureActivity(CustomScanner.class).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This returns null when requestCode is not the integrator's scan request, which sends
        // control to the else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                finishActivity(requestCode);
                finish();
                // If QRCode has nothing in it
            } else {
                // If QRCode contains data.
                String output = result.getContents();
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    // Text that is not JSON matching QrPerson throws here, so the catch closes the
                    // activity without opening a profile.
                    QrPerson qrPerson = objectMapper.readValue(output, QrPerson.class);
                    Intent go = new Intent(getApplicationContext(), VirtualProfile.class);
                    go.putExtra("username", qrPerson.getUsername());
                    startActivity(go);
                    finishActivity(requestCode);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    finishActivity(requestCode);
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            finishActivity(requestCode);
            finish();
        }
    }
}

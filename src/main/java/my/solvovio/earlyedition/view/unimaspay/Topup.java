package my.solvovio.earlyedition.view.unimaspay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.databinding.ActivityTopupBinding;
import my.solvovio.earlyedition.view.attendance.CustomScanner;

/**
 * Top-up by voucher: scans the voucher's QR code (UNP-TP-<code>) and hands it to
 * PayProcessActivity under "topUpQrCode", which checks it and asks the server to credit the wallet.
 * A cancelled scan returns to PayMain, which opened this screen.
 */
public class Topup extends AppCompatActivity {

    ActivityTopupBinding binding;
    IntentIntegrator qrScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        qrScan = new IntentIntegrator(this);
        qrScan.setPrompt(getString(R.string.qr_instruction_text));
        qrScan.setOrientationLocked(false);
        qrScan.setBarcodeImageEnabled(false);
        qrScan.setCaptureActivity(CustomScanner.class);
        qrScan.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                Intent intent = new Intent(getApplicationContext(), PayProcessActivity.class);
                intent.putExtra("topUpQrCode", result.getContents());
                startActivity(intent);
            }
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

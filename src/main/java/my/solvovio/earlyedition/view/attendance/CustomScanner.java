/*
 * Runs a ZXing barcode capture screen with its own layout, a flashlight toggle and a control that
 * switches to the other scanner. onCreate wires up the DecoratedBarcodeView, then hands it to a
 * CaptureManager that reads the launching intent and starts decoding. Every lifecycle callback
 * afterwards forwards to that manager, so it must be created in onCreate before any of them run.
 * The torch label doubles as state: switchFlashlight reads it to choose on or off, and the
 * TorchListener callbacks rewrite it once the camera has changed.
 */
package my.solvovio.earlyedition.view.attendance;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.view.main.BottomNavActivity;

public class CustomScanner extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private ImageView switchFlashlightButton;
    LinearLayout switchScanWrapper;
    TextView txtFlash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);

        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        // Registering this activity lets onTorchOn and onTorchOff keep the label in step with the
        // real torch.
        barcodeScannerView.setTorchListener(this);
        try
        {
            // Continuous focus is requested; any failure is only printed, so the scanner still
            // opens with its default focus.
            barcodeScannerView.getBarcodeView().getCameraSettings().setFocusMode(CameraSettings.FocusMode.CONTINUOUS);
        } catch (Exception e){
            e.printStackTrace();
        }

        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        switchFlashlightButton = findViewById(R.id.switch_flashlight);
        txtFlash = findViewById(R.id.txt_flash);
        switchScanWrapper = findViewById(R.id.switch_scan_wrapper);

        // Opens BottomNavActivity with change_scanner set to lite_to_adv, then finishes so going
        // back does not return to this scanner.
        switchScanWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BottomNavActivity.class);
                intent.putExtra("change_scanner", "lite_to_adv");
                startActivity(intent);
                finish();
            }
        });

        // Devices without a camera flash lose the toggle entirely.
        if (!hasFlash()) {
            switchFlashlightButton.setVisibility(View.GONE);
        }

        capture = new CaptureManager(this, barcodeScannerView);
        // Applies the scan options from the caller's intent and any saved state before decode()
        // starts looking for a code.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets first chance at key events; only keys it does not handle reach the
        // activity.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Check if the device's camera has a Flashlight.
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlash()
    {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Click handler whose View argument is ignored: if the label currently reads turn-on, the
     * torch is switched on, otherwise off. The label itself changes only in the listener callbacks
     * below.
     */
    public void switchFlashlight(View view)
    {
        if(getString(R.string.turn_on_flashlight).equals(txtFlash.getText())) {
            barcodeScannerView.setTorchOn();
        } else {
            barcodeScannerView.setTorchOff();
        }
    }

    @Override
    public void onTorchOn() {
        txtFlash.setText(R.string.turn_off_flashlight);
    }

    @Override
    public void onTorchOff() {
        txtFlash.setText(R.string.turn_on_flashlight);
    }
}

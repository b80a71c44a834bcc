package my.solvovio.earlyedition.view.attendance

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivityAllPurposeScannerBinding

/**
 * The advanced scanner: the camera preview with a barcode detector, pinch to zoom and a torch
 * switch. The first code read is returned to the caller as the Barcode extra "Barcode" with result
 * CommonStatusCodes.SUCCESS; leaving without a code returns no data.
 */
class AllPurposeScanner : AppCompatActivity() {

    private lateinit var binding: ActivityAllPurposeScannerBinding
    private var cameraSource: CameraSource? = null

    private val scaleDetector by lazy {
        ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val camera = camera() ?: return false
                val params = camera.parameters
                if (!params.isZoomSupported) return false
                // One zoom step per pinch event, in or out, within the camera's range.
                val step = if (detector.scaleFactor > 1f) 1 else -1
                params.zoom = (params.zoom + step).coerceIn(0, params.maxZoom)
                camera.parameters = params
                return true
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllPurposeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.switchFlashlight.visibility = View.GONE
        }
        binding.switchFlashlight.setOnClickListener { switchFlashlight() }

        // Any stored scanner type other than "adv_scanner" makes the scanners open the lite one; it
        // routes by the signed-in user's role, as the main screen's scan button does.
        binding.switchScanWrapper.setOnClickListener {
            getSharedPreferences("scanner_type", MODE_PRIVATE).edit().putString("scanner_type", "lite_scanner").apply()
            startActivity(Intent(this, UniversalScanner::class.java).putExtra("role", App.instance.rolePreferences.getString("role_tag", null)))
            finish()
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), RC_HANDLE_CAMERA_PERM)
        }
    }

    private fun createCameraSource() {
        val detector = BarcodeDetector.Builder(applicationContext).build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val items = detections.detectedItems
                if (items.size() == 0) return
                binding.graphicOverlay.setBoxes(List(items.size()) { items.valueAt(it).boundingBox })
                val barcode = items.valueAt(0)
                runOnUiThread { onBarcodeDetected(barcode) }
            }
        })
        cameraSource = CameraSource.Builder(applicationContext, detector)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setRequestedPreviewSize(1600, 1024)
            .setRequestedFps(15f)
            .setAutoFocusEnabled(true)
            .build()
        // Once granted while already showing, the camera starts now; otherwise onResume starts it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) startCameraSource()
    }

    private fun startCameraSource() {
        cameraSource?.let { binding.preview.start(it, binding.graphicOverlay) }
    }

    /** Where a read code goes, from the detector (or from whatever hands a code over): back to the caller. */
    fun onBarcodeDetected(barcode: Barcode) {
        setResult(CommonStatusCodes.SUCCESS, Intent().putExtra("Barcode", barcode))
        finish()
    }

    /** The camera the camera source opened (it keeps it private); null before it has started. */
    private fun camera(): Camera? = cameraSource?.let { source ->
        CameraSource::class.java.declaredFields.firstOrNull { it.type == Camera::class.java }
            ?.apply { isAccessible = true }?.get(source) as Camera?
    }

    /** The label says what a tap does: turn the torch on, or off. */
    private fun switchFlashlight() {
        val camera = camera() ?: return
        val turnOn = getString(R.string.turn_on_flashlight) == binding.txtFlash.text.toString()
        val params = camera.parameters
        params.flashMode = if (turnOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        camera.parameters = params
        binding.txtFlash.setText(if (turnOn) R.string.turn_off_flashlight else R.string.turn_on_flashlight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return scaleDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != RC_HANDLE_CAMERA_PERM) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createCameraSource()
        } else {
            // Without the camera there is nothing to scan.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        startCameraSource()
    }

    override fun onPause() {
        super.onPause()
        binding.preview.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.preview.release()
    }

    companion object {
        private const val RC_HANDLE_CAMERA_PERM = 2
    }
}

/*
 * Launches the ZXing scanner as soon as the activity is created and handles its result in
 * onActivityResult. A cancelled scan returns to PayV3MainActivity. A code with prefix UNP or UNS
 * is forwarded to PayReviewActivity, and both of these paths close this activity.
 */
package my.solvovio.earlyedition.view.payv3

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.integration.android.IntentIntegrator
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.QRCodeService
import my.solvovio.earlyedition.view.attendance.CustomScanner

/**
 * Scanning new QR Code
 * Receive scanned result
 *
 * Feature :  scan qr code
 */
class PayScanV3 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_scan)

        // CustomScanner supplies the capture screen, and the scan result comes back through
        // onActivityResult rather than from initiateScan.
        val scanner = IntentIntegrator(this@PayScanV3)
        scanner.setPrompt(getString(R.string.qr_instruction_text))
        scanner.setOrientationLocked(false)
        scanner.setBarcodeImageEnabled(false)
        scanner.setCaptureActivity(CustomScanner::class.java)
        scanner.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // A null parse means the result did not come from the scanner, so it goes to the default
        // handling.
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data)
            finishActivity(requestCode)
        } else {
            // Null contents means the scan ended without a code, as when the user backs out.
            if (result.contents == null) {
                startActivity(Intent(this.applicationContext, PayV3MainActivity::class.java))
                finishActivity(requestCode)
                finish()
            } else {
                val qrCode = result.contents
                val prefix = QRCodeService.getInstance().getPrefix(qrCode)
                if (prefix == null || (prefix != "UNP" && prefix != "UNS")) {
                    showError("Invalid QR Code")
                } else {
                    //Direct to review activity
                    val reviewIntent = Intent(this.applicationContext, PayReviewActivity::class.java)
                    // The key must match the qrCode extra read by PayReviewActivity, which repeats
                    // this prefix check.
                    reviewIntent.putExtra("qrCode", qrCode)
                    startActivity(reviewIntent)
                    finishActivity(requestCode)
                    finish()
                }
            }
        }
    }

    fun showError(errMsg: String) {

    }
}

/*
 * Validates a scanned QR code passed in the qrCode extra and routes it by its operation code.
 * QRCodeService splits the code into prefix, operation and extra info. The prefix must be UNP or
 * UNS and the user must be subscribed to the payment module before the operation is checked
 * against AC, CP and IT. Only the IT path does work here, fetching item detail asynchronously
 * through TapaoService.
 */
package my.solvovio.earlyedition.view.payv3

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.tapao.FeaturedFood
import my.solvovio.earlyedition.repository.remote.tapao.FetchCallback
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService
import my.solvovio.earlyedition.util.QRCodeService

/**
 * Review the scanned QR Code
 * Handling process based on scanned QR Code
 * 1. Check if prefix valid and user subscribed to payment module
 * 2. Get operation
 * 3. Handing process depends on operation
 * 4. If operation not valid return error
 *
 * Feature :  scan code review
 */
class PayReviewActivity : AppCompatActivity() {

    lateinit var qrCode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_review)
        val extra = intent.extras
        if (extra != null) {
            // The string template turns a missing extra into the text "null", so qrCode is always
            // set once extras exist.
            qrCode = "${extra.getString("qrCode")}"

            val prefix = QRCodeService.getInstance().getPrefix(qrCode)
            val operation = QRCodeService.getInstance().getOperation(qrCode)
            val data = QRCodeService.getInstance().getExtraInfo(qrCode)
            // Non-subscribers get the authorized-user message even when the prefix is also bad,
            // while a subscribed user with prefix XYZ gets the operation message.
            if (prefix == null || (prefix != "UNP" && prefix != "UNS") || !App.getInstance().isSubscribeToPaymentModule()) {
                if (!App.getInstance().isSubscribeToPaymentModule())
                    showError("This QR Code only valid for authorized user")
                else
                    showError("Invalid QR Code. Operation not supported")
            } else if (operation == null || operation.isEmpty() ||
                    (operation != "AC" && operation != "CP" && operation != "IT")) {
                showError("Invalid QR Code. Operation not supported")
            } else {
                // Operation is already one of the three codes here, so the else branch is never
                // reached; AC throws if the extra info is null, and CP passes the whole code.
                when(operation) {
                    "AC" -> handleAccount(data!!)
                    "CP" -> handlePreOrder(qrCode)
                    "IT" -> handleItem(data)
                    else -> showError("Invalid QR Code. Operation not supported")
                }
            }
        }
    }

    fun handleItem(data: String?) {
        // Null extra info skips the fetch and shows no message.
        if (data != null) {
            //Fetch item detail
            TapaoService().fetchItemDetailRetrofit(data, this.applicationContext, object : FetchCallback<FeaturedFood> {
                override fun onFetched(vararg results: FeaturedFood) {

                }

                override fun onFailedFetch(errorMessage: String) {
                    Toast.makeText(this@PayReviewActivity, errorMessage, Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    fun handleAccount(data: String) {

    }

    fun handlePreOrder(data: String) {

    }

    fun showError(errMsg: String) {

    }
}

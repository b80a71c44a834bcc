/*
 * Loads a payment callback page in a WebView with JavaScript enabled and exposes a bridge object,
 * so the page can report the end of a payment.
 */
package my.solvovio.earlyedition.view.payv3

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.R

class PayWebProcessActivity : AppCompatActivity() {

    private lateinit var webview: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_web)

        webview = findViewById(R.id.webview_pay)
        webview.settings.setJavaScriptEnabled(true)
        // Page script reaches the bridge as WebPayInterface.paymentFinished(content), which logs
        // the call and shows the content in a toast.
        webview.addJavascriptInterface(WebPayInterface(this), "WebPayInterface")
        webview.loadUrl("http://10.16.114.240/callback.html?platform=android&txid=100&txstatus=success");

    }

    private class WebPayInterface(val mContext: Context) {
        /**
         * Only methods with this annotation can be called from page JavaScript.
         */
        @JavascriptInterface
        fun paymentFinished(content: String) {
            Log.i("payment:","success")
            Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show()
        }
    }


}

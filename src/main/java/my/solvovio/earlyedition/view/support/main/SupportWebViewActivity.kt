/*
 * Shows a support page in a WebView, opening the URL passed in the launching intent with an HTTP
 * Basic Authorization header built from SupportTixSingleton's name and credential. On API 23 and
 * above it first asks for permission to write to external storage. Downloads started by the page
 * go to the system DownloadManager, which saves them to the public Downloads folder. A broadcast
 * receiver shows a toast when a download completes.
 */
package my.solvovio.earlyedition.view.support.main

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kotlin.text.Charsets
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SupportWebViewActivity : AppCompatActivity() {

    lateinit var webview: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_web_view)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                Log.d("permission", "permission denied to WRITE_EXTERNAL_STORAGE - requesting it")
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                // Request code 1; the request is asynchronous, so setup below continues without
                // waiting for the user's answer.
                requestPermissions(permissions,1)
            }
            else { Log.d("permission","good to go") }
        }

        webview = findViewById(R.id.webview_support)

        // If this extra is missing, the url!! at load time throws a NullPointerException.
        val url = intent.getStringExtra("url")

        webview.webChromeClient = WebChromeClient()
        webview.settings.javaScriptEnabled = true

        // This single receiver is registered on each download and toasts "Completed" for every
        // ACTION_DOWNLOAD_COMPLETE broadcast, using the application context.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, p1: Intent?) {
                Toast.makeText(App.instance.applicationContext, "Completed", Toast.LENGTH_SHORT).show()
            }
        }

        // Here url is the download link, shadowing the page URL; only http and https links are
        // enqueued, and anything else is ignored.
        webview.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            if (!URLUtil.isNetworkUrl(url)) return@setDownloadListener
            val down = DownloadManager.Request(Uri.parse(url))
            down.setMimeType(mimeType)
            // Sending the WebView's cookies and user agent lets the server treat the download as
            // part of the page's session.
            down.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            down.addRequestHeader("User-Agent", userAgent)
            Environment.getExternalStorageDirectory()
            down.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
            down.allowScanningByMediaScanner()
            down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // guessFileName derives the name from Content-Disposition, the URL and the MIME type,
            // so the title and the saved file match.
            down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType))
            val dm: DownloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(down)
            registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }

        // Basic auth credentials sent with the initial page load
        val concat = SupportTixSingleton.sName + ":" + SupportTixSingleton.sCred
        val data = concat.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the value on one line, because a line break would corrupt the header; for
        // example, "a:b" becomes "YTpi".
        val base64 = Base64.encodeToString(data, Base64.NO_WRAP)
        webview.loadUrl(url!!, getHeaders(base64))
    }

    /**
     * Builds the extra headers for loadUrl; data must already be Base64-encoded.
     */
    private fun getHeaders(data : String) : Map<String, String> {
        val maps = HashMap<String, String>()

        maps["Authorization"] = "Basic $data"

        return maps
    }

}

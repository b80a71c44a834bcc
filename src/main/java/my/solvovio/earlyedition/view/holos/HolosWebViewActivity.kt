package my.solvovio.earlyedition.view.holos

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.webkit.URLUtil
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivityHolosWebViewBinding
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionParamRepo
import my.solvovio.earlyedition.util.ApiCompatHelper
import my.solvovio.earlyedition.util.main.HolosRxBus

/**
 * The "holos" companion module: the page named by the "url" param of its subscription, in a web
 * view; back steps through the page history first. A file the page offers is downloaded by the
 * system's download manager; the download's end comes back as a broadcast and is told on
 * HolosRxBus (the file's name), which this screen shows.
 */
class HolosWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHolosWebViewBinding
    private val disposables = CompositeDisposable()
    /** The downloads this screen started, by id: the file names. */
    private val downloads = mutableMapOf<Long, String>()

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            downloads.remove(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))?.let { HolosRxBus.send(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHolosWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webviewHolos.settings.javaScriptEnabled = true
        binding.webviewHolos.settings.domStorageEnabled = true
        binding.webviewHolos.webViewClient = WebViewClient()
        binding.webviewHolos.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            if (!URLUtil.isNetworkUrl(url)) return@setDownloadListener
            val name = URLUtil.guessFileName(url, contentDisposition, mimeType)
            val request = DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimeType)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, name)
            downloads[(getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)] = name
        }

        // The download manager is another app: its broadcast reaches an exported receiver only.
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ApiCompatHelper.registerReceiver(this, downloadReceiver, filter, Context.RECEIVER_EXPORTED)
        else registerReceiver(downloadReceiver, filter)
        disposables.add(HolosRxBus.toObservable().subscribe {
            Toast.makeText(this, getString(R.string.holos_downloaded, it), Toast.LENGTH_SHORT).show()
        })

        val url = SubscriptionParamRepo.getSubscriptionParamList("holos").firstOrNull { it.name == "url" }?.value
        if (url != null) binding.webviewHolos.loadUrl(url) else Toast.makeText(this, "invalid url", Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        if (binding.webviewHolos.canGoBack()) binding.webviewHolos.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
        disposables.clear()
    }
}

package my.solvovio.earlyedition.view.holos

import android.os.Bundle
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.databinding.ActivityHolosWebViewBinding
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionParamRepo

/**
 * The "holos" companion module: the page named by the "url" param of its subscription, in a web
 * view; back steps through the page history first.
 */
class HolosWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHolosWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHolosWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webviewHolos.settings.javaScriptEnabled = true
        binding.webviewHolos.settings.domStorageEnabled = true
        binding.webviewHolos.webViewClient = WebViewClient()
        val url = SubscriptionParamRepo.getSubscriptionParamList("holos").firstOrNull { it.name == "url" }?.value
        if (url != null) binding.webviewHolos.loadUrl(url) else Toast.makeText(this, "invalid url", Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        if (binding.webviewHolos.canGoBack()) binding.webviewHolos.goBack() else super.onBackPressed()
    }
}

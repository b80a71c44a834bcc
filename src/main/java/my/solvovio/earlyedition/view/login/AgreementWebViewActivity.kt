package my.solvovio.earlyedition.view.login

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivityAgreementWebviewBinding
import my.solvovio.earlyedition.util.main.GuestAgreementRxBus

/**
 * The privacy policy a guest agrees to before guest registration: agreeing tells the login screen
 * (GuestAgreementRxBus) to register the guest; cancelling just closes it.
 */
class AgreementWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAgreementWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.agreementWebview.webViewClient = WebViewClient()
        binding.agreementWebview.loadUrl(getString(R.string.privacy_policy_url))

        binding.btnAgreementAgree.setOnClickListener {
            GuestAgreementRxBus.send(true)
            finish()
        }
        binding.btnAgreementCancel.setOnClickListener { finish() }
    }
}

package my.solvovio.earlyedition.view.companion

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivityOpenAppBinding
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionParamRepo

/**
 * Opens the other app that a companion tile names (extra "companion_arg" = the subscription code):
 * its "url" param is the app's link. When no app on the device takes it, the error shows, and its
 * button opens the app's store page (param "urlPlayStore").
 */
class OpenAppActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOpenAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = intent.getStringExtra("companion_arg")?.let { SubscriptionParamRepo.getSubscriptionParamList(it) }.orEmpty()
        val url = params.firstOrNull { it.name == "url" }?.value
        val store = params.firstOrNull { it.name == "urlPlayStore" }?.value
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url ?: throw ActivityNotFoundException())))
            finish()
        } catch (e: ActivityNotFoundException) {
            binding.showappErrWrapper.visibility = View.VISIBLE
            binding.txtShowappErr.text = getString(R.string.open_app_missing)
            binding.btnShowappErr.setOnClickListener {
                store?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                finish()
            }
        }
    }
}

/*
 * Hosts an about page and two static pages in the aboutapp_main container. On first creation the
 * about fragment is added; its buttons call show(), which replaces the container's fragment and
 * records the step on the back stack, and its privacy link opens a URL from the string resources.
 * The disclaimer and licence fragments only inflate their layouts.
 */
package my.solvovio.earlyedition.view.aboutapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.FragmentDisclaimerBinding
import my.solvovio.earlyedition.databinding.FragmentLicenseBinding
import my.solvovio.earlyedition.databinding.MainAboutAppBinding
import my.solvovio.earlyedition.databinding.NewAboutAppBinding

/**
 * About the app: the about page (version from the package), and from it the disclaimer and the
 * licences, each shown in aboutapp_main; back returns to the about page.
 */
class AboutAppsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MainAboutAppBinding.inflate(layoutInflater).root)
        // After a re-creation the fragment manager restores the fragment it had, so adding one
        // again would stack a second about page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.aboutapp_main, AboutFragment()).commit()
        }
    }

    fun show(fragment: Fragment) {
        // Putting the replacement on the back stack is what lets back return to the about page
        // instead of closing the activity.
        supportFragmentManager.beginTransaction().replace(R.id.aboutapp_main, fragment).addToBackStack(null).commit()
    }

    class AboutFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = NewAboutAppBinding.inflate(inflater, container, false)
            val context = requireContext()
            // The version name comes from the installed package's info, read with no flags.
            binding.version.text = "Version " + context.packageManager.getPackageInfo(context.packageName, 0).versionName
            // The cast means this fragment works only inside AboutAppsActivity.
            binding.btnDisclaimer.setOnClickListener { (activity as AboutAppsActivity).show(DisclaimerFragment()) }
            binding.btnLicenses.setOnClickListener { (activity as AboutAppsActivity).show(LicenseFragment()) }
            binding.privacyPolicy.setOnClickListener {
                // The URL is handed to whatever app on the device handles ACTION_VIEW for it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))))
            }
            return binding.root
        }
    }

    class DisclaimerFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentDisclaimerBinding.inflate(inflater, container, false).root
    }

    class LicenseFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentLicenseBinding.inflate(inflater, container, false).root
    }
}

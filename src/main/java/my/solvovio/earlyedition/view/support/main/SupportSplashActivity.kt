/*
 * Prepares the support module before its main screen opens. onCreate first reads the user name and
 * decrypts the stored password into SupportTixSingleton. Only when a password was found does it
 * request the dashboard summary, store it in the singleton and start SupportMainActivity. Any
 * failure, from missing credentials to a network error, ends in showError, which stops the loading
 * animation and shows a message box instead.
 */
package my.solvovio.earlyedition.view.support.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.scottyab.aescrypt.AESCrypt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.databinding.ActivitySupportSplashBinding
import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SupportSplashActivity : AppCompatActivity() {

    private lateinit var binding : ActivitySupportSplashBinding
    lateinit var supportViewModel: SupportTicketViewModel

    var compositeDisposable = CompositeDisposable()

    /**
     * Set by loadCredentials when no encrypted password is stored; onCreate then skips the summary
     * request.
     */
    private var credentialMissing = false

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportViewModel = ViewModelProviders.of(this).get(SupportTicketViewModel::class.java)

        loadCredentials()

        // delay comes after observeOn, so results arrive one second later on RxJava's computation
        // scheduler; showError therefore posts its view changes with runOnUiThread.
        if (!credentialMissing) compositeDisposable.add(supportViewModel.getSupportDataSummary()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .delay(1, TimeUnit.SECONDS)
            .subscribe({
                if (it != null){
                    // Copies the six summary fields into a new SupportDataSummary held in the
                    // singleton, which SupportMainActivity clears on back.
                    SupportTixSingleton.supportDataSummary = SupportDataSummary(
                        it.percentResolved,it.totalOpen,it.totalProgress,it.totalClosed,it.agentRole,it.totalNeedAction
                    )

                    // The splash is not finished here, so it stays below the main screen on the
                    // back stack.
                    proceedToApp()
                }else{
                    showError(Throwable("Failed to retrieve summary data, please try again later"))
                }
            },{
                showError(it)
            })
        )

        binding.txtSplashClose
            .setOnClickListener {
                // Uses the default back handling, which finishes this activity.
                onBackPressed()
            }
    }

    private fun loadCredentials(){

        // The user name and the encrypted password come from two different preference files.
        val authPrefs = App.instance.applicationContext.getSharedPreferences("username_tag", Context.MODE_PRIVATE)

        SupportTixSingleton.sName = authPrefs.getString("username",null)

        val mPrefs = App.instance.getUserDetailPrefs()

        val encryptedPw = mPrefs.getString("ENCRYPTED_PWD", null)

        // With no stored encrypted password, sCred is not set, the error box shows and the
        // summary subscription is not started.
        if(encryptedPw != null){
            // Seed used to decrypt the stored password
            SupportTixSingleton.sCred = AESCrypt.decrypt("AES_SEED_PLACEHOLDER",encryptedPw)
        }else{
            credentialMissing = true
            showError(Throwable("Credential issue detected, please re-login SOLVOVIO Now app and try again."))
        }
    }

    /*
   Common function to show error messages in the error box
    */

    private fun showError(error : Throwable){

        // Maps the error to display text. A message containing unknownhostexception, in any letter
        // case, becomes a connection hint. One containing credential, like the one from
        // loadCredentials, is shown unchanged. Anything else shows its own message or a generic
        // fallback.
        val errorMsg  =
            when {
                error.localizedMessage?.toLowerCase()?.contains("unknownhostexception") == true -> {
                    "Unable to connect to the server, please check your connection and try again"
                }
                error.localizedMessage?.toLowerCase()?.contains("credential") == true -> {
                    "${error.localizedMessage}"
                }
                else -> {
                    "${error.localizedMessage ?: error.message ?: "Something went wrong. Please try again later."}"
                }
            }

        runOnUiThread{
            binding.txtLblSupportLoading.visibility = View.GONE
            binding.supportDashboardLoadingAnim.pauseAnimation()
            binding.supportDashboardLoadingAnim.visibility = View.INVISIBLE
            binding.splashErrorWrapper.visibility = View.VISIBLE
            binding.txtSplashErr.text = errorMsg
        }

    }

    private fun proceedToApp(){

        startActivity(Intent(this, SupportMainActivity::class.java))

    }


}

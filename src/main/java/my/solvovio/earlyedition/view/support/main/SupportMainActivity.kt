/*
 * Shows the support home screen, which is a two-page pager of dashboard fragments, and tints the
 * status bar. It listens on two shared Rx buses, so fragments and list rows can trigger navigation
 * without a reference to this activity. A "newTix" string replaces this screen with the first
 * new-ticket step. A SimpleTicket opens the ticket detail screen. Back clears the credential, user
 * name and summary held in SupportTixSingleton, so the splash screen must load them again.
 */
package my.solvovio.earlyedition.view.support.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivitySupportMainBinding
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.util.helpdesk.SupportFragInteractionRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportTixListToDetailRxBus
import my.solvovio.earlyedition.view.support.newticket.SupportNewTixStepOneActivity
import my.solvovio.earlyedition.view.support.ticketdetail.SupportTixDetailActivity
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SupportMainActivity : AppCompatActivity() {

    private lateinit var binding : ActivitySupportMainBinding

    var dataLoaded : Boolean = false
    /**
     * Holds both bus subscriptions so onDestroy can end them together.
     */
    var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val window: Window = window
        // Translucent status must be cleared and system bar backgrounds enabled, or the
        // statusBarColor set next is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.support_blue_bg_font)

        // Kept as the Intent context inside the subscriber lambdas below.
        val activity : Activity = this

        initViewPager()

        // throttleFirst passes the first event and drops others arriving within 500 ms, so a
        // double tap does not open the next screen twice.
        compositeDisposable.add(SupportFragInteractionRxBus.toObservable()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it != null) {
                    if (it as String == "newTix") {
                        // Finishing first drops this screen from the back stack, so leaving the
                        // new-ticket flow does not return here.
                        finish()
                        startActivity(Intent(activity, SupportNewTixStepOneActivity::class.java))
                    }
                }
            })

        compositeDisposable.add(SupportTixListToDetailRxBus.toObservable()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it != null){
                    val intent : Intent = Intent(activity, SupportTixDetailActivity::class.java)
                    // The extra under this key holds the whole SimpleTicket, not just an id.
                    intent.putExtra("ticketId", it as SimpleTicket)
                    startActivity(intent)
                }
            })

    }

    private fun initViewPager(){
        val adapter : SupportMainAdapter = SupportMainAdapter(supportFragmentManager)

        binding.supportMainvp.offscreenPageLimit = 0
        binding.supportMainvp.adapter = adapter

    }

    override fun onBackPressed() {
        SupportTixSingleton.supportDataSummary = null
        SupportTixSingleton.sCred = null
        SupportTixSingleton.sName = null
        finish()
    }

    /**
     * Disposes this screen's subscriptions and clears those held by SupportTixSingleton, so
     * neither bus is listened to after this. The shared container stays usable for later screens.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        SupportTixSingleton.compositeDisposable.clear()
        compositeDisposable.clear()
    }
}

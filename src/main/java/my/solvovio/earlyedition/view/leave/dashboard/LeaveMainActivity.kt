/*
 * Hosts the leave section: a vertical pager with the dashboard at page 0 and the leave list at
 * page 1, two coachmark overlays, and a frame that an approval screen can replace. onCreate first
 * loads credentials into LeaveSingleton, then sets up the pager and the coachmarks, whose
 * dismissals are saved in a preferences store. The approval screen opens when ToApprovalRxBus
 * emits, or on first creation when the intent's destination extra is "approval". The bus
 * subscription is held in compositeDisposable, which is cleared in onDestroy.
 */
package my.solvovio.earlyedition.view.leave.dashboard

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.scottyab.aescrypt.AESCrypt

import fr.castorflex.android.verticalviewpager.VerticalViewPager

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.channels.ReceiveChannel

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.leave.ToApprovalRxBus
import my.solvovio.earlyedition.view.leave.approval.ApprovalFragment
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel
import my.solvovio.earlyedition.viewmodel.leave.LeaveSingleton

class LeaveMainActivity : AppCompatActivity() {

    private lateinit var leaveMainVp: VerticalViewPager
    /**
     * True once the first coachmark has been dismissed; it is read from prefs in onCreate and also
     * set by that coachmark's close button.
     */
    private var isCmShown: Boolean = false
    /**
     * Starts false on every creation and is set only by the list coachmark's close button, not
     * read back from prefs.
     */
    private var isCmShown2: Boolean = false
    private lateinit var coachmarkView: View
    private lateinit var listCoachmarkView: View
    private lateinit var btnCoachmarkClose: TextView
    private lateinit var btnListCoachmarkClose: TextView
    private val prefs: SharedPreferences = App.getInstance().leaveCoachmarkPrefs
    private lateinit var channel: ReceiveChannel<Any>
    private lateinit var viewModel: LeaveDataViewModel
    private lateinit var dialogService: DialogService
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_main)
        dialogService = DialogService()
        // With no stored password this shows a dialog whose Ok button finishes the activity, while
        // onCreate keeps running in the meantime.
        loadCredentials()
        leaveMainVp = findViewById(R.id.leave_mainvp)
        // The status bar colour only takes effect with the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.leave_dashboard_status_bar_color)
        leaveMainVp.adapter = LeaveDashboardAdapter(supportFragmentManager)
        isCmShown = checkCoachmark()
        coachmarkView = findViewById(R.id.leave_dashboard_coachmark)
        listCoachmarkView = findViewById(R.id.leave_list_coachmark)
        btnCoachmarkClose = coachmarkView.findViewById(R.id.btn_coachmark_close)
        btnListCoachmarkClose = listCoachmarkView.findViewById(R.id.btn_list_coachmark_close)
        btnCoachmarkClose.setOnClickListener {
            coachmarkView.visibility = View.GONE
            isCmShown = true
            // Saved under leave_coachmark_one, the key that checkCoachmark reads, so this overlay
            // stays hidden on later launches.
            val editor: SharedPreferences.Editor =  prefs.edit()
            editor.putBoolean("leave_coachmark_one", isCmShown)
            editor.apply()
        }
        btnListCoachmarkClose.setOnClickListener {
            listCoachmarkView.visibility = View.GONE
            isCmShown2 = true
            val editor: SharedPreferences.Editor =  prefs.edit()
            editor.putBoolean("leave_coachmark_two", isCmShown2)
            editor.apply()
        }

        // The page listener is attached only while the first coachmark is unseen; otherwise
        // nothing in this code ever makes the list coachmark visible.
        if (!isCmShown) {
            coachmarkView.visibility = View.VISIBLE
            leaveMainVp.setOnPageChangeListener( object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(p0: Int) {
                    // Example: when page 1 is selected and isCmShown2 is false, the dashboard
                    // overlay hides and the list overlay shows.
                    when(p0) {
                        0 -> {
                            if (!isCmShown) {
                                coachmarkView.visibility = View.VISIBLE
                                listCoachmarkView.visibility = View.GONE
                            }
                        }
                        1 -> {
                            if (!isCmShown2) {
                                coachmarkView.visibility = View.GONE
                                listCoachmarkView.visibility = View.VISIBLE
                            }
                            else {
                                coachmarkView.visibility = View.GONE
                                listCoachmarkView.visibility = View.GONE
                            }
                        }
                        else -> {
                            coachmarkView.visibility = View.GONE
                        listCoachmarkView.visibility = View.GONE
                        }
                    }
                }
            })
        }

        viewModel = ViewModelProviders.of(this).get(LeaveDataViewModel::class.java)

        compositeDisposable.add(
            ToApprovalRxBus.toObservable()
                .subscribe{
                    openApprovalFrag()
                }
        )

        val extras = intent.extras
        // A missing extras bundle or key becomes an empty string, which never matches "approval".
        val destination = extras?.getString("destination") ?: ""

        // The null check keeps a recreated activity from adding a second approval screen on top of
        // the one the fragment manager restores; the match ignores case.
        if (savedInstanceState == null && destination.equals("approval", true)) {
            openApprovalFrag()
        }

    }

    private fun checkCoachmark(): Boolean {
        return prefs.getBoolean("leave_coachmark_one", false)
    }

    override fun onDestroy() {
        // Disposes the bus subscription so later emissions do not open fragments on a destroyed
        // activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun openApprovalFrag() {
        val fragment = ApprovalFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.leave_main_frame, fragment, "approval")
        // The back-stack entry lets Back return to the pager instead of closing the activity.
        transaction.addToBackStack(null)
        // Allows the commit even after state is saved, for example when a bus event arrives while
        // the activity is stopped, but such a transaction can be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    // Loads the stored username and decrypted password into LeaveSingleton
    private fun loadCredentials() {
        val prefs2 = App.getInstance().applicationContext.getSharedPreferences("username_tag", Context.MODE_PRIVATE)
        // The username may be null if none was stored, and it is assigned without a check.
        LeaveSingleton.username = prefs2.getString("username", null)

        val encrypted = App.getInstance().userDetailPrefs.getString("ENCRYPTED_PWD", null)
        if (encrypted != null) {
            val password = AESCrypt.decrypt("AES_SEED_PLACEHOLDER", encrypted)
            LeaveSingleton.password = password
        } else {
            showError(Throwable("Authentication problem, please re-login SOLVOVIO Now app and try again."))
        }
    }

    private fun showError(throwable: Throwable) {
        dialogService.genericLeaveDialog(this, "Warning", throwable.localizedMessage)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                finish()
            }.show()
    }
}

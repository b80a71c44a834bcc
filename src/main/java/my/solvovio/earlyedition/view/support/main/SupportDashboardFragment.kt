/*
 * Shows a help-desk ticket summary: counts of open, in-progress and closed tickets, a resolved
 * percentage that counts up on screen, a need-action badge and, for agents only, an action button.
 * onCreateView binds every view first. It then calls loadCredentials, which puts the stored user
 * name and decrypted password into SupportTixSingleton. After that it either draws the summary
 * already cached in SupportTixSingleton or calls getDataSummary, which fetches it through
 * SupportTicketViewModel. A successful fetch stores the summary in the singleton and populateData
 * reveals the panels on staggered delays, while any failure goes to showError, whose refresh link
 * starts the fetch again. Subscriptions collect in compositeDisposable, which is cleared when the
 * view is destroyed.
 */
package my.solvovio.earlyedition.view.support.main

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.airbnb.lottie.LottieAnimationView
import com.github.ybq.android.spinkit.SpinKitView
import com.scottyab.aescrypt.AESCrypt

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary
import my.solvovio.earlyedition.util.helpdesk.SupportFragInteractionRxBus
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

import org.jetbrains.anko.bundleOf

class SupportDashboardFragment : Fragment() {

    /**
     * Holds the latest summary subscription; it is also added to compositeDisposable, so clearing
     * that composite cancels it too.
     */
    var supportDataDisposable: Disposable? = null
    /**
     * Cleared rather than disposed in onDestroyView, so this same instance can take new
     * subscriptions when the view is created again.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    lateinit var supportViewModel : SupportTicketViewModel
    lateinit var loadingWrapper : LinearLayout
    lateinit var errorWrapper : LinearLayout
    lateinit var spinKitRefreh : SpinKitView
    lateinit var txtRefresh : LinearLayout
    lateinit var btnSupportAddTix: Button
    lateinit var parentWrapper : ConstraintLayout// id = support_tix_track_wrapper
    lateinit var flMyActionWrap : FrameLayout //  id = see_action_btn_wrap
    lateinit var txtNeedActionIndicator : TextView //  id = txt_need_action_indicator
    lateinit var lottieBg : FrameLayout
    lateinit var sumDataWrapper : LinearLayout

    //Data Summary val
    lateinit var txtPercentageVal : TextView
    lateinit var txtOpenTixVal: TextView
    lateinit var txtClosedTixVal: TextView
    lateinit var txtProgressTixVal: TextView
    lateinit var lblTixResolved : TextView
    lateinit var lblTixTrack : TextView

    //btn
    lateinit var btnMyAction : ImageButton

    //Error txt
    lateinit var txtError : TextView
    lateinit var txtClose : TextView

    lateinit var fadeInAnim: Animation
    lateinit var fadeOutAnim: Animation
    lateinit var slideFromBottom: Animation

    lateinit var lottieAnim : LottieAnimationView

    /**
     * Set only when no stored password is found; while it is non-null, getDataSummary shows this
     * error instead of sending a request.
     */
    private var credError: Throwable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view =inflater.inflate(
            R.layout.fragment_suport_dashboard,
            container,
            false
        );

        setStatusBarColor()
        txtNeedActionIndicator = view.findViewById(R.id.txt_need_action_indicator)
        flMyActionWrap = view.findViewById(R.id.see_action_btn_wrap)

        btnMyAction = view.findViewById(R.id.btn_my_action)

        btnSupportAddTix = view.findViewById(R.id.btn_support_add_tix)

        txtPercentageVal = view.findViewById(R.id.tix_percentage_val)
        txtOpenTixVal = view.findViewById(R.id.txt_tix_open_val)
        txtProgressTixVal = view.findViewById(R.id.txt_tix_progress_val)
        txtClosedTixVal = view.findViewById(R.id.txt_tix_closed_val)
        lblTixTrack = view.findViewById(R.id.lbl_tix_track)
        lblTixResolved = view.findViewById(R.id.txt_lbl_resolved)
        sumDataWrapper = view.findViewById(R.id.dashboard_tix_sum_wrapper)


        lottieBg = view.findViewById(R.id.lottie_anim_bg)

        parentWrapper = view.findViewById(R.id.support_tix_track_wrapper)

        //anim
        fadeInAnim = AnimationUtils.loadAnimation(view.context, R.anim.fade_in)
        fadeOutAnim = AnimationUtils.loadAnimation(view.context, R.anim.fade_out)
        slideFromBottom = AnimationUtils.loadAnimation(view.context, R.anim.slide_in_from_bottom)

        loadingWrapper = view.findViewById(R.id.loading_wrapper)

        txtError = view.findViewById(R.id.txt_dashboard_err)
        txtClose = view.findViewById(R.id.txt_dashboard_close)
        errorWrapper = view.findViewById(R.id.dashboard_error_wrapper)

        txtRefresh = view.findViewById(R.id.txt_leave_summary_refresh)
        spinKitRefreh = view.findViewById(R.id.support_refresh_summary_progress)

        lottieAnim = view.findViewById(R.id.support_dashboard_anim)

        supportViewModel = ViewModelProviders.of(this).get(SupportTicketViewModel::class.java)

        // Must run after the views are bound, because its failure path calls showError, which
        // writes to lateinit views. It must also run before getDataSummary, so credError is
        // already set when that method checks it.
        loadCredentials();

        // The summary lives in the singleton beyond this fragment, so a recreated view reuses it
        // without a network call.
        if (SupportTixSingleton.supportDataSummary == null) {

            getDataSummary()

        }else{

            loadingWrapper.visibility = View.INVISIBLE
            lblTixResolved.visibility = View.VISIBLE
            lblTixTrack.visibility = View.VISIBLE
            lottieAnim.visibility = View.VISIBLE
            lottieBg.visibility = View.VISIBLE

            // percentResolved is a string here; the count animation started below overwrites this
            // text frame by frame.
            txtPercentageVal.text = SupportTixSingleton.supportDataSummary?.percentResolved.toString()
            txtOpenTixVal.text = SupportTixSingleton.supportDataSummary?.totalOpen.toString()
            txtProgressTixVal.text = SupportTixSingleton.supportDataSummary?.totalProgress.toString()
            txtClosedTixVal.text = SupportTixSingleton.supportDataSummary?.totalClosed.toString()
            // The agent badge and action button follow the cached summary too.
            if ((SupportTixSingleton.supportDataSummary?.totalNeedAction ?: 0L) > 0) {
                txtNeedActionIndicator.text = SupportTixSingleton.supportDataSummary?.totalNeedAction.toString()
                txtNeedActionIndicator.visibility = View.VISIBLE
            }

            // The 300 ms and 600 ms delays stagger the reveal: first the container, then the
            // button and summary sliding in from the bottom.
            Handler().postDelayed({

                parentWrapper.visibility = View.VISIBLE

            }, 300)

            Handler().postDelayed({


                btnSupportAddTix.visibility = View.VISIBLE
                if (SupportTixSingleton.supportDataSummary?.agentRole == true) flMyActionWrap.visibility= View.VISIBLE
                sumDataWrapper.visibility = View.VISIBLE

                btnSupportAddTix.startAnimation(slideFromBottom)
                flMyActionWrap.startAnimation(slideFromBottom)
                sumDataWrapper.startAnimation(slideFromBottom)

            }, 600)
            // toIntOrNull lets a value such as "87" animate from 0 to 87, while "87.5" or a null
            // summary animates to 0 instead of throwing.
            startCountAnimation(0,SupportTixSingleton.supportDataSummary?.percentResolved?.toIntOrNull() ?: 0,txtPercentageVal)
        }

        btnSupportAddTix.setOnClickListener {
            SupportFragInteractionRxBus.send("newTix");
        }

        btnMyAction.setOnClickListener {
            startActivity(Intent(this.context, SupportAgentTixActivity::class.java))
        }

        txtClose.setOnClickListener {
            activity?.finish()
        }

        // Hides the summary and shows the spinner, asks the open-tickets list to refresh, then
        // fetches again. The spinner stays until populateData or showError brings the refresh link
        // back.
        txtRefresh.setOnClickListener {

            txtRefresh.visibility = View.INVISIBLE
            spinKitRefreh.visibility = View.VISIBLE
            errorWrapper.visibility = View.GONE


            loadingWrapper.visibility = View.VISIBLE
            sumDataWrapper.visibility = View.INVISIBLE
            btnSupportAddTix.visibility = View.INVISIBLE
            flMyActionWrap.visibility = View.INVISIBLE

            SupportNewOpenTixFragment.OpenTixRxBus.sendRefresh(0);

            getDataSummary()

        }

        return view
    }

    // Loads the stored user name and decrypted password for helpdesk requests
    private fun loadCredentials() {

        val prefs: SharedPreferences = App.getInstance().applicationContext
            .getSharedPreferences("username_tag", Context.MODE_PRIVATE)

        // Null when no user name has been stored under this key.
        SupportTixSingleton.sName = prefs.getString("username",null)

        val encryptedPw = App.getInstance().userDetailPrefs.getString(
            "ENCRYPTED_PWD",
            null
        )

        // Without a stored password nothing can be decrypted, so the error is recorded here and
        // every later getDataSummary call is blocked.
        if (encryptedPw != null) {
            val password = AESCrypt.decrypt("AES_SEED_PLACEHOLDER",encryptedPw)
            SupportTixSingleton.sCred = password
        }else{
            credError = Throwable("Credential issue detected, please re-login SOLVOVIO Now app and try again.")
            showError(credError)
        }

    }

    /**
     * The status bar colour only applies once translucent status is cleared and the window draws
     * system bar backgrounds, which is why the flags are set before the colour. requireActivity
     * throws if the fragment is detached.
     */
    private fun setStatusBarColor() {
        val window: Window? = activity?.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = (ContextCompat.getColor(this.requireActivity(), R.color.white))
    }

    /**
     * Reapplies the white status bar whenever a host reports this fragment as visible again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            setStatusBarColor()
        }
    }

    private fun getDataSummary(){

        // The return leaves getDataSummary, so no request is made while a credential error stands.
        credError?.let { showError(it); return }

        loadingWrapper.visibility = View.VISIBLE

        // subscribeOn runs the request on an io thread, and observeOn delivers both callbacks on
        // the main thread, so populateData and showError can touch views.
        val call = supportViewModel.getSupportDataSummary()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // The response is copied field by field into a new SupportDataSummary and stored in the
        // singleton, which is the cache that onCreateView checks.
        supportDataDisposable = call.subscribe({ success ->
            SupportTixSingleton.supportDataSummary = SupportDataSummary(
                success.percentResolved,
                success.totalOpen,
                success.totalProgress,
                success.totalClosed,
                success.agentRole,
                success.totalNeedAction
            )
            populateData()
        },{ error ->
            showError(error)
        })

        supportDataDisposable?.let { compositeDisposable.add(it) }

    }

    /**
     * Brings the refresh link back, stops the spinner, hides the summary and loading panels and
     * shows the error panel. Nothing happens if the fragment has no activity.
     */
    private fun showError(error: Throwable?) {

        activity?.runOnUiThread{

            txtRefresh.visibility = View.VISIBLE
            spinKitRefreh.visibility = View.GONE
            parentWrapper.visibility = View.INVISIBLE
            loadingWrapper.visibility = View.INVISIBLE
            errorWrapper.visibility = View.VISIBLE

            var errorMsg = error?.localizedMessage

            // The message is lower-cased before the check, so any casing of the unknown-host text
            // is replaced with a readable connection message.
            if (errorMsg?.toLowerCase()?.contains("unknownhostexception") == true){
                errorMsg = "Unable to connect to the server, please check your connection and try again"
            }

            // Falls back from the localized message to the plain message, then to generic text; a
            // null error always gets the generic text.
            txtError.text = errorMsg ?: error?.message ?: "Something went wrong. Please try again later."
        }

    }

    private fun populateData() {

        activity?.runOnUiThread{

            txtRefresh.visibility = View.VISIBLE
            spinKitRefreh.visibility = View.GONE
            loadingWrapper.visibility = View.GONE

        }

        // Stays 0 if parsing fails. For example, "87" gives 87, while "87.5" throws
        // NumberFormatException, which is caught, and the animation then runs to 0.
        var percentVal = 0

        try {

            percentVal = SupportTixSingleton.supportDataSummary?.percentResolved?.toInt() ?: 0

        }catch (ex : Exception){
            ex.printStackTrace()
        }

        txtPercentageVal.text = SupportTixSingleton.supportDataSummary?.percentResolved
        txtOpenTixVal.text = SupportTixSingleton.supportDataSummary?.totalOpen.toString()
        txtProgressTixVal.text = SupportTixSingleton.supportDataSummary?.totalProgress.toString()
        txtClosedTixVal.text = SupportTixSingleton.supportDataSummary?.totalClosed.toString()

        val isAgent : Boolean = SupportTixSingleton.supportDataSummary?.agentRole ?: false
        val totalNeedAction : Long = SupportTixSingleton.supportDataSummary?.totalNeedAction ?: 0

        // The badge is shown only for a positive count and hidden when the count is zero or
        // missing. bringToFront raises it above its siblings in the same parent.
        if (totalNeedAction > 0){
            txtNeedActionIndicator.text = totalNeedAction.toString()
            txtNeedActionIndicator.visibility = View.VISIBLE
            txtNeedActionIndicator.bringToFront()
        }else {
            txtNeedActionIndicator.visibility = View.GONE
        }

        // The delays of 200, 500 and 700 ms reveal the container, then the buttons and summary,
        // then the labels, in that order.
        Handler().postDelayed({

            parentWrapper.visibility = View.VISIBLE
            loadingWrapper.visibility = View.INVISIBLE

        }, 200)

        Handler().postDelayed({

            btnSupportAddTix.visibility = View.VISIBLE
            sumDataWrapper.visibility = View.VISIBLE

            // The action button is shown only when the summary marks the user as an agent;
            // otherwise it is removed from layout with GONE.
            if (isAgent){
                flMyActionWrap.visibility= View.VISIBLE
                flMyActionWrap.startAnimation(slideFromBottom)
            } else {
                flMyActionWrap.visibility= View.GONE
            }

            btnSupportAddTix.startAnimation(slideFromBottom)
            sumDataWrapper.startAnimation(slideFromBottom)

        }, 500)

        Handler().postDelayed({

            lblTixResolved.visibility = View.VISIBLE
            lblTixTrack.visibility = View.VISIBLE

            lblTixResolved.startAnimation(fadeInAnim)
            lblTixTrack.startAnimation(fadeInAnim)

        }, 700)

        startCountAnimation(0,percentVal,txtPercentageVal)
    }

    /**
     * Animates an integer from initValue to finalValue over 2200 ms and writes each frame's value
     * as text. For example, 0 to 87 ends showing "87"; when both values are equal, the text just
     * shows that one value.
     */
    private fun startCountAnimation(initValue: Int,finalValue: Int,v : TextView) {
        val animator = ValueAnimator.ofInt(initValue, finalValue)
        animator.duration = 2200
        animator.addUpdateListener {
            v.text = animator.animatedValue.toString()
        }
        animator.start()
    }

    /**
     * Clearing disposes a pending request, so its callbacks never write to the views of a
     * destroyed view hierarchy.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; no arguments are read anywhere in
         * this class.
         */
        fun newInstance() =
            SupportDashboardFragment().apply {
                arguments = bundleOf()
            }
    }
}

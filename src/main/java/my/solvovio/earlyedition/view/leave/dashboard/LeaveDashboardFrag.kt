/*
 * Shows the leave dashboard: a ring chart and counts from the leave summary, a badge for requests
 * awaiting the user's approval, and a blurred help overlay with up to three callable hotline
 * numbers. onCreateView binds the views and wires the click handlers. onViewCreated then takes the
 * activity-scoped LeaveDataViewModel, observes its three LiveData values and calls fetchData.
 * fetchData posts the loaded summary into the view model, whose observer runs updateLeaveSummary
 * and, a second later, startAnimateView, and then loads the hotline data. State is shared through
 * LeaveSingleton (username, password, hotlineData) and the view model, and every Rx subscription
 * is held in viewDisposables.
 */
package my.solvovio.earlyedition.view.leave.dashboard

import android.Manifest
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.scottyab.aescrypt.AESCrypt
import com.timqi.sectorprogressview.ColorfulRingProgressView

import eightbitlab.com.blurview.BlurView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.LeaveSummary
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.leave.ToApprovalRxBus
import my.solvovio.earlyedition.view.leave.applyleave.LeaveFormActivity
import my.solvovio.earlyedition.view.leave.carryforward.CarryForwardHistoryActivity
import my.solvovio.earlyedition.view.leave.subordinates.SubordinateListActivity
import my.solvovio.earlyedition.view.support.newticket.SupportNewTixStepOneActivity
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel
import my.solvovio.earlyedition.viewmodel.leave.LeaveSingleton

class LeaveDashboardFrag : Fragment() {
    /**
     * Request code passed to requestPermissions for CALL_PHONE; onRequestPermissionsResult uses it
     * to pick out its own result from any other request.
     */
    val RC_HANDLE_CALL_PHONE_PERM = 333

    /**
     * Nullable, unlike the lateinit views, so every use goes through ?. and is skipped if the
     * layout has no ring view.
     */
    private var progressView: ColorfulRingProgressView? = null

    private lateinit var btnPendingApproval: ImageButton
    private lateinit var btnSubList: ImageButton
    private lateinit var btnLeaveHelpline: ImageView
    private lateinit var txtCfwdHistory: TextView
    private lateinit var btnApplyLeave: Button
    private lateinit var txtLoading: TextView
    private lateinit var applicableDayWrapper: ConstraintLayout

    private lateinit var txtApplicableDayValAmt: TextView
    private lateinit var txtCarryFwdAmt: TextView
    private lateinit var txtEntitlementLeaveAmt: TextView
    private lateinit var txtTotalLeaveAmt: TextView
    private lateinit var txtLeaveBalanceAmt: TextView
    private lateinit var txtLeaveTakenAmt: TextView
    private lateinit var txtSickLeaveTakenAmt: TextView


    private lateinit var blurView: BlurView
    private lateinit var helpline1: ConstraintLayout
    private lateinit var helpline2: ConstraintLayout
    private lateinit var helpline3: ConstraintLayout
    private lateinit var imgLeaveHelpHead: ImageView
    private lateinit var txtHelpClose: TextView
    private lateinit var txtNeedApproval: TextView

    private lateinit var txtHelpline1Label: TextView
    private lateinit var txtHelpline2Label: TextView
    private lateinit var txtHelpline3Label: TextView
    private lateinit var txtHelpline1Num: TextView
    private lateinit var txtHelpline2Num: TextView
    private lateinit var txtHelpline3Num: TextView
    private lateinit var txtHelplineInstruction: TextView

    /**
     * Assigned in onViewCreated, after onCreateView has set the click listeners, so any listener
     * that reads it works only once the view has been created.
     */
    private lateinit var leaveDataViewModel: LeaveDataViewModel

    /**
     * clear() rather than dispose() is used on it, so the same container still accepts new
     * subscriptions if the fragment's view is created again.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val v = inflater.inflate(R.layout.frag_leave_dashboard_v2, container, false)
        progressView = v.findViewById(R.id.leave_ring_progressview)
        btnPendingApproval = v.findViewById(R.id.btn_approve_leave)
        btnSubList = v.findViewById(R.id.btn_see_sub)
        btnLeaveHelpline = v.findViewById(R.id.leave_info_btn)
        txtCfwdHistory = v.findViewById(R.id.txt_cfwd_history)
        btnApplyLeave = v.findViewById(R.id.btn_apply_leave)
        txtLoading = v.findViewById(R.id.txt_load_leave_dashboard)

        applicableDayWrapper = v.findViewById(R.id.applicable_day_wrapper)
        txtApplicableDayValAmt = v.findViewById(R.id.applicable_day_val)
        txtCarryFwdAmt = v.findViewById(R.id.txt_carry_fwd_val)
        txtEntitlementLeaveAmt = v.findViewById(R.id.txt_ent_val)
        txtTotalLeaveAmt = v.findViewById(R.id.txt_tl_val)
        txtLeaveBalanceAmt = v.findViewById(R.id.txt_leave_balance_amt)
        txtLeaveTakenAmt = v.findViewById(R.id.txt_leave_taken_amt)
        txtSickLeaveTakenAmt = v.findViewById(R.id.txt_sick_leave_taken)

        blurView = v.findViewById(R.id.leave_help_blurview)
        helpline1 = v.findViewById(R.id.leave_help_1_wrapper)
        helpline2 = v.findViewById(R.id.leave_help_2_wrapper)
        helpline3 = v.findViewById(R.id.leave_help_3_wrapper)
        imgLeaveHelpHead = v.findViewById(R.id.img_leave_help_head)
        txtHelpClose = v.findViewById(R.id.txt_help_close)
        txtNeedApproval = v.findViewById(R.id.txt_need_approval_indicator)

        txtHelpline1Label = v.findViewById(R.id.lbl_help_1)
        txtHelpline2Label = v.findViewById(R.id.lbl_help_2)
        txtHelpline3Label = v.findViewById(R.id.lbl_help_3)
        txtHelpline1Num = v.findViewById(R.id.txt_help_1_num)
        txtHelpline2Num = v.findViewById(R.id.txt_help_2_num)
        txtHelpline3Num = v.findViewById(R.id.txt_help_3_num)
        txtHelplineInstruction = v.findViewById(R.id.txt_help_instruction)


        val decorView: View? = activity?.window?.decorView
        decorView?.findViewById<ViewGroup>(android.R.id.content)

        decorView?.background

        // Only publishes 0 on ToApprovalRxBus; what happens next is decided by that bus's
        // subscribers.
        btnPendingApproval.setOnClickListener {
            ToApprovalRxBus.send(0)
        }

        // Starts disabled, and updateLeaveSummary enables it only when a summary reports
        // hasSubordinate.
        btnSubList.isEnabled = false
        btnSubList.setOnClickListener {
            startActivity(Intent(context, SubordinateListActivity::class.java))
        }

        // Opening the overlay disables the buttons behind blurView so they cannot be tapped
        // through it; txtHelpClose restores them.
        btnLeaveHelpline.setOnClickListener {
            blurView.visibility = View.VISIBLE
            btnApplyLeave.isEnabled = false
            btnPendingApproval.isEnabled = false
            btnSubList.isEnabled = false
            txtCfwdHistory.isEnabled = false

            // With an empty cache this fetches LeaveSingleton.hotlineData and sets the labels
            // when it arrives.
            if (LeaveSingleton.hotlineData == null) {
                fetchHotlineData()
            } else {
                // Cached data is shown the same way applyHotlineData does it, so a null title
                // leaves the current instruction text in place.
                val hotlineDetails = LeaveSingleton.hotlineData
                hotlineDetails?.title?.let { txtHelplineInstruction.text = it }
                txtHelpline1Label.text = LeaveSingleton.hotlineData?.hotline1Title
                txtHelpline2Label.text = LeaveSingleton.hotlineData?.hotline2Title
                txtHelpline3Label.text = LeaveSingleton.hotlineData?.hotline3Title
                txtHelpline1Num.text = LeaveSingleton.hotlineData?.hotline1PhoneNo
                txtHelpline2Num.text = LeaveSingleton.hotlineData?.hotline2PhoneNo
                txtHelpline3Num.text = LeaveSingleton.hotlineData?.hotline3PhoneNo
            }

        }

        txtCfwdHistory.setOnClickListener {
            startActivity(Intent(context, CarryForwardHistoryActivity::class.java))
        }

        // The host activity is finished after the form is started, so it is removed from the back
        // stack.
        btnApplyLeave.setOnClickListener {
            startActivity(Intent(context, LeaveFormActivity::class.java))
            activity?.finish()
        }

        // Closing re-enables btnSubList only when the last summary reported hasSubordinate.
        txtHelpClose.setOnClickListener {
            blurView.visibility = View.GONE
            btnApplyLeave.isEnabled = true
            btnPendingApproval.isEnabled = true
            btnSubList.isEnabled = leaveDataViewModel.leaveSummary.value?.hasSubordinate == true
            txtCfwdHistory.isEnabled = true
        }

        // A missing or blank number does nothing, so an unconfigured hotline row can be tapped
        // safely. The same rule applies to rows 2 and 3.
        helpline1.setOnClickListener {
            if (!(LeaveSingleton.hotlineData?.hotline1PhoneNo ?: "").isBlank()) {
                makeCall((LeaveSingleton.hotlineData?.hotline1PhoneNo ?: ""))
            }

        }

        helpline2.setOnClickListener {
            if (!(LeaveSingleton.hotlineData?.hotline2PhoneNo ?: "").isBlank()) {
                makeCall((LeaveSingleton.hotlineData?.hotline2PhoneNo ?: ""))
            }
        }

        helpline3.setOnClickListener {
            if (!(LeaveSingleton.hotlineData?.hotline3PhoneNo ?: "").isBlank()) {
                makeCall((LeaveSingleton.hotlineData?.hotline3PhoneNo ?: ""))
            }
        }

        // Opens the support ticket screen with the extra origin set to 0, then finishes the host
        // activity.
        imgLeaveHelpHead.setOnClickListener {
            val intent = Intent(activity, SupportNewTixStepOneActivity::class.java)
            intent.putExtra("origin", 0)
            startActivity(intent)
            activity?.finish()
        }


        return v
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to requireActivity gives the same LeaveDataViewModel instance to every fragment
        // of the host activity, so their LiveData values are shared.
        leaveDataViewModel = ViewModelProvider(requireActivity()).get(LeaveDataViewModel::class.java)

        // Null values are ignored, so the screen keeps its last summary until a non-null one is
        // posted.
        leaveDataViewModel!!.leaveSummary.observe(viewLifecycleOwner, Observer {
            it?.let { leaveSummary ->
                updateLeaveSummary(leaveSummary)
            }
        })

        leaveDataViewModel!!.pendingApprovalCounter.observe(viewLifecycleOwner, Observer {
            it?.let { counter ->
                updateApprovalCounter(counter)
            }
        })

        // The flag's value is not read; any non-null emission triggers a fresh fetchData, which is
        // how other screens request a reload.
        leaveDataViewModel!!.updateDashboardFlag.observe(viewLifecycleOwner, Observer {
            it?.let { flag ->
                fetchData()
            }
        })

        // The first call can only restore stored credentials when LeaveSingleton.username is still
        // null, so the summary then loads on a later call, such as one triggered by
        // updateDashboardFlag.
        fetchData()
    }

    override fun onDestroyView() {
        // Drops the pending summary and hotline subscriptions so their callbacks cannot touch
        // views that no longer exist.
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Copies the cached hotline data into the overlay. The title is applied only when non-null,
     * while labels and numbers are set even when null, which clears their text.
     */
    private fun applyHotlineData() {
        val hotlineDetails = LeaveSingleton.hotlineData
        hotlineDetails?.title?.let { txtHelplineInstruction.text = it }
        txtHelpline1Label.text = hotlineDetails?.hotline1Title
        txtHelpline2Label.text = hotlineDetails?.hotline2Title
        txtHelpline3Label.text = hotlineDetails?.hotline3Title
        txtHelpline1Num.text = hotlineDetails?.hotline1PhoneNo
        txtHelpline2Num.text = hotlineDetails?.hotline2PhoneNo
        txtHelpline3Num.text = hotlineDetails?.hotline3PhoneNo
    }

    /**
     * For example, a count of 3 shows the badge with "3"; a count of 0 or less hides it.
     */
    private fun updateApprovalCounter(count: Int) {
        if (count > 0) {
            txtNeedApproval.visibility = View.VISIBLE
            txtNeedApproval.text = count.toString()
        } else {
            txtNeedApproval.visibility = View.GONE
        }
    }

    /**
     * Places the call only when a context exists, the device has telephony and CALL_PHONE is
     * already granted.
     */
    private fun makeCall(phoneNo: String) {
        if (context == null) {
            return
        }
        if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)!!) {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:" + phoneNo);
            callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;

            // When permission is missing, the call is not placed: the permission is requested
            // instead, and the user must tap the hotline again after granting it.
            if (ActivityCompat.checkSelfPermission(
                    App.instance,
                    Manifest.permission.CALL_PHONE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestCallPhonePermission()
            } else
                context?.startActivity(callIntent);
        } else {
            showGenericDialog("Your device does not support this current action")
        }
    }

    /**
     * Shows a dialog with an empty title and an Ok button that only dismisses it.
     */
    private fun showGenericDialog(msg: String?) {
        DialogService().genericDialog(activity, "", msg)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Branches on whether LeaveSingleton already holds a username.
     */
    private fun fetchData() {
        // First call only restores the stored user name and password; later calls load the summary
        if (LeaveSingleton.username == null) {
            val sharedPreferences = App.instance.applicationContext.getSharedPreferences(
                "username_tag",
                Context.MODE_PRIVATE
            )
            // If no username was stored, LeaveSingleton.username stays null, so every later call
            // takes this branch again and never loads the summary.
            LeaveSingleton.username = sharedPreferences.getString("username", null)

            val cipherText = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", null)
            // password is only set when an encrypted password is stored. Otherwise it keeps whatever
            // value it already had.
            if (cipherText != null) {
                val decrypted = AESCrypt.decrypt("AES_SEED_PLACEHOLDER", cipherText)
                LeaveSingleton.password = decrypted
            }
        } else {
            // The subscription is held by this fragment and is cleared when its view is
            // destroyed. The fetch runs on the io scheduler and the result arrives on
            // the main thread.
            viewDisposables.add(
                leaveDataViewModel!!.getLeaveSummary()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ leaveSummary ->
                        leaveDataViewModel!!.leaveSummary.postValue(leaveSummary)
                        // Hotline data is reloaded after each successful summary, so the cache in
                        // LeaveSingleton is refreshed together with the dashboard.
                        fetchHotlineData()

                    }, { e -> showError(e) })
            )
        }
    }

    /**
     * Loads hotline details, caches them in LeaveSingleton and fills the overlay labels. A null
     * result changes nothing, and errors are only logged under the tag "err", with no dialog.
     */
    private fun fetchHotlineData() {
        viewDisposables.add(
            leaveDataViewModel!!.getLeaveHotlineData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ hotlineDetails ->
                    hotlineDetails?.let {
                        // Caching here lets later overlay openings use the stored data without a
                        // new request.
                        LeaveSingleton.hotlineData = it
                        applyHotlineData()
                    }
                }, { e -> Log.e("err", e.localizedMessage ?: e.toString()) })
        )
    }

    /**
     * Shows the throwable's localized message, which may be null and then gives an empty dialog
     * body.
     */
    private fun showError(errResponse: Throwable) {
        showGenericDialog(errResponse.localizedMessage)
    }

    /**
     * Runs on each non-null leaveSummary value. It shows an indeterminate ring first, then fills
     * in the real values after a delay, and also updates the subordinate button and the approval
     * counter.
     */
    private fun updateLeaveSummary(leaveSummary: LeaveSummary) {
        progressView?.visibility = View.VISIBLE
        progressView?.startAngle = 0f
        progressView?.setPercent(10f)
        progressView?.animateIndeterminate()
        // Handler() binds to the current thread's looper, which is the main thread here because
        // LiveData observers run there. The posted task still runs one second later even if the
        // view has been destroyed.
        Handler().postDelayed({
            startAnimateView(leaveSummary)
        }, 1000)

        val subordinate = leaveSummary.hasSubordinate

        // A dimmed alpha of 0.5 gives a visual cue alongside the disabled state.
        if (!subordinate) {
            btnSubList.alpha = 0.5f
            btnSubList.isEnabled = false
        } else {
            btnSubList.alpha = 1f
            btnSubList.isEnabled = true
        }

        val needApprovalAmount = leaveSummary.requiresMyApproval
        // A null or negative count posts nothing, so pendingApprovalCounter keeps its previous value.
        needApprovalAmount?.let {
            if (it >= 0) {
                leaveDataViewModel!!.pendingApprovalCounter.postValue(it)
            }
        }
    }

    /**
     * Stops the indeterminate spin and shows the final values. Any null count is displayed as 0.
     */
    private fun startAnimateView(leaveSummary: LeaveSummary) {
        val taken = leaveSummary.annualLeaveTakenCount ?: 0
        val total = leaveSummary.annualLeaveTotalCount ?: 0
        // The share of annual leave still left, truncated by integer division: taken 5 and total
        // 12 give (7*100)/12 = 58. With a total of 0 or less the divisor becomes 1, so 0 taken and
        // 0 total give 0.
        val percent = ((total-taken)*100)/(if(total <= 0) 1 else total)

        progressView?.startAngle = 0f
        progressView?.setPercent(percent.toFloat())
        progressView?.stopAnimateIndeterminate()
        applicableDayWrapper.visibility = View.VISIBLE
        txtLoading.visibility = View.GONE

        txtCarryFwdAmt.text = "${leaveSummary.lastCarryForwardCount ?: 0}"
        txtEntitlementLeaveAmt.text = "${leaveSummary.annualLeaveEntitlementCount ?: 0}"
        txtTotalLeaveAmt.text = "${leaveSummary.annualLeaveTotalCount ?: 0}"
        txtApplicableDayValAmt.text = "${leaveSummary.annualLeaveApplicableBalanceCount ?: 0}"
        txtLeaveBalanceAmt.text = "${leaveSummary.annualLeaveTotalBalanceCount ?: 0}"
        txtLeaveTakenAmt.text = "${leaveSummary.annualLeaveTakenCount ?: 0}"
        txtSickLeaveTakenAmt.text = "${leaveSummary.medicalLeaveTakenCount ?: 0}"

    }

    private fun openUrlInBrowser(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (ex: Exception) {
            Toast.makeText(
                App.instance.applicationContext,
                "No application supported to open this file",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun startCountAnimation(initialVal: Float, finalVal: Float, textView: TextView) {
        val animator = ValueAnimator.ofFloat(initialVal, finalVal)
        animator.duration = 1000
        animator.addUpdateListener {
            val animatedValue = String.format("%.0f", it.animatedValue);
            textView.text = animatedValue
        }
        animator.start()
    }

    /**
     * The answer comes back through onRequestPermissionsResult with RC_HANDLE_CALL_PHONE_PERM.
     */
    private fun requestCallPhonePermission() {
        val permissions = arrayOf<String>(Manifest.permission.CALL_PHONE)
        requestPermissions(
            permissions,
            RC_HANDLE_CALL_PHONE_PERM
        )
    }

    /**
     * A grant does nothing more, because the call was never placed. A denial, or an empty result
     * from a cancelled request, shows a dialog asking the user to try again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode != RC_HANDLE_CALL_PHONE_PERM) {
            return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        if (requestCode == RC_HANDLE_CALL_PHONE_PERM) {
            // An empty grantResults array counts as a denial and falls through to the dialog.
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return
            }

            // The dialog is shown only while the host activity exists and is not finishing, so it
            // is not attached to a window that is being closed.
            if (activity != null && !requireActivity().isFinishing) {
                AlertDialog.Builder(activity)
                    .setTitle("SOLVOVIO Now Feature")
                    .setMessage("No permission to make phone call, please try again and allow permission.")
                    .setPositiveButton("Ok", null)
                    .show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            LeaveDashboardFrag().apply {
                arguments = Bundle().apply {

                }
            }
    }
}

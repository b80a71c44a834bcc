/*
 * Shows the leave applications waiting for this user's decision and sends approvals or rejections
 * for them. fetchData loads the list through ApprovalListViewModel into its pendingApprovalList
 * LiveData. The observer builds a new adapter on plain emissions, or only refreshes rows when a
 * PendingLeavesEventBus bundle has toggled an item. Single items are handled by swiping (left
 * rejects, right approves), and checked items by the approve/reject buttons. Every submission
 * shows the loading dialog, calls the view model, removes the sent ids and ends in
 * showStatusDialog. That dialog plays a success or error animation and, on success, resets the
 * selection and signals NotifyLeaveAppRxBus.
 */
package my.solvovio.earlyedition.view.leave.approval

import android.animation.Animator
import android.app.AlertDialog
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.github.ybq.android.spinkit.SpinKitView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.PendingApproval
import my.solvovio.earlyedition.dto.leave.PendingApprovalLeave
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.leave.ApprovalSwipeControllerV2
import my.solvovio.earlyedition.util.leave.NotifyLeaveAppRxBus
import my.solvovio.earlyedition.util.leave.PendingLeavesEventBus
import my.solvovio.earlyedition.view.tapao.SwipeControllerActions
import my.solvovio.earlyedition.viewmodel.leave.ApprovalListViewModel
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel

class ApprovalActivity : AppCompatActivity() {

    private val buttonClickAnim = AlphaAnimation(1f, 0.5f)
    /**
     * Holds every load and submission subscription started here; cleared and disposed in
     * onBackPressed and disposed again in onDestroy.
     */
    private var compositeDisposable = CompositeDisposable()
    private var statusDialog: AlertDialog? = null

    /**
     * Gate the approve and reject click listeners; enableApprovalButton and disableApprovalButton
     * always set both together with the matching icons.
     */
    private var isApproveBtnEnable = false
    private var isRejectBtnEnable = false
    /**
     * Flips on each select-all tap and picks the label text; set back to false after a successful
     * submission.
     */
    private var isAllSelected = false
    /**
     * Picks the observer branch: true after a bus event marks an item, so rows are only redrawn;
     * set false by select-all, so the next emission builds a new adapter.
     */
    private var isModify = false
    private var MULTIREMOVE = false
    private var oldList: List<PendingApproval>? = null
    /**
     * Progress dialog shown while a submission runs; its label is switched between APPROVE_LBL and
     * REJECT_LBL.
     */
    private var leaveApprovalDialog: AlertDialog? = null
    /**
     * Collects the remark that rejectMultiLeave sends with every rejection, whether it was started
     * by swipe or by button.
     */
    private var rejectReasonDialog: AlertDialog? = null
    private var lottieWrapper: LinearLayout? = null
    private var submitErrDialogWrapper: ConstraintLayout? = null
    private var lottieDone: LottieAnimationView? = null
    private var lottieError: LottieAnimationView? = null
    private var txtDialogError: TextView? = null
    private var editTextReason: EditText? = null
    private var btnReasonSubmit: Button? = null
    private var btnReasonCancel: Button? = null
    private var btnStatusDialogCancel: Button? = null
    private var txtCancelTitle: TextView? = null
    private var txtTotalPendingApproval: TextView? = null

    val APPROVE_LBL = "Submitting approval"
    val REJECT_LBL = "Submitting rejection"
    private var txtRejectOrApprLbl: TextView? = null

    lateinit var btnRetry: Button
    lateinit var btnApprove: ImageButton
    lateinit var btnReject: ImageButton
    lateinit var txtSelectAll: TextView
    lateinit var txtErrDesc: TextView
    lateinit var errWrapper: LinearLayout
    lateinit var rvApproval: RecyclerView
    lateinit var spinkit: SpinKitView
    lateinit var txtEmptyList: TextView
    private lateinit var viewModel: ApprovalListViewModel
    lateinit var approvalAdapter: LeaveApprovalAdapter
    lateinit var approvalSwipeController: ApprovalSwipeControllerV2

    /**
     * Views and the view model must exist before fetchData, because its callbacks touch spinkit,
     * rvApproval and the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval)

        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.leave_dashboard_status_bar_color)

        rvApproval = findViewById(R.id.rv_pending_approval)
        spinkit = findViewById(R.id.spinkit_pending_approval)
        txtEmptyList = findViewById(R.id.txt_pending_leave_approval_empty)
        errWrapper = findViewById(R.id.pending_app_err_wrapper)
        txtErrDesc = findViewById(R.id.pending_app_err_desc)
        txtTotalPendingApproval = findViewById(R.id.txt_total_pending_approval)
        btnRetry = findViewById(R.id.btn_pending_app_retry)
        txtSelectAll = findViewById(R.id.txt_pending_approval_select_all)
        btnApprove = findViewById(R.id.btn_approval_approve)
        btnReject = findViewById(R.id.btn_approval_reject)

        // ViewModelProviders scopes the view model to this activity, so the loaded list outlives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(ApprovalListViewModel::class.java)

        fetchData()

        createApprovalLoadingDialog()
        createRejectReasonDialog()
        createStatusDialog()
        // txtCancelTitle is only assigned inside createRejectReasonDialog, so this line must stay
        // after that call or the safe call does nothing.
        txtCancelTitle?.text = "Your staff need to know your reason"

        // For example, a list of 3 items sets the header to "3 pending approval(s)" before either
        // branch runs.
        viewModel!!.pendingApprovalList.observe(this, Observer { list ->
            if (list != null) {
                txtTotalPendingApproval?.text = list.size.toString() + " pending approval(s)"
                if (isModify) {
                    // The list here is the same instance the adapter already holds, so a notify is
                    // enough; the progress dialog is closed if a submission left it open.
                    updateList()
                    leaveApprovalDialog?.dismiss()
                } else {
                    firstUpdate(list)
                }
            }
        })

        rvApproval.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        setupSwipeController(rvApproval)

        // Only Bundle events get through the filter, which makes the cast in map safe.
        val channel = PendingLeavesEventBus.subscribe().consumeAsFlow()
            .filter { event -> event is Bundle }
            .map { item -> item as Bundle }
        // map runs markPendingLeave for each bundle and collect() just drains the flow; the
        // coroutine lives in GlobalScope, not in this activity.
        GlobalScope.launch {
            channel.map { markPendingLeave(it) }.collect()
        }

        txtSelectAll.setOnClickListener {
            // Taps are ignored while the list is null or empty, so select-all never enables the
            // buttons over nothing.
            if (viewModel!!.pendingApprovalList.value != null && viewModel!!.pendingApprovalList.value!!.isNotEmpty()) {
                selectAllItems()
            }
        }

        btnRetry.setOnClickListener {
            fetchData()
        }

        btnApprove.setOnClickListener {
            if (isApproveBtnEnable) {
                approveMultiLeave()
            }
        }

        btnReject.setOnClickListener {
            // The reject button only opens the reason dialog; the request itself starts from that
            // dialog's submit button.
            if (isRejectBtnEnable) {
                this.rejectReasonDialog?.show()
            }
        }
    }

    /**
     * Built once and reused for every submission result; its inner views are kept in fields so
     * showStatusDialog can switch between the success and error states.
     */
    private fun createStatusDialog() {
        val dBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val sView = inflater.inflate(R.layout.leave_appr_status_layout, null)
        dBuilder.setView(sView)
        dBuilder.setCancelable(false)
        statusDialog = dBuilder.create()
        statusDialog?.setCanceledOnTouchOutside(false)

        btnStatusDialogCancel = sView.findViewById(R.id.btn_leave_app_err_cancel)
        submitErrDialogWrapper = sView.findViewById(R.id.leave_approval_error_wrapper)
        txtDialogError = sView.findViewById(R.id.txt_leave_approval_error)
        lottieDone = sView.findViewById(R.id.leave_app_done_lottie)
        lottieError = sView.findViewById(R.id.leave_app_error_lottie)
        lottieWrapper = sView.findViewById(R.id.lottie_item_wrapper)
        btnStatusDialogCancel?.setOnClickListener { statusDialog?.dismiss() }

    }

    /**
     * Not cancelable by back or outside touch, so it closes only through its own submit or cancel
     * buttons.
     */
    private fun createRejectReasonDialog() {
        val rBuilder = AlertDialog.Builder(this)
        val rInflater = layoutInflater
        val rView = rInflater.inflate(R.layout.reject_reason_layout, null)
        rBuilder.setView(rView)
        rBuilder.setCancelable(false)
        rejectReasonDialog = rBuilder.create()
        rejectReasonDialog?.setCanceledOnTouchOutside(false)

        btnReasonSubmit = rView.findViewById(R.id.btn_reject_reason_submit)
        btnReasonCancel = rView.findViewById(R.id.btn_reject_reason_cancel)
        editTextReason = rView.findViewById(R.id.txt_support_popup_detail_content)
        txtCancelTitle = rView.findViewById(R.id.leave_popup_label)
        btnReasonSubmit?.setOnClickListener {
            val reason = editTextReason?.text.toString()
            // An empty or whitespace-only reason leaves the dialog open and sends nothing.
            if (!reason.isBlank()) {
                rejectReasonDialog?.dismiss()
                // Cleared before sending so the next opening starts with an empty field.
                editTextReason?.text?.clear()
                rejectMultiLeave(reason)
            }
        }

        btnReasonCancel?.setOnClickListener {
            // Drops any item a left swipe queued, so a cancelled swipe is not carried into a later
            // button rejection.
            viewModel.willRejectList.clear()
            rejectReasonDialog?.dismiss()
        }
    }


    /**
     * Not cancelable, so the user cannot close it while a request is in flight; only the result
     * callbacks dismiss it.
     */
    private fun createApprovalLoadingDialog() {
        val dBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dView = inflater.inflate(R.layout.approve_leave_dialog_layout, null)
        dBuilder.setView(dView)
        dBuilder.setCancelable(false)
        leaveApprovalDialog = dBuilder.create()
        leaveApprovalDialog?.setCanceledOnTouchOutside(false)

        txtRejectOrApprLbl = dView.findViewById(R.id.txt_reject_or_appr_lbl)
    }

    /**
     * Also the retry path: shows the spinner, hides the error panel and starts a fresh load.
     */
    private fun fetchData() {
        spinkit.visibility = View.VISIBLE
        errWrapper.visibility = View.GONE

        compositeDisposable.add(viewModel!!.getLeavesRequiresApproval()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    runOnUiThread {
                        spinkit.visibility = View.GONE
                        rvApproval.visibility = View.VISIBLE
                    }
                    // postValue can be called from any thread; the observer then takes the
                    // firstUpdate branch unless isModify is set.
                    viewModel!!.pendingApprovalList.postValue(list)
                } else {
                    // An empty result never reaches the LiveData, so no adapter is built and the
                    // header count stays unset.
                    runOnUiThread {
                        spinkit.visibility = View.GONE
                        rvApproval.visibility = View.INVISIBLE
                        txtEmptyList.visibility = View.VISIBLE
                    }
                }
            }, { err -> showError(err) })
        )
    }

    /**
     * Hides the list, the empty text and the status dialog's animation area, then shows the error
     * panel with the throwable's localized message.
     */
    private fun showError(err: Throwable?) {
        runOnUiThread {
            spinkit.visibility = View.GONE
            rvApproval.visibility = View.INVISIBLE
            txtEmptyList.visibility = View.GONE
            errWrapper.visibility = View.VISIBLE
            lottieWrapper?.visibility = View.GONE
            txtErrDesc.text = err?.localizedMessage
        }
    }

    /**
     * Example: the first tap shows "Deselect all", enables both buttons and calls
     * selectAllInList(true); a second tap reverses all three.
     */
    private fun selectAllItems() {
        // Cleared so the observer rebuilds the adapter if the view model posts the list again
        // after select-all.
        isModify = false
        if (!isAllSelected) {
            this.txtSelectAll.text = "Deselect all"
            this.isAllSelected = true
            enableApprovalButton()
        } else {
            this.txtSelectAll.text = "Select all"
            this.isAllSelected = false
            disableApprovalButton()
        }

        viewModel.selectAllInList(isAllSelected)
    }

    private fun enableApprovalButton() {
        this.isApproveBtnEnable = true
        this.isRejectBtnEnable = true
        this.btnApprove.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.colored_approval_approve_icon))
        this.btnReject.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.colored_approval_reject_icon))
    }

    private fun disableApprovalButton() {
        this.isApproveBtnEnable = false
        this.isRejectBtnEnable = false
        this.btnApprove.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.approval_approve_icon))
        this.btnReject.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.approval_reject_icon))
    }

    /**
     * getInt returns 0 for a missing "ID" or "ADAPTER_POS" key; the id is widened to Long for
     * editCurrentList.
     */
    private fun markPendingLeave(bundle: Bundle) {
        val id = bundle.getInt("ID")
        val pos = bundle.getInt("ADAPTER_POS")
        // Set before the edit so the observer redraws existing rows instead of building a new
        // adapter.
        isModify = true
        viewModel!!.editCurrentList(id.toLong(), pos)
    }

    /**
     * Recomputes the button state from the checked flags, redraws all rows, then toggles the
     * empty-list text.
     */
    private fun updateList() {
        checkAnyMarkedItem()
        approvalAdapter!!.notifyDataSetChanged()

        // When the last item has been removed, the buttons are disabled as well as the empty text
        // shown.
        if ((viewModel!!.pendingApprovalList.value as MutableList<PendingApprovalLeave>).isEmpty()) {
            txtEmptyList.visibility = View.VISIBLE
            disableApprovalButton()
        } else {
            txtEmptyList.visibility = View.GONE
        }
    }

    /**
     * Enables the buttons as soon as any item has isChecked set, and disables them when none do or
     * the list is null. Example: items [unchecked, checked] enables them.
     */
    private fun checkAnyMarkedItem(): Boolean {
        var isAnyItemMarked = false
        var countItemMarked = 0
        if (viewModel!!.pendingApprovalList.value != null) {
            for (i in viewModel!!.pendingApprovalList.value!!) {
                if (i.isChecked) {
                    enableApprovalButton()
                    isAnyItemMarked = true
                    countItemMarked = 1
                }
            }
        }

        if (!isAnyItemMarked) {
            disableApprovalButton()
        }

        return countItemMarked > 1
    }


    /**
     * Each call builds a new adapter over the given list and replaces the old one on the
     * RecyclerView.
     */
    private fun firstUpdate(pList: List<PendingApprovalLeave>) {
        approvalAdapter = LeaveApprovalAdapter(pList, ViewModelProviders.of(this).get(LeaveDataViewModel::class.java))
        rvApproval.adapter = approvalAdapter
        approvalAdapter!!.notifyDataSetChanged()
    }

    private fun setupSwipeController(rv: RecyclerView) {
        approvalSwipeController = ApprovalSwipeControllerV2(object : SwipeControllerActions() {
            override fun onLeftClicked(position: Int) {
                // Cleared first so willRejectList holds only the swiped item; rejectMultiLeave
                // later merges it with the checked items.
                viewModel.willRejectList.clear()
                if (viewModel!!.pendingApprovalList.value != null) {
                    val toRejectLeave = viewModel!!.pendingApprovalList.value!![position]
                    viewModel.willRejectList.add(toRejectLeave)
                }
                openReasonWindow()
            }

            override fun onRightClicked(position: Int) {
                if (viewModel!!.pendingApprovalList.value != null) {
                    val appId = viewModel!!.pendingApprovalList.value!![position].id
                    // An item with a null id is sent as 0.
                    confirmDialog(appId ?: 0L)
                }
            }

            override fun onSwipe(position: Int) {
                super.onSwipe(position)
            }
        })

        // The swipe controller gets touch events through ItemTouchHelper and draws its buttons
        // through the decoration below.
        val itemTouchHelper = ItemTouchHelper(approvalSwipeController!!)
        itemTouchHelper.attachToRecyclerView(rv)

        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                // Runs on every RecyclerView draw pass, so the revealed swipe buttons are painted
                // behind the rows.
                approvalSwipeController!!.onDraw(c)
            }
        })
    }

    /**
     * Approval starts only after "Yes"; "No" just closes the dialog.
     */
    private fun confirmDialog(id: Long) {
        DialogService().genericLeaveDialog(this, "Confirmation", "Approve leave for this staff?")
        .setPositiveButton("Yes") { dialog, _ ->
            approveLeave(id)
            dialog.dismiss()
        }.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
            .show()
    }



    /**
     * A null argument means success; any throwable means failure. All result views are hidden
     * first so only one state is visible.
     */
    private fun showStatusDialog(status: Throwable?) {
        statusDialog?.show()
        submitErrDialogWrapper?.visibility = View.GONE
        lottieDone?.visibility = View.GONE
        lottieError?.visibility = View.GONE
        if (status != null) {
            lottieError?.visibility = View.VISIBLE
            lottieError?.playAnimation()
            // Listeners from earlier calls are removed first; otherwise each earlier listener
            // would fire again when this animation ends.
            lottieError?.removeAllAnimatorListeners()
            lottieError?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    lottieError?.visibility = View.GONE
                    // The message only appears after the error animation ends, in the panel whose
                    // cancel button closes the dialog.
                    txtDialogError?.text = status.localizedMessage
                    submitErrDialogWrapper?.visibility = View.VISIBLE

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        } else {
            lottieDone?.visibility = View.VISIBLE
            lottieDone?.playAnimation()
            // On success the selection state is reset: buttons off, label back to "Select all",
            // flag cleared and every item unchecked in the view model.
            disableApprovalButton()
            txtSelectAll.text = "Select all"
            isAllSelected = false
            viewModel.setAllBackToDefault()
            notifyListFragment()
            lottieDone?.removeAllAnimatorListeners()
            lottieDone?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Closes the status dialog and any reason dialog still open once the success
                // animation ends.
                override fun onAnimationEnd(animation: Animator) {
                    lottieDone?.pauseAnimation()
                    statusDialog?.dismiss()
                    rejectReasonDialog?.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

        }
    }

    /**
     * Approves one swiped item by sending it as a one-element id list.
     */
    private fun approveLeave(id: Long) {
        leaveApprovalDialog?.show()
        txtRejectOrApprLbl?.text = APPROVE_LBL
        val lList = ArrayList<Long>()
        lList.add(id)
        compositeDisposable.add(viewModel!!.approveLeaveApplication(lList)
            .observeOn(AndroidSchedulers.mainThread())
            .delay(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({ a ->
                if (a) {
                    // The approved id is removed from the view model's list only when the server
                    // result is true.
                    viewModel!!.removeAppFromList(lList)
                    runOnUiThread {
                        leaveApprovalDialog?.dismiss()
                        showStatusDialog(null)
                    }
                } else {
                    // A false result is shown as a generic failure message rather than an
                    // exception.
                    Log.i("res", a.toString())
                    runOnUiThread {
                        leaveApprovalDialog?.dismiss()
                        showStatusDialog(Throwable("Unable to submit approval, please try again later."))
                    }
                }
            }, { err ->
                runOnUiThread {
                    leaveApprovalDialog?.dismiss()
                    showStatusDialog(err)
                }
                Log.e("approve", err.localizedMessage ?: err.toString())
            })
        )
    }

    /**
     * Sends one rejection for all checked items plus any swiped item, all with the same remark.
     */
    private fun rejectMultiLeave(remark: String) {
        leaveApprovalDialog?.show()
        txtRejectOrApprLbl?.text = REJECT_LBL
        val listWillReject = ArrayList<Long>()
        viewModel.pendingApprovalList.value?.forEach {
            if (it.isChecked) {
                // Checked items with a null id are sent as 0.
                listWillReject.add(it.id ?: 0L)
            }
        }

        // Swiped items are added only when not already checked. Example: checked ids 4 and 7 with
        // swiped 7 gives [4, 7]; swiped 9 gives [4, 7, 9].
        viewModel.willRejectList.forEach {
            if (it.id != null && !listWillReject.contains(it.id!!)) {
                listWillReject.add(it.id!!)
            }
        }

        compositeDisposable.add(viewModel!!.rejectLeaveApplication(listWillReject, remark)
            .observeOn(AndroidSchedulers.mainThread())
            .delay(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({ a ->
                if (a) {
                    // MULTIREMOVE is true only when more than one id was rejected.
                    if (listWillReject.size > 1) {
                        MULTIREMOVE = true
                    } else {
                        MULTIREMOVE = false
                    }
                    // willRejectList is cleared only on success, so after a failure the swiped
                    // item stays queued.
                    viewModel.willRejectList.clear()
                    viewModel.removeAppFromList(listWillReject)

                    runOnUiThread {
                        leaveApprovalDialog?.dismiss()
                        showStatusDialog(null)
                    }
                } else {
                    runOnUiThread {
                        leaveApprovalDialog?.dismiss()
                        showStatusDialog(Throwable("Unable to submit approval, please try again later."))
                    }
                }
            }, { err ->
                runOnUiThread {
                    leaveApprovalDialog?.dismiss()
                    showStatusDialog(err)
                }
                Log.e("approve", err.localizedMessage ?: err.toString())
            })
        )
    }


    /**
     * Approves every checked item; unlike approveLeave, no delay is applied, so the callbacks
     * arrive on the main thread through observeOn.
     */
    private fun approveMultiLeave() {
        leaveApprovalDialog?.show()
        txtRejectOrApprLbl?.text = APPROVE_LBL
        val listWillApprove = ArrayList<Long>()
        viewModel.pendingApprovalList.value?.forEach {
            if (it.isChecked) {
                listWillApprove.add(it.id ?: 0L)
            }
        }
        compositeDisposable.add(viewModel!!.approveLeaveApplication(listWillApprove)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ a ->
                if (a) {
                    // Set to true on every success, whatever the number of ids.
                    MULTIREMOVE = true
                    viewModel.removeAppFromList(listWillApprove)
                    runOnUiThread {
                        leaveApprovalDialog?.dismiss()
                        showStatusDialog(null)
                    }
                } else {
                    runOnUiThread {
                        leaveApprovalDialog?.dismiss()
                        showStatusDialog(Throwable("Unable to submit approval, please try again later."))
                    }
                }
            }, { err ->
                runOnUiThread {
                    leaveApprovalDialog?.dismiss()
                    showStatusDialog(err)
                }
                Log.e("approve", err.localizedMessage ?: err.toString())
            })
        )
    }

    /**
     * Sends true on NotifyLeaveAppRxBus after a successful submission; an exception from send is
     * logged and not rethrown, so the success flow goes on.
     */
    private fun notifyListFragment() {
        try {
            NotifyLeaveAppRxBus.send(true)
        } catch (e: Exception) {
            Log.e("error noti :", e.toString())
        }

    }

    private fun openReasonWindow() {
        this.rejectReasonDialog?.show()
    }

    /**
     * Clears and disposes the subscriptions, so a pending request no longer reaches its callbacks
     * once the screen is left this way.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    override fun onDestroy() {
        // dispose on an already disposed CompositeDisposable does nothing, so leaving by back and
        // then being destroyed is harmless.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}

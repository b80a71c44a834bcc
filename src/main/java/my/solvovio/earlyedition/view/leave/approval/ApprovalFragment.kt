/*
 * Lists the leave applications waiting for the current user's decision, lets the user check rows
 * or swipe a single row, and sends approvals or rejections through LeaveDataViewModel. The rows
 * live in the activity-scoped view model's pendingApprovalList. fetchData posts the server result,
 * the first emission builds the adapter, and later emissions (once isModify is set by a check or a
 * submit) only refresh the adapter and the button state. Every submit shares one status dialog
 * that shows progress, success or an error. On success the ids are removed from the view model
 * list and NotifyLeaveAppRxBus is signalled. Views and dialogs are bound in onCreateView and the
 * view model in onViewCreated; data is fetched on each onStart and cleared on onStop.
 */
package my.solvovio.earlyedition.view.leave.approval

import android.app.AlertDialog
import android.content.SharedPreferences
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.ybq.android.spinkit.SpinKitView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.PendingApproval
import my.solvovio.earlyedition.dto.leave.PendingApprovalLeave
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.leave.ApprovalSwipeControllerV2
import my.solvovio.earlyedition.util.leave.NotifyLeaveAppRxBus
import my.solvovio.earlyedition.view.tapao.SwipeControllerActions
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel

class ApprovalFragment: Fragment(){

    /**
     * Set only after a successful submit: a batch approval always sets it true, a rejection sets
     * it true when more than one id was sent, and a single approval from a swipe leaves it
     * unchanged.
     */
    var MULTIREMOVE = false
    /**
     * Chooses the list observer's path: false rebuilds the adapter through firstUpdate, true
     * refreshes through updateList. markPendingLeave and successful submits set it true;
     * selectAllItems and onStop reset it.
     */
    var isModify = false
    /**
     * Holds the fetch and submit subscriptions. clear() in onDestroyView disposes them but leaves
     * the container usable, so a recreated view can add new ones.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Assigned in onViewCreated. The click listeners set in onCreateView read it only when tapped,
     * which is after that point.
     */
    private lateinit var viewModel : LeaveDataViewModel

    lateinit var spinkit: SpinKitView
    lateinit var rvApproval: RecyclerView
    lateinit var approvalAdapter: LeaveApprovalAdapter
    lateinit var btnApprove : ImageButton
    lateinit var btnReject : ImageButton
    lateinit var approvalSwipeController: ApprovalSwipeControllerV2

    /**
     * Both dialogs are built once per view in onCreateView and shown again and again; submits only
     * toggle their child views.
     */
    private var statusDialog : AlertDialog? = null
    private var rejectReasonDialog: AlertDialog? = null

    lateinit var errWrapper : LinearLayout
    lateinit var btnRetry : Button
    lateinit var txtErrDesc : TextView
    lateinit var txtSelectAll : TextView
    lateinit var txtEmptyList : TextView

    private lateinit var spinkitSubmitLeave : com.github.ybq.android.spinkit.SpinKitView

    private lateinit var imgSuccessSubmit : ImageView
    private lateinit var imgFailedSubmit : ImageView

    private var editTextReason : EditText? = null
    private var btnReasonSubmit: Button? = null
    private var btnReasonCancel: Button? = null
    private var btnStatusDialogCancel : Button? = null

    private var txtTotalPendingApproval : TextView? = null
    private var txtCancelTitle : TextView? = null
    private lateinit var txtLeavePopTitle : TextView

    private lateinit var txtProgressLabel : TextView
    private lateinit var txtError : TextView

    /**
     * Toggled only by the select-all label. It is reset after any successful submit.
     */
    private var isAllSelected = false
    /**
     * These two flags gate the approve and reject taps. enable/disableApprovalButton always set
     * them together with the icons, and the buttons themselves are never disabled.
     */
    private var isApproveBtnEnable = false
    private var isRejectBtnEnable = false

    private lateinit var lottieWrapper : LinearLayout

    private var submitErrDialogWrapper : LinearLayout? = null
    private var txtDialogError : TextView? = null
    private var oldList: List<PendingApproval>? = null

    /**
     * Progress texts that the submit methods write into the status dialog's label.
     */
    val APPROVE_LBL = "Sending approval, please wait"
    val REJECT_LBL = "Sending rejection, please wait"

    /**
     * Read when the fragment is constructed, so App.instance must already exist at that point.
     */
    private val prefs: SharedPreferences = App.instance.getLeaveCoachmarkPrefs()
    private var isCmShown = false

    private lateinit var coachmarkViewOne: View
    private lateinit var coachmarkViewTwo: View

    private lateinit var btnCoachmarkNext : TextView
    private lateinit var btnCoachmarkClose: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments ?.apply {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.activity_approval, container, false)
        coachmarkViewOne = rootView.findViewById(R.id.approval_coachmark_one)
        coachmarkViewTwo = rootView.findViewById(R.id.approval_coachmark_two)

        btnCoachmarkNext = coachmarkViewOne.findViewById(R.id.btn_coachmark_next)
        btnCoachmarkClose = coachmarkViewTwo.findViewById(R.id.btn_coachmark_approval_close)

        txtTotalPendingApproval = rootView.findViewById(R.id.txt_total_pending_approval)


        // The first coachmark step appears only until the close button of the second step has
        // stored the flag; step two is reached only through Next.
        if (!checkCoachMark()) {
            coachmarkViewOne.visibility = View.VISIBLE
        } else {
            coachmarkViewOne.visibility = View.GONE
        }

        btnCoachmarkNext.setOnClickListener{
            coachmarkViewOne.visibility = View.GONE
            coachmarkViewTwo.visibility = View.VISIBLE
        }

        // Writes the flag with apply(), an asynchronous write, so later views of this screen skip
        // the coachmark.
        btnCoachmarkClose.setOnClickListener {
            coachmarkViewTwo.visibility = View.GONE

            isCmShown = true
            val editor = prefs.edit()
            editor.putBoolean("leave_coachmark_three", isCmShown)
            editor.apply()
        }

        rvApproval = rootView.findViewById(R.id.rv_pending_approval)
        spinkit = rootView.findViewById(R.id.spinkit_pending_approval)
        txtEmptyList = rootView.findViewById(R.id.txt_pending_leave_approval_empty)

        errWrapper = rootView.findViewById(R.id.pending_app_err_wrapper)
        txtErrDesc = rootView.findViewById(R.id.pending_app_err_desc)
        btnRetry = rootView.findViewById(R.id.btn_pending_app_retry)

        txtSelectAll = rootView.findViewById(R.id.txt_pending_approval_select_all)

        btnApprove = rootView.findViewById(R.id.btn_approval_approve)
        btnReject = rootView.findViewById(R.id.btn_approval_reject)

        // These calls bind the lateinit dialog views (progress label, spinner, lottieWrapper, tick
        // image) that showError and every submit method touch, so they must run before any of
        // those can fire.
        createRejectReasonDialog()
        createStatusDialog()
        // Overwrites the label that createRejectReasonDialog just looked up, so it must come after
        // that call.
        txtCancelTitle?.text = "Kindly state rejection reason"

        rvApproval.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setupSwipeController(rvApproval)

        txtSelectAll.setOnClickListener {
            // A null or empty list makes the tap do nothing, so select-all never toggles with no
            // rows.
            if(viewModel.pendingApprovalList.value.let{it != null && it.isNotEmpty()}){
                selectAllItems()
            }
        }

        btnRetry.setOnClickListener {
            fetchData()
        }

        btnApprove.setOnClickListener {
            if(isApproveBtnEnable){
                approveMultiLeave()
            }
        }

        // Clearing willRejectList drops any earlier swiped row, so this path rejects only the
        // checked rows gathered in rejectMultiLeave.
        btnReject.setOnClickListener {
            if(isRejectBtnEnable){
                viewModel.willRejectList.clear()
                openReasonWindow()
            }
        }

        return rootView
    }

    private fun checkCoachMark(): Boolean = prefs.getBoolean("leave_coachmark_three", false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so other fragments of that activity and the
        // adapter built in firstUpdate share this instance and its LiveData.
        viewModel = ViewModelProviders.of(requireActivity()).get(LeaveDataViewModel::class.java)

        // A Bundle carrying "ID" and "ADAPTER_POS" marks one row. Null, which onStop posts, is
        // ignored, so a stale mark is not replayed when the view starts again.
        viewModel.selectedApproval.observe(viewLifecycleOwner, Observer {
            it?.let {
                markPendingLeave(it)
            }
        })

        // For example, a list of 3 gives "3 pending approval(s)". The dashboard counter is updated
        // only on the refresh path, not on the first load.
        viewModel.pendingApprovalList.observe(viewLifecycleOwner, Observer {
            it?.let {
                txtTotalPendingApproval?.text = it.size.toString() + " pending approval(s)"
                if(isModify)
                {
                    updateList()
                    viewModel.updateDashboardApprovalCounter(it.size)
                }
                else
                {
                    // onStop posts an empty list and resets isModify, so the next start goes
                    // through this branch and builds a fresh adapter instead of refreshing an old
                    // one.
                    firstUpdate(it)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // onStop empties the list, so it is fetched again whenever the screen shows.
        fetchData()
    }

    override fun onStop() {
        super.onStop()
        // postValue is used, so the reset reaches observers asynchronously, once they are active
        // again.
        viewModel.pendingApprovalList.postValue(arrayListOf())
        viewModel.selectedApproval.postValue(null)
        isModify = false
    }

    /**
     * Disposing first stops pending callbacks from touching views of the destroyed view.
     * Dismissing keeps the reused dialogs from staying on screen after the view is gone.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        statusDialog?.dismiss()
        rejectReasonDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Binds a new adapter to the given list and the view model. updateList calls
     * notifyDataSetChanged on this adapter, so it relies on this having run once for the current
     * view.
     */
    private fun firstUpdate(pList: List<PendingApprovalLeave>){
        approvalAdapter = LeaveApprovalAdapter(pList, viewModel)
        rvApproval.adapter = approvalAdapter
        approvalAdapter.notifyDataSetChanged()
    }

    /**
     * The right button of a swiped row asks to approve that one row; the left button queues the
     * row in willRejectList and opens the reason dialog. The item decoration calls the
     * controller's onDraw on every RecyclerView draw, so the controller can paint the swipe
     * buttons.
     */
    private fun setupSwipeController(rv: RecyclerView){
        approvalSwipeController = ApprovalSwipeControllerV2(object :
            SwipeControllerActions() {
            override fun onRightClicked(position: Int) {
                viewModel.pendingApprovalList.value?.apply {
                    val id = get(position).id
                    // A row with a null id is sent as 0.
                    confirmDialog(id ?: 0)
                }
            }

            override fun onLeftClicked(position: Int) {
                val pendingList = viewModel.pendingApprovalList.value
                // Cleared first so that only this swiped row, together with any checked rows, is
                // rejected.
                viewModel.willRejectList.clear()
                pendingList?.apply {
                    val pendLeave = get(position)
                    viewModel.willRejectList.add(pendLeave)
                }
                openReasonWindow()
            }
            override fun onSwipe(position: Int){
                super.onSwipe(position)
            }
        })
        val itemtouchHelper = ItemTouchHelper(approvalSwipeController)
        itemtouchHelper.attachToRecyclerView(rv)

        rv.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                approvalSwipeController.onDraw(c)
            }
        })
    }

    /**
     * Shows the spinner and hides the error panel, then loads the pending list. A non-empty result
     * is posted to pendingApprovalList. An empty result only swaps the views and posts nothing, so
     * the list keeps its previous value. A failure goes to showError.
     */
    private fun fetchData(){
        spinkit.visibility = View.VISIBLE
        errWrapper.visibility = View.GONE

        compositeDisposable.add(
            viewModel.getLeavesRequiresApproval()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { list ->
                        if(list.isNotEmpty()) {
                            activity?.runOnUiThread {
                                spinkit.visibility = View.GONE
                                rvApproval.visibility = View.VISIBLE
                                txtEmptyList.visibility = View.GONE
                            }
                            // With isModify reset by onStop, this post reaches firstUpdate and
                            // rebuilds the adapter.
                            viewModel.pendingApprovalList.postValue(list)

                        } else {
                            activity?.runOnUiThread {
                                spinkit.visibility = View.GONE
                                rvApproval.visibility = View.INVISIBLE
                                txtEmptyList.visibility = View.VISIBLE
                            }
                        }
                    },
                    { err ->
                        showError(err)
                    }
                )
        )
    }

    /**
     * Each tap flips between the two states. From "Select all", a tap shows "Deselect all",
     * enables the buttons and calls selectAllInList(true); the next tap reverses all three.
     */
    private fun selectAllItems(){
        // Reset first, so any list update this triggers takes the firstUpdate path.
        isModify = false
        if(!isAllSelected){
            txtSelectAll.text = "Deselect all"
            isAllSelected = true
            enableApprovalButton()
        }
        else{
            txtSelectAll.text = "Select all"
            isAllSelected = false
            disableApprovalButton()
        }

        viewModel.selectAllInList(isAllSelected)
    }

    private fun createRejectReasonDialog(){
        val dialogBuilder = AlertDialog.Builder(activity)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.reject_reason_layout_v2, null)
        dialogBuilder.setView(dialogView)
        // Neither back nor an outside touch closes it; only Submit or Cancel do. The same dialog
        // and EditText are reused; the text is cleared after each submit.
        dialogBuilder.setCancelable(false)

        rejectReasonDialog = dialogBuilder.create()
        rejectReasonDialog?.setCanceledOnTouchOutside(false)

        btnReasonSubmit = dialogView.findViewById(R.id.btn_reject_reason_submit)
        btnReasonCancel = dialogView.findViewById(R.id.btn_reject_reason_cancel)
        editTextReason = dialogView.findViewById(R.id.txt_support_popup_detail_content)
        txtCancelTitle = dialogView.findViewById(R.id.leave_popup_label)

        txtLeavePopTitle = dialogView.findViewById(R.id.leave_popup_title)
        txtLeavePopTitle.text = "Reject Leave Application"

        // Submit is enabled only for non-blank text: "  " leaves it disabled at 0.2 alpha.
        // Clearing the text after a submit fires this watcher again and greys the button out for
        // the next use.
        editTextReason?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(!s.toString().isBlank()){
                    btnReasonSubmit?.isEnabled = true
                    btnReasonSubmit?.alpha = 1.0F
                }
                else{
                    btnReasonSubmit?.isEnabled = false
                    btnReasonSubmit?.alpha = 0.2F
                }
            }
        })

        btnReasonSubmit?.setOnClickListener{

            val reason = editTextReason?.text.toString()
            if(reason.isNotBlank()){
                // Dismissed before rejectMultiLeave shows the status dialog, so the two dialogs
                // never overlap.
                rejectReasonDialog?.dismiss()
                editTextReason?.text?.clear()
                rejectMultiLeave(reason)
            }
        }

        btnReasonCancel?.setOnClickListener {
            rejectReasonDialog?.dismiss()
        }
    }

    /**
     * Joins the ids of checked rows with those of swiped rows, without duplicates, and sends them
     * with the remark. For example, checked 5 and 7 plus swiped 7 gives [5, 7]; a single swiped 9
     * gives [9]. Null ids of checked rows become 0.
     */
    private fun rejectMultiLeave(remark: String){
        statusDialog?.show()
        txtProgressLabel.text = REJECT_LBL
        txtProgressLabel.visibility = View.VISIBLE
        imgSuccessSubmit.visibility = View.GONE
        lottieWrapper.visibility = View.VISIBLE
        spinkitSubmitLeave.visibility = View.VISIBLE
        submitErrDialogWrapper?.visibility = View.INVISIBLE

        val listWillReject = arrayListOf<Long>()
        viewModel.pendingApprovalList.value?.forEach {
            if(it.isChecked){
                listWillReject.add(it.id ?: 0)
            }
        }

        // handle any item being swipes
        viewModel.willRejectList.forEach {
            if(!listWillReject.contains(it.id)) it.id?.let { it1 -> listWillReject.add(it1) }
        }

        // The result is held for one second before the UI reacts. delay moves emissions onto
        // RxJava's computation scheduler, which is why the UI work in the callbacks is wrapped in
        // runOnUiThread. True removes the ids and shows success, false shows a fixed error, and an
        // exception shows its own message.
        compositeDisposable.add(
            viewModel.rejectLeaveApplication(listWillReject, remark)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { b ->
                        if(b) {
                            // [5, 7] makes this true; [9] makes it false.
                            MULTIREMOVE = listWillReject.size > 1
                            isModify = true
                            // Here willRejectList is cleared on success. After a failure the
                            // swiped row stays in it until a new swipe or the reject button
                            // clears it.
                            viewModel.willRejectList.clear()
                            viewModel.removeAppFromList(listWillReject)
                            activity?.runOnUiThread {
                                showStatusDialog(null)
                            }
                        }
                        else
                        {
                            activity?.runOnUiThread {
                                showStatusDialog(Throwable("Unable to submit approval, please try again later."))
                            }
                        }
                    },
                    { err ->
                        activity?.runOnUiThread {
                            showStatusDialog(err)
                        }
                        Log.e("approve", err.localizedMessage ?: err.toString())
                    }
                )
        )
    }

    /**
     * One dialog with three states: progress (spinner and label), success (tick image and
     * "Successful!") and error (error panel with message and a cancel button). Touches outside and
     * back presses do not close it. After an error only the cancel button closes it; after success
     * showStatusDialog closes it by itself.
     */
    private fun createStatusDialog(){
        val dialogBuilder = AlertDialog.Builder(activity)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.leave_submit_form_dialog_layout, null)

        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)

        statusDialog = dialogBuilder.create()
        statusDialog?.setCanceledOnTouchOutside(false)

        txtProgressLabel = dialogView.findViewById(R.id.leave_app_progress_label2)
        btnStatusDialogCancel = dialogView.findViewById(R.id.btn_leave_app_err_cancel)
        submitErrDialogWrapper = dialogView.findViewById(R.id.leave_app_submit_error_wrapper)
        txtError = dialogView.findViewById(R.id.txt_leave_app_submit_error)

        imgSuccessSubmit = dialogView.findViewById(R.id.img_leave_success)
        imgFailedSubmit = dialogView.findViewById(R.id.img_ic_leave_failed)

        spinkitSubmitLeave = dialogView.findViewById(R.id.spinkit_submit_leave_app)
        lottieWrapper = dialogView.findViewById(R.id.lottie_item_wrapper)

        btnStatusDialogCancel?.setOnClickListener {
            statusDialog?.dismiss()
        }
    }

    /**
     * Replaces the list with the error panel and the throwable's message. It also hides
     * lottieWrapper inside the status dialog.
     */
    private fun showError(err: Throwable?){
        activity?.runOnUiThread {
            spinkit.visibility = View.GONE
            rvApproval.visibility = View.INVISIBLE
            txtEmptyList.visibility = View.GONE
            errWrapper.visibility = View.VISIBLE
            lottieWrapper.visibility = View.GONE
            txtErrDesc.text = err?.localizedMessage
        }
    }

    /**
     * Called only from the list observer's non-null branch, which is what keeps the !! below from
     * failing. It recomputes the button state from the check flags, redraws every row and shows
     * the empty text when no rows are left.
     */
    private fun updateList(){
        checkAnyMarkedItem()
        approvalAdapter.notifyDataSetChanged()
        val plist = viewModel.pendingApprovalList.value!!
        if(plist.isEmpty()) {
            txtEmptyList.visibility = View.VISIBLE
            disableApprovalButton()
        }
        else {
            txtEmptyList.visibility = View.GONE
        }
    }

    /**
     * Swaps the icons to the coloured versions and opens the tap gates.
     */
    private fun enableApprovalButton(){
        isApproveBtnEnable = true
        isRejectBtnEnable = true
        btnApprove.setImageDrawable(ContextCompat.getDrawable(App.instance.applicationContext, R.drawable.colored_approval_approve_icon))
        btnReject.setImageDrawable(ContextCompat.getDrawable(App.instance.applicationContext, R.drawable.colored_approval_reject_icon))
    }

    /**
     * Restores the plain icons and closes the tap gates.
     */
    private fun disableApprovalButton(){
        isApproveBtnEnable = false
        isRejectBtnEnable = false
        btnApprove.setImageDrawable(ContextCompat.getDrawable(App.instance.applicationContext, R.drawable.approval_approve_icon))
        btnReject.setImageDrawable(ContextCompat.getDrawable(App.instance.applicationContext, R.drawable.approval_reject_icon))
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an incomplete bundle marks id 0 at position 0.
     * isModify is set before the edit, so the list update that follows refreshes the adapter
     * instead of rebuilding it.
     */
    private fun markPendingLeave(bundle: Bundle){
        bundle.getInt("ID").apply {
            val adPos = bundle.getInt("ADAPTER_POS")
            isModify = true
            viewModel.editCurrentList(this.toLong(), adPos)
        }
    }

    /**
     * Enables the buttons if any row is checked and disables them otherwise. For example, rows
     * [unchecked, checked] give true and enabled buttons, while a null or empty list gives false
     * and disabled buttons.
     */
    private fun checkAnyMarkedItem(): Boolean{
        var isItemMarked = false
        viewModel.pendingApprovalList.value?.forEach {
            if(it.isChecked){
                isItemMarked = true
                enableApprovalButton()
            }
        }
        if(!isItemMarked){
            disableApprovalButton()
        }
        return isItemMarked
    }

    /**
     * Sends only the checked rows' ids; willRejectList plays no part in approvals. MULTIREMOVE
     * becomes true on success whatever the count.
     */
    private fun approveMultiLeave(){
        statusDialog?.show()
        txtProgressLabel.text = APPROVE_LBL
        txtProgressLabel.visibility = View.VISIBLE
        imgSuccessSubmit.visibility = View.GONE
        lottieWrapper.visibility = View.VISIBLE
        submitErrDialogWrapper?.visibility = View.GONE

        spinkitSubmitLeave.visibility = View.VISIBLE

        // get list of id
        val listWillApprove = ArrayList<Long>()
        viewModel.pendingApprovalList.value?.forEach {
            if(it.isChecked) {
                listWillApprove.add(it.id ?: 0)
            }
        }

        compositeDisposable.add(
            viewModel.approveLeaveApplication(listWillApprove)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { b ->
                        if(b) {
                            isModify = true
                            MULTIREMOVE = true
                            viewModel.removeAppFromList(listWillApprove)
                            activity?.runOnUiThread {
                                showStatusDialog(null)
                            }

                        }
                        else
                        {
                            activity?.runOnUiThread {
                                showStatusDialog(Throwable("Unable to submit approval, please try again later."))
                            }
                        }
                    },
                    { err ->
                        activity?.runOnUiThread {
                            showStatusDialog(err)
                        }
                        Log.e("approve", err.localizedMessage ?: err.toString())
                    }
                )
        )
    }

    /**
     * An exception from the bus is logged, so it cannot interrupt the success handling that calls
     * this.
     */
    private fun notifyListFragment(){
        try {
            NotifyLeaveAppRxBus.send(true)
        } catch (err: Exception){
            Log.e("error noti :", err.toString())
        }
    }

    private fun openReasonWindow() {
        rejectReasonDialog?.show()
    }

    companion object {
        /**
         * Gives the fragment an empty arguments Bundle.
         */
        @JvmStatic fun newInstance(): ApprovalFragment {
            val fragment = ApprovalFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    /**
     * Null means success and anything else means failure. The failure branch touches views
     * directly, so callers run it on the main thread through runOnUiThread. On success the
     * selection UI and the view model's check state are reset, the bus is signalled, and both
     * dialogs close 1500 ms later.
     */
    internal fun showStatusDialog(status: Throwable?){
        if(status != null) {
            spinkitSubmitLeave.visibility = View.GONE
            submitErrDialogWrapper?.visibility = View.VISIBLE
            lottieWrapper.visibility = View.GONE
            txtProgressLabel.visibility = View.GONE
            // A throwable without a message falls back to a generic text.
            if(status.localizedMessage != null) {
                txtError.text = status.localizedMessage
            } else {
                txtError.text = "Failed to submit leave application, please try again"
            }
        }
        else
        {
            activity?.runOnUiThread {
                spinkitSubmitLeave.visibility = View.GONE
                imgSuccessSubmit.visibility = View.VISIBLE
                txtProgressLabel.text = "Successful!"
                disableApprovalButton()
                txtSelectAll.text = "Select all"
                isAllSelected = false
                viewModel.setAllBackToDefault()
                notifyListFragment()

                // Handler() binds to the current thread's looper, which inside runOnUiThread is
                // the main one. Any failure during the delayed dismiss is only logged.
                Handler().postDelayed({
                    try {

                        statusDialog?.dismiss()
                        rejectReasonDialog?.dismiss()

                    }
                    catch (e: Exception){
                        Log.e("err :", e.toString())
                    }
                }, 1500)
            }
        }
    }

    /**
     * Only "Yes" starts the approval of this one id; "No" just closes the dialog.
     */
    private fun confirmDialog(id: Long){
        DialogService().genericLeaveDialog(activity, "Confirmation",
            "Approve leave for this staff?")
            .setPositiveButton("Yes"){ diag, _ ->
                approveLeave(id)
                diag.dismiss()
            }
            .setNegativeButton("No"){ diag, _ ->
                diag.dismiss()
            }
            .show()
    }

    /**
     * Approves one id from a swipe through the same status dialog as the batch paths. On success
     * it sets isModify but leaves MULTIREMOVE as it was. A false result is logged before the error
     * is shown.
     */
    private fun approveLeave(id: Long){
        statusDialog?.show()

        var lList = arrayListOf<Long>()
        lottieWrapper.visibility = View.VISIBLE

        spinkitSubmitLeave.visibility = View.VISIBLE

        submitErrDialogWrapper?.visibility = View.GONE
        txtProgressLabel.text = APPROVE_LBL
        txtProgressLabel.visibility = View.VISIBLE
        imgSuccessSubmit.visibility = View.GONE

        // get list of id
        lList.add(id)

        compositeDisposable.add(
            viewModel.approveLeaveApplication(lList)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { b ->
                        if(b) {
                            isModify = true
                            viewModel.removeAppFromList(lList)
                            activity?.runOnUiThread {
                                showStatusDialog(null)
                            }

                        }
                        else
                        {
                            Log.i("res", b.toString())
                            activity?.runOnUiThread {
                                showStatusDialog(Throwable("Unable to submit approval, please try again later."))
                            }
                        }
                    },
                    { err ->
                        activity?.runOnUiThread {
                            showStatusDialog(err)
                        }
                        Log.e("approve", err.localizedMessage ?: err.toString())
                    }
                )
        )
    }
}

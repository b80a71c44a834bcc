/*
 * Shows the signed-in user's pending leave applications and lets the user cancel one with a typed
 * reason, using a LeaveDataViewModel shared at activity scope. fetchData loads the list on the io
 * scheduler and posts it to pendingLeaves, whose observer rebuilds the RecyclerView adapter.
 * Setting leaveToBeCancel to a non-null leave opens the reason dialog; submitting it runs
 * cancelLeaveApplication, which shows a progress dialog and removes the leave on success. A true
 * event on NotifyLeaveAppRxBus triggers a reload. listViewModel is assigned only in onViewCreated,
 * so every path that reaches fetchData or the dialog buttons depends on it having run first.
 */
package my.solvovio.earlyedition.view.leave.dashboard.leavelist

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.ybq.android.spinkit.SpinKitView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.leave.NotifyLeaveAppRxBus
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel

class PendingLeaveFrag : Fragment() {

    /**
     * Replaced by a new instance on every list update, never updated in place.
     */
    private var rvAdapter: LeaveListGenericRvAdapter? = null
    private lateinit var txtEmptyList: TextView

    private var recyclerView: RecyclerView?=null
    private lateinit var spinKitView: SpinKitView
    /**
     * Holds the bus, fetch and cancel subscriptions so they all end together when the view is
     * destroyed.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Reason-entry dialog; cancelLeaveDialog below is a separate dialog kept open while the cancel
     * request runs.
     */
    private var cancelReasonDialog: AlertDialog?= null
    private lateinit var txtLeavePopTitle: TextView

    private var editTextReason: EditText ?= null
    private var btnReasonSubmit: Button ?= null
    private var btnReasonCancel: Button ?=null
    private var cancelLeaveDialog : AlertDialog?=null
    private var txtCancelTitle: TextView ?= null
    private lateinit var txtCancelDialogLabel: TextView
    /**
     * Obtained from the activity, so fragments of the same activity see the same LiveData values.
     */
    private lateinit var listViewModel: LeaveDataViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_pending_leave, container, false)
        spinKitView = v.findViewById(R.id.pending_leave_list_progress)
        recyclerView = v.findViewById(R.id.rv_pending_leave)
        txtEmptyList = v.findViewById(R.id.txt_pending_leave_empty_list)
        recyclerView?.layoutManager= LinearLayoutManager(this@PendingLeaveFrag.context)

        // Both dialogs must be built before the next two lines, because txtCancelTitle and the
        // lateinit txtCancelDialogLabel are assigned inside these builders.
        createCancelDialog()
        createCancelReasonDialog()
        txtCancelTitle?.text="Enter your reason for cancelling"
        txtCancelDialogLabel.text="Cancelling leave"

        // Reload the pending list whenever the bus signals true
        compositeDisposable.add(
            NotifyLeaveAppRxBus.toObservable().subscribe(
            {
                // Events carrying false are ignored; only true reloads the list.
                if (it as Boolean) fetchData()
            }
        ))

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listViewModel = ViewModelProviders.of(requireActivity()).get(LeaveDataViewModel::class.java)

        // LiveData hands its current value to a new observer, so a leftover non-null
        // leaveToBeCancel would reopen the dialog whenever the view is recreated.
        listViewModel.leaveToBeCancel.observe(viewLifecycleOwner,
            Observer {
                if(it!=null)    cancelReasonDialog?.show()
            }
        )

        listViewModel.pendingLeaves.observe(viewLifecycleOwner,
            Observer {
                if(it!=null)    updateList(it)
            }
        )

        // Initial load; later reloads come from the bus or from a new view.
        fetchData()
    }

    /**
     * clear() disposes the current subscriptions but leaves the composite usable, so a later
     * onCreateView can add to it again; dispose() would make it reject additions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The bus subscription belongs to this view; it ends with it.
        compositeDisposable.clear()
    }


    private fun createCancelReasonDialog(){
        val builder = AlertDialog.Builder(activity)
        val inflater = layoutInflater;
        val dialogView = inflater.inflate(R.layout.reject_reason_layout_v2, null);

        builder.setView(dialogView)
        // With back and outside touches disabled, the dialog closes only through the two buttons
        // below.
        builder.setCancelable(false)
        cancelReasonDialog = builder.create()
        cancelReasonDialog?.setCanceledOnTouchOutside(false)

        btnReasonSubmit = dialogView.findViewById(R.id.btn_reject_reason_submit)
        btnReasonCancel = dialogView.findViewById(R.id.btn_reject_reason_cancel)
        editTextReason = dialogView.findViewById(R.id.txt_support_popup_detail_content)

        txtCancelTitle = dialogView.findViewById(R.id.leave_popup_label)
        txtLeavePopTitle = dialogView.findViewById(R.id.leave_popup_title)
        txtLeavePopTitle.text="Cancel Leave Application"


        // Keeps submit enabled and fully opaque only while the reason has non-whitespace text, for
        // example "  " keeps it disabled at alpha 0.2.
        editTextReason?.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if(p0.toString().isNotBlank()){
                    btnReasonSubmit?.isEnabled=true
                    btnReasonSubmit?.alpha=1.0f
                }else{
                    btnReasonSubmit?.isEnabled=false
                    btnReasonSubmit?.alpha=0.2f
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })

        btnReasonSubmit?.setOnClickListener({
            val reason = editTextReason?.text.toString()
            // Checked again here, so a blank reason never reaches the request even if the button
            // was enabled.
            if(reason.isNotBlank()){
                cancelReasonDialog?.dismiss()
                editTextReason?.text?.clear()
                // The value is read before the next line nulls it; the other order would pass null
                // and show the "No leave selected" error.
                cancelLeaveApplication(listViewModel.leaveToBeCancel.value,reason)
                // Cleared once taken, so a recreated view does not open the dialog for it again.
                listViewModel.leaveToBeCancel.value = null
            }
        })

        btnReasonCancel?.setOnClickListener({
            cancelReasonDialog?.dismiss()
            // Clearing the pending leave on abort stops the observer from reopening the dialog
            // later.
            listViewModel.leaveToBeCancel.value = null
        })

    }

    /**
     * Builds the non-cancellable dialog shown while a cancel request is in flight; its label text
     * is set in onCreateView.
     */
    private fun createCancelDialog(){
        val builder = AlertDialog.Builder(activity)
        val inflater = layoutInflater;
        val dialogView = inflater.inflate(R.layout.approve_leave_dialog_layout, null);

        builder.setView(dialogView)
        builder.setCancelable(false)
        cancelLeaveDialog = builder.create()
        cancelLeaveDialog?.setCanceledOnTouchOutside(false)

        txtCancelDialogLabel = dialogView.findViewById(R.id.txt_reject_or_appr_lbl)
    }

    private fun cancelLeaveApplication(leave : Leave?, remark : String){
        if (leave != null) {
            // A leave with a null id does nothing here: no request and no message.
            leave.id?.let { id ->
                cancelLeaveDialog?.show()
                // The work runs on io and results arrive on the main thread, so the runOnUiThread
                // calls run their block at once.
                compositeDisposable.add(listViewModel.cancelLeave(id.toInt() , remark)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({

                        activity?.runOnUiThread(java.lang.Runnable { cancelLeaveDialog?.dismiss() })

                            if(it){
                                // On success the leave is removed from the shared list and the
                                // dashboard summary is updated with the argument 0.
                                listViewModel.removeLeave(leave)
                                listViewModel.updateDashboardSummaryData(0)
                            }else
                                showGenericDialog("Unable to cancel leave at the moment, please try again.","Error")

                    },
                    {
                        activity?.runOnUiThread(java.lang.Runnable {
                            cancelLeaveDialog?.dismiss()
                            // Uses the throwable's message, or the stock text when that message is
                            // null.
                            showGenericDialog(it.localizedMessage ?: "Unable to cancel leave at the moment, please try again.","Error")
                        })

                    }
                    ))
            }
        } else {
            // Reached when submit fires with no leave stored; the dialog gets an empty title.
            showGenericDialog("No leave selected, please restart leave module and try again","")
        }
    }

    /**
     * Every outcome hides the spinner. An empty list shows "No pending leaves", and an error shows
     * its message in the same text view. In both cases the list becomes INVISIBLE, which keeps its
     * layout space, while a non-empty list is handed to pendingLeaves.
     */
    private fun fetchData(){
        compositeDisposable.add(listViewModel.getPendingLeaveList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                activity?.runOnUiThread(java.lang.Runnable {
                    spinKitView.visibility = View.GONE
                })
                if(it.isEmpty()){
                    activity?.runOnUiThread(java.lang.Runnable {
                        spinKitView.visibility = View.GONE
                        txtEmptyList.text="No pending leaves"
                        txtEmptyList.visibility=View.VISIBLE
                        recyclerView?.visibility=View.INVISIBLE
                    })

                }
                else{
                    activity?.runOnUiThread(java.lang.Runnable {
                        spinKitView.visibility = View.GONE
                        txtEmptyList.visibility=View.GONE
                    })

                    recyclerView?.visibility=View.VISIBLE
                    // The list is not drawn here; postValue delivers it to the observer in
                    // onViewCreated, which calls updateList.
                    listViewModel.pendingLeaves.postValue(it)
                }
            },{
                activity?.runOnUiThread(java.lang.Runnable {
                    spinKitView.visibility = View.GONE
                    txtEmptyList.visibility=View.VISIBLE
                    txtEmptyList.text=it.localizedMessage
                    recyclerView?.visibility=View.INVISIBLE
                })

            }))
    }

    /**
     * Adds an "Ok" button that only dismisses, then shows the builder returned by DialogService.
     */
    private fun showGenericDialog(msg : String, title: String){

        DialogService().genericDialog(activity,title,msg)
            .setPositiveButton("Ok"){ i,i2 ->
                i.dismiss()
            }.show()

    }


    private fun updateList(leaveList : List<Leave>){

            // The "pending" string is passed to the adapter together with the shared view model.
            rvAdapter = LeaveListGenericRvAdapter(leaveList, listViewModel,"pending")
            recyclerView?.adapter = rvAdapter
            rvAdapter?.notifyDataSetChanged()

    }

    companion object {

        @JvmStatic
        fun newInstance() =
            PendingLeaveFrag().apply {
                arguments = Bundle()
            }
    }
}

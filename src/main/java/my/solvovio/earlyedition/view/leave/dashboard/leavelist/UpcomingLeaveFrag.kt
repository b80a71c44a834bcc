/*
 * Shows the user's upcoming leaves and lets them cancel one with a typed reason. onCreateView
 * builds two dialogs: a blocking progress dialog and a reason-entry dialog. onViewCreated then
 * observes an activity-scoped LeaveDataViewModel and starts the fetch. A non-empty fetch result is
 * posted into upcomingLeaves, whose observer rebuilds the adapter; an empty or failed fetch shows
 * a text message instead. A non-null upcomingLeaveToBeCancel opens the reason dialog, and
 * submitting it calls cancelLeave with that leave's id; both fetch and cancel subscriptions go
 * into one CompositeDisposable that is cleared in onDestroyView.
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
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel

class UpcomingLeaveFrag : Fragment() {

  private lateinit var txtEmptyList: TextView
  private lateinit var spinKitView: SpinKitView
  private var recyclerView: RecyclerView? = null
  private lateinit var listViewModel: LeaveDataViewModel
  /**
   * Holds the fetch and cancel subscriptions so onDestroyView can drop them together.
   */
  private val compositeDisposable = CompositeDisposable()
  private lateinit var txtLeavePopTitle: TextView
  private lateinit var txtCancelDialogLabel: TextView
  private var rvAdapter: LeaveListGenericRvAdapter? = null
  private var btnReasonSubmit : Button? = null
  private var btnReasonCancel : Button? = null
  private var editTextReason : EditText? = null
  private var txtCancelTitle: TextView? = null
  private var cancelLeaveDialog: AlertDialog? = null
  private var cancelReasonDialog: AlertDialog? = null

  companion object {
    @JvmStatic
    fun newInstance(): UpcomingLeaveFrag {
      return UpcomingLeaveFrag().apply {
        arguments = Bundle()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.fragment_upcoming_leave, container, false)
    spinKitView = view.findViewById(R.id.upcoming_leave_list_progress)
    recyclerView = view.findViewById(R.id.rv_upcoming_leave)
    txtEmptyList = view.findViewById(R.id.txt_upcoming_leave_empty_list)
    recyclerView?.layoutManager = LinearLayoutManager(context)
    createCancelDialog()
    createCancelReasonDialog()
    txtCancelTitle?.text = "Enter your reason for cancelling"
    txtCancelDialogLabel.text = "Cancelling leave"
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to the activity, so the leave to cancel and the list are shared with anything else
    // using this view model in the same activity.
    listViewModel = ViewModelProviders.of(requireActivity()).get(LeaveDataViewModel::class.java)

    // LiveData hands a new observer its latest value, so if a leave is still set here when the
    // view is recreated, the reason dialog opens again at once.
    listViewModel.upcomingLeaveToBeCancel.observe(viewLifecycleOwner, object : Observer<Leave> {
      override fun onChanged(t: Leave?) {
        t?.let {
          cancelReasonDialog?.show()
        }
      }
    })
    listViewModel.upcomingLeaves.observe(viewLifecycleOwner, object : Observer<List<Leave>> {
      override fun onChanged(t: List<Leave>?) {
        t?.let {
          updateList(it)
        }
      }
    })
    // Called after both observers are attached, so the list this fetch posts reaches updateList.
    fetchData()
  }

  private fun createCancelDialog(){
    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
    val inflater: LayoutInflater = layoutInflater
    val view = inflater.inflate(R.layout.approve_leave_dialog_layout,null)
    builder.setView(view)
    // Neither back nor an outside touch closes this progress dialog; only the dismiss calls in
    // cancelLeaveApplication do.
    builder.setCancelable(false)
    cancelLeaveDialog = builder.create()
    cancelLeaveDialog?.setCanceledOnTouchOutside(false)
    txtCancelDialogLabel = view.findViewById(R.id.txt_reject_or_appr_lbl)
  }

  private fun createCancelReasonDialog(){
    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
    val inflater: LayoutInflater = layoutInflater;
    val view = inflater.inflate(R.layout.reject_reason_layout_v2,null)
    builder.setView(view)
    builder.setCancelable(false)

    cancelReasonDialog = builder.create()
    cancelReasonDialog?.setCanceledOnTouchOutside(false)

    btnReasonSubmit = view.findViewById(R.id.btn_reject_reason_submit)
    btnReasonCancel  = view.findViewById(R.id.btn_reject_reason_cancel)
    editTextReason = view.findViewById(R.id.txt_support_popup_detail_content)
    txtCancelTitle = view.findViewById(R.id.leave_popup_label)
    txtLeavePopTitle = view.findViewById(R.id.leave_popup_title)
    txtLeavePopTitle.text = "Cancel Leave Application"

    editTextReason?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

      }
      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

      }
      // Keeps submit usable only for non-blank text. For example, "   " leaves the button disabled
      // at alpha 0.2, while "sick" enables it at full alpha.
      override fun afterTextChanged(p0: Editable?) {
        if (p0.toString().isBlank()) {
          btnReasonSubmit?.isEnabled = false
          btnReasonSubmit?.alpha = .2f
        } else {
          btnReasonSubmit?.isEnabled = true
          btnReasonSubmit?.alpha = 1f
        }
      }
    })

    btnReasonSubmit?.setOnClickListener(View.OnClickListener {
      var strRemarks = editTextReason?.text.toString()
      if (!strRemarks.isBlank()) {
        cancelReasonDialog?.dismiss()
        // Clearing the field fires afterTextChanged with empty text, which disables submit again
        // for the next opening.
        editTextReason?.text?.clear()
        // The leave is read from the view model at click time, not captured when the dialog
        // opened.
        cancelLeaveApplication(listViewModel.upcomingLeaveToBeCancel.value, strRemarks)
      }
    })

    btnReasonCancel?.setOnClickListener(View.OnClickListener {
      // The typed reason is not cleared here, so it is still there if the dialog reopens.
      cancelReasonDialog?.dismiss()
    })
  }

  private fun cancelLeaveApplication(l: Leave?, remark: String) {
    if (l != null) {
      // A leave with a null id does nothing: no progress dialog and no message.
      l.id?.let {
        cancelLeaveDialog?.show()
        // observeOn places both callbacks on the main thread, so the runOnUiThread blocks there
        // run immediately.
        val disposable = listViewModel.cancelLeave(l.id!!.toInt(), remark).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ isCancelled ->
          activity?.runOnUiThread {
            cancelLeaveDialog?.dismiss()
          }
          if (isCancelled) {
            listViewModel.removeUpcoming(l)
            // Runs only on a true result; a false result keeps the leave and shows an error dialog
            // instead.
            listViewModel.updateDashboardSummaryData(1)
          }
          else
            showGenericDialog("Unable to cancel leave at the moment, please try again.","Error")
        }, { error ->
          activity?.runOnUiThread {
            cancelLeaveDialog?.dismiss()
            showGenericDialog(error.localizedMessage ?: "Unable to cancel leave at the moment, please try again.","Error")
          }
        })

        compositeDisposable.add(disposable)
      }
    } else {
      // Shown with an empty title.
      showGenericDialog("No leave selected, please restart leave module and try again","")
    }
  }




  private fun fetchData(){
    val disposable = listViewModel.getUpcomingLeaveList()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribe({ leaveList ->
      if (leaveList.isNullOrEmpty()) {
        activity?.runOnUiThread {
          spinKitView.visibility = View.GONE
          txtEmptyList.text = "No upcoming leaves"
          txtEmptyList.visibility = View.VISIBLE
          recyclerView?.visibility = View.INVISIBLE
        }
      }
      else{
       activity?.runOnUiThread {
          spinKitView.visibility = View.GONE
          recyclerView?.visibility = View.VISIBLE
        }
        // The observer registered in onViewCreated picks this up and calls updateList.
        listViewModel.upcomingLeaves.postValue(leaveList)
      }
    }, {
      error ->
      activity?.runOnUiThread {
        spinKitView.visibility = View.GONE
        txtEmptyList.visibility = View.VISIBLE
        // If the error has no localized message, the label is set to null and shows no text.
        txtEmptyList.text = error.localizedMessage
        recyclerView?.visibility = View.INVISIBLE
      }
    })
    compositeDisposable.add(disposable)
  }


  override fun onDestroyView() {
    // clear() rather than dispose() leaves the container usable, so a recreated view can add new
    // subscriptions to it.
    compositeDisposable.clear()
    super.onDestroyView()
  }

  private fun showGenericDialog(msg: String, title: String) {
    DialogService().genericDialog(activity, title, msg).setPositiveButton("Ok") { dialogInterface, i -> dialogInterface.dismiss() }.show()
  }

  private fun updateList(list: List<Leave>) {
    // Replaces the adapter on every emission rather than updating the existing one, passing the
    // shared view model and the "upcoming" tag.
    rvAdapter = LeaveListGenericRvAdapter(list,listViewModel,"upcoming")
    recyclerView?.adapter = rvAdapter
    rvAdapter?.notifyDataSetChanged()
  }
}

/*
 * Shows a full-screen dialog that lists leave types and closes itself once a selection event
 * arrives. onCreateView takes the activity-scoped LeaveAppViewModel, fills the list adapter from
 * its dummyLeaveTypeList, subscribes to StaffSearchEventBus and reads that channel in a coroutine.
 * Each event received is posted to the view model's leaveType, after which the channel is
 * cancelled and the dialog is dismissed on the UI thread. onDestroyView also cancels the channel,
 * so the reading loop ends when the view goes away.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.leave.StaffSearchEventBus
import my.solvovio.earlyedition.viewmodel.leave.LeaveAppViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [LeaveTypeListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class LeaveTypeListFragment : DialogFragment() {
    lateinit var rvLeaveTypelist: RecyclerView
    lateinit var adapter: LeaveStaffListAdapter
    private lateinit var viewModel: LeaveAppViewModel
    private var channel: ReceiveChannel<Any?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be in place before the dialog is built, which happens after onCreate,
        // so that the full-screen theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.Theme_App_Dialog_FullScreen)
        super.onCreate(savedInstanceState)

        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_leave_type_list, container, false)
        activity?.let {
            // Scoping the model to the activity means the chosen leaveType is seen by any other
            // screen that gets the model from the same activity.
            viewModel = ViewModelProviders.of(it).get(LeaveAppViewModel::class.java)
        }
        // This must run before dummyLeaveTypeList is handed to the adapter below.
        viewModel.addDummyLeaveTypeList()
        rvLeaveTypelist = view.findViewById(R.id.rv_leave_type_list)
        rvLeaveTypelist.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)

        adapter = LeaveStaffListAdapter()
        adapter.addItems(viewModel.dummyLeaveTypeList)
        rvLeaveTypelist.adapter = adapter

        channel = StaffSearchEventBus.subscribe()
        // The for loop suspends between events and ends when the channel is cancelled. GlobalScope
        // runs it off the main thread, which is why setLeaveType uses postValue and runOnUiThread.
        GlobalScope.launch {
            when (channel != null) {
                true -> {
                    for (event in channel!!) {
                        setLeaveType(event as String)
                    }
                }
                false -> {}
            }
        }

        return view
    }

    private fun setLeaveType(type : String) {
        // postValue is needed because this runs on a background thread, where setValue would
        // throw.
        viewModel.leaveType.postValue(type)
        channel?.cancel()
        // The isAdded check stops dismiss from running on a fragment that has already been
        // detached by the time the UI thread gets to it.
        activity?.runOnUiThread { if (isAdded) dismiss() }
    }

    override fun onDestroyView() {
        // Cancelling here ends the background loop, so it does not outlive the view if no
        // selection was made.
        channel?.cancel()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            LeaveTypeListFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}

/*
 * Lists Leave records in leave_list_item rows, lets the user pick at most one, and offers a cancel
 * button on the picked row. The list, view model and type string are fixed at construction.
 * Tapping a row toggles the selected flag on the Leave objects themselves, then redraws every row.
 * Each bind shows the cancel button only when its Leave is selected. The cancel button sends the
 * leave to one of two view-model streams, chosen by whether the type is "upcoming".
 */
package my.solvovio.earlyedition.view.leave.dashboard.leavelist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel

class LeaveListGenericRvAdapter(
    leaveList : List<Leave>,
    viewModel: LeaveDataViewModel,
    type: String
) : RecyclerView.Adapter<LeaveListGenericRvAdapter.ViewHolder>() {

    /**
     * The passed list is held directly, so selection flags are written into the caller's Leave
     * objects.
     */
    private var leaves : List<Leave> = leaveList
    private var vm = viewModel
    /**
     * Matched against "upcoming" ignoring case when a cancel is requested.
     */
    private var lType = type

    override fun getItemCount(): Int {
        return leaves.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, p1: Int) {
        val shortFormat = AppConstant.DATE_SHORT_FORMATTER
        val dateFormat = AppConstant.DATE_ONLY_FORMATTER
        val monthFormat = AppConstant.MONTH_ONLY_FORMATTER

        viewHolder.leaveType.text = leaves[p1].leaveType
        val reason = leaves[p1].reason ?: ""
        if (!reason.isBlank()){
            viewHolder.leaveDesc.text = reason
        } else {
            viewHolder.leaveDesc.text = "Reason not stated"
        }

        val approver = leaves[p1].approver ?: ""
        if (!approver.isBlank()){
            viewHolder.txtLeaveApproverName.visibility = View.VISIBLE
            viewHolder.txtLeaveApproverName.text = "Approver : $approver"
        } else {
            viewHolder.txtLeaveApproverName.visibility = View.GONE
        }

        // A null duration counts as 0: 3 gives "3 Days", and 1 or null give "1 Day" or "0 Day".
        if (leaves[p1].duration ?: 0 > 1){
            viewHolder.totalDuration.text = leaves[p1].duration.toString() +" Days"
        } else {
            viewHolder.totalDuration.text = (leaves[p1].duration ?: 0).toString() +" Day"
        }

        // Single-day leave shows only the end date
        if (leaves[p1].startDate == leaves[p1].endDate ){
            viewHolder.fromDate.visibility = View.GONE
            viewHolder.fromMonth.visibility = View.GONE
            viewHolder.lineView.visibility = View.GONE
            viewHolder.tillDate.text = dateFormat.format(leaves[p1].endDate)
            viewHolder.tillMonth.text = monthFormat.format(leaves[p1].endDate)
        } else {
            viewHolder.fromDate.visibility = View.VISIBLE
            viewHolder.fromMonth.visibility = View.VISIBLE
            viewHolder.lineView.visibility = View.VISIBLE
            viewHolder.fromDate.text = dateFormat.format(leaves[p1].startDate)
            viewHolder.tillDate.text = dateFormat.format(leaves[p1].endDate)

            viewHolder.fromMonth.text = monthFormat.format(leaves[p1].startDate)
            viewHolder.tillMonth.text = monthFormat.format(leaves[p1].endDate)
        }

        viewHolder.createdDate.text = shortFormat.format(leaves[p1].applyDate)

        // Even positions get the tinted background and odd positions get white.
        if (p1 % 2 == 0){
            viewHolder.itemParent.setBackgroundColor(Color.parseColor("#FAF7FD"))
        } else {
            viewHolder.itemParent.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // Tapping toggles selection; at most one leave is selected at a time
        viewHolder.itemParent.setOnClickListener {
            // With three rows and row 1 selected, tapping row 2 clears all flags and selects row
            // 2. Tapping row 2 again leaves nothing selected.
            if (leaves[p1].selected){
                leaves[p1].selected = false
            } else {
                for (x in leaves) x.selected = false
                leaves[p1].selected = true
            }

            // Every row is rebound, so the previously selected row hides its cancel button on this
            // pass.
            notifyDataSetChanged()
        }

        // Button visibility follows the flag on each bind, which keeps recycled rows consistent.
        if (leaves[p1].selected){
            viewHolder.btnCancelApp.visibility = View.VISIBLE
        } else {
            viewHolder.btnCancelApp.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        // One row layout is used and the view type is ignored. The RecyclerView attaches the
        // inflated row.
        val view = LayoutInflater.from(p0.context).inflate(R.layout.leave_list_item, p0, false)
        return ViewHolder(view)
    }

    /**
     * Declared inner so the click handler can reach the adapter's list, view model and type.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var itemParent: FrameLayout = view.findViewById(R.id.leave_item_parent)
        var totalDuration = view.findViewById<TextView>(R.id.txt_leave_duration)
        var leaveType = view.findViewById<TextView>(R.id.txt_leave_title)
        var leaveDesc = view.findViewById<TextView>(R.id.txt_leave_item_desc)
        var txtLeaveApproverName = view.findViewById<TextView>(R.id.txt_leave_approver_name)

        var fromDate = view.findViewById<TextView>(R.id.txt_leave_from_date)
        var tillDate = view.findViewById<TextView>(R.id.txt_leave_till_date)

        var fromMonth = view.findViewById<TextView>(R.id.txt_leave_from_month)
        var tillMonth = view.findViewById<TextView>(R.id.txt_leave_till_month)
        var createdDate = view.findViewById<TextView>(R.id.txt_leave_created_date)
        var btnCancelApp = view.findViewById<Button>(R.id.btn_leave_cancel_app)
        var lineView = view.findViewById<View>(R.id.view4)

        /**
         * Registered once per holder, unlike the row click listener, which is set again on every
         * bind.
         */
        init {
            // Upcoming leaves go to their own cancellation stream
            btnCancelApp.setOnClickListener {
               // The position is read at click time. getOrNull turns a stale or -1 position into a
               // silent no-op.
               val leave = leaves.getOrNull(this.adapterPosition) ?: return@setOnClickListener
               // Only a type equal to "upcoming", ignoring case, uses upcomingLeaveToBeCancel.
               // Every other type falls through to leaveToBeCancel.
               if (lType.equals("upcoming",true)) vm.upcomingLeaveToBeCancel.postValue(leave)
                else vm.leaveToBeCancel.postValue(leave)


            }
        }
    }
}

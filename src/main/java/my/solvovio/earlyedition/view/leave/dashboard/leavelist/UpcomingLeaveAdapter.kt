/*
 * Shows a list of Leave records as rows of leave_list_item in a RecyclerView. onCreateViewHolder
 * inflates a row, and ViewHolder looks up its child views once. onBindViewHolder then fills those
 * views for one position. It formats dates with shared AppConstant formatters, hides the
 * start-date views for single-day leave, stripes rows by position and colours the leave-type
 * label. The list is kept by reference, so item count follows the caller's later edits to it.
 */
package my.solvovio.earlyedition.view.leave.dashboard.leavelist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.util.AppConstant

class UpcomingLeaveAdapter(leaveList: MutableList<Leave>): RecyclerView.Adapter<UpcomingLeaveAdapter.ViewHolder>() {

    /**
     * This is the list passed to the constructor, not a copy; getItemCount and onBindViewHolder
     * read it directly.
     */
    private var leaves: MutableList<Leave>

    init {
        leaves = leaveList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.leave_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = leaves.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val sdf = AppConstant.DATE_FRIENDLY_FORMATTER_V2
        val dayOnly = AppConstant.DATE_ONLY_FORMATTER
        val monthOnly = AppConstant.MONTH_ONLY_FORMATTER

        viewHolder.leaveType.text = leaves[position].leaveType
        viewHolder.leaveDesc.text = leaves[position].reason
        // A null duration counts as 0, so only values above 1 take the plural: 3 gives "3 Days",
        // while 1 gives "1 Day" and null gives "0 Day".
        if((leaves[position].duration ?: 0) > 1){
            viewHolder.totalDuration.text = "${leaves[position].duration} Days"
        }else{
            viewHolder.totalDuration.text = "${leaves[position].duration ?: 0} Day"
        }

        // Single-day leave: only the end date is shown
        if(leaves[position].startDate == leaves[position].endDate ){
            viewHolder.fromDate.visibility = View.GONE
            viewHolder.fromMonth.visibility = View.GONE
            viewHolder.lineView.visibility = View.GONE
            viewHolder.tillDate.text = dayOnly.format(leaves[position].endDate)
            viewHolder.tillMonth.text = monthOnly.format(leaves[position].endDate)
        }else {
            // Rows are recycled, so visibility is reset here; otherwise a row last used for a
            // single-day leave would keep its start-date views hidden.
            viewHolder.fromDate.visibility = View.VISIBLE
            viewHolder.fromMonth.visibility = View.VISIBLE
            viewHolder.lineView.visibility = View.VISIBLE
            viewHolder.fromDate.text = dayOnly.format(leaves[position].startDate)
            viewHolder.tillDate.text = dayOnly.format(leaves[position].endDate)
            viewHolder.fromMonth.text = monthOnly.format(leaves[position].startDate)
            viewHolder.tillMonth.text = monthOnly.format(leaves[position].endDate)
        }
        viewHolder.createdDate.text = sdf.format(leaves[position].applyDate)
        // Even positions get the tinted background and odd ones white; both branches set it so a
        // recycled row never keeps the other stripe.
        if(position % 2 == 0){
            viewHolder.itemParent.setBackgroundColor(Color.parseColor("#FAF7FD"))
        }else{
            viewHolder.itemParent.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // This is exact string matching, so any other leaveType, including null or different
        // casing, gets the third colour.
        if(leaves[position].leaveType == "Annual Leave"){
            viewHolder.leaveType.setTextColor(Color.parseColor("#FD6592"))
        }else if(leaves[position].leaveType == "Sick Leave") {
            viewHolder.leaveType.setTextColor(Color.parseColor("#FF971D"))
        }else{
            viewHolder.leaveType.setTextColor(Color.parseColor("#84A0FF"))
        }
    }




    /**
     * The child views are found once per created row, so binding does not search the view tree
     * again.
     */
    inner class ViewHolder(view:View): RecyclerView.ViewHolder(view) {
        var itemParent: FrameLayout = view.findViewById(R.id.leave_item_parent)
        var totalDuration = view.findViewById<TextView>(R.id.txt_leave_duration)
        var leaveType = view.findViewById<TextView>(R.id.txt_leave_title)
        var leaveDesc = view.findViewById<TextView>(R.id.txt_leave_item_desc)
        var fromDate = view.findViewById<TextView>(R.id.txt_leave_from_date)
        var tillDate = view.findViewById<TextView>(R.id.txt_leave_till_date)
        var fromMonth = view.findViewById<TextView>(R.id.txt_leave_from_month)
        var tillMonth = view.findViewById<TextView>(R.id.txt_leave_till_month)
        var createdDate = view.findViewById<TextView>(R.id.txt_leave_created_date)
        var lineView = view.findViewById<View>(R.id.view4)
    }



}

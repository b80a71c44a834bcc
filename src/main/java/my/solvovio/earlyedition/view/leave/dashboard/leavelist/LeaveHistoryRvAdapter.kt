/*
 * Shows a read-only history of Leave records as RecyclerView rows built from
 * leave_history_list_item, with no click handling. addItems swaps in the backing list,
 * getItemCount reports its size, and onBindViewHolder fills one row's text, visibility and
 * background from the Leave at that position. Rows are recycled, so each bind sets every optional
 * view to VISIBLE or GONE. That keeps a previous record's issuer, approver, date range, remark or
 * status from showing through. The status badge is hidden before the status is checked, so a null
 * status shows neither the approved icon nor the status text.
 */
package my.solvovio.earlyedition.view.leave.dashboard.leavelist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.util.AppConstant

class LeaveHistoryRvAdapter : RecyclerView.Adapter<LeaveHistoryRvAdapter.ViewHolder>() {
    private var leaves : List<Leave> = ArrayList()
    /**
     * Compared with Leave.status ignoring case, so "rejected" and "REJECTED" both pick the reject
     * badge.
     */
    private val rejected = "Rejected"
    private val inProcess = "In Process"
    private val approved = "Approved"

    /**
     * Only the reference is replaced. The RecyclerView redraws with the new items only once the
     * caller triggers a notify.
     */
    fun addItems(items : List<Leave>){
        this.leaves = items
    }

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

        // Only the issuer decides whether this line shows. With issuer "Clinic A" and a null
        // number, the text becomes "Clinic A ()".
        val medCertIssuedBy = leaves[p1].medCertIssuedBy ?: ""
        val medCertNo = leaves[p1].medCertNo ?: ""

        if (!medCertIssuedBy.isBlank()){
            viewHolder.txtIssuedBy.text = "$medCertIssuedBy ($medCertNo)"
            viewHolder.txtIssuedBy.visibility = View.VISIBLE
         } else {
            viewHolder.txtIssuedBy.visibility = View.GONE
        }


        val approver = leaves[p1].approver ?: ""
        if (!approver.isBlank()){
            viewHolder.txtLeaveApproverName.visibility = View.VISIBLE
            viewHolder.txtLeaveApproverName.text = "Approver : $approver"
        } else {
            viewHolder.txtLeaveApproverName.visibility = View.GONE
        }

        // Elvis binds tighter than the comparison, so a null duration counts as 0. A duration of 3
        // gives "3 Days", while 1, 0 or null give "1 Day", "0 Day" and "0 Day".
        if (leaves[p1].duration ?: 0 > 1){
            viewHolder.totalDuration.text = leaves[p1].duration.toString() +" Days"
        } else {
            viewHolder.totalDuration.text = (leaves[p1].duration ?: 0).toString() +" Day"
        }

        // Single-day leave shows only the end date
        if (leaves[p1].startDate == leaves[p1].endDate ){
            // The start date, start month and the connecting line are hidden together. The else
            // branch must show all three again for recycled rows.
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

        // The apply date uses the short format, separate from the day and month split used for the
        // leave range.
        viewHolder.createdDate.text = shortFormat.format(leaves[p1].applyDate)

        // Colours alternate by adapter position: even rows get the tinted colour and odd rows get
        // white.
        if (p1 % 2 == 0){
            viewHolder.itemParent.setBackgroundColor(Color.parseColor("#FAF7FD"))
        } else {
            viewHolder.itemParent.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // The remark appears in the reject-reason area whenever it is non-blank, whatever the
        // status is.
        val remark = leaves[p1].remark ?: ""
        if (!remark.isBlank()){
            viewHolder.remarkWrapper.visibility = View.VISIBLE
            viewHolder.txtRejectReason.text = remark
        }else {
            viewHolder.remarkWrapper.visibility = View.GONE
        }

        // Both badges are cleared first, so a null status, which skips the let block, leaves the
        // row with no status badge at all.
        viewHolder.imgApproved.visibility = View.GONE
        viewHolder.txtLeaveStatus.visibility = View.GONE
        leaves[p1].status?.let {
            when{
                // An approved leave shows only the icon and no text.
                it.equals(approved,true) -> {
                    viewHolder.imgApproved.visibility = View.VISIBLE
                    viewHolder.txtLeaveStatus.visibility = View.GONE
                }
                it.equals(rejected,true) -> {
                    viewHolder.imgApproved.visibility = View.GONE
                    // A rejected leave shows the status text as stored, on the reject background.
                    viewHolder.txtLeaveStatus.background = ContextCompat.getDrawable(viewHolder.txtLeaveStatus.context, R.drawable.sub_leave_reject_status_bg)
                    viewHolder.txtLeaveStatus.visibility = View.VISIBLE
                    viewHolder.txtLeaveStatus.text = it

                }
                else -> {
                    // Any other non-null status, such as "In Process", uses the neutral status
                    // background.
                    viewHolder.imgApproved.visibility = View.GONE
                    viewHolder.txtLeaveStatus.background = ContextCompat.getDrawable(viewHolder.txtLeaveStatus.context, R.drawable.sub_leave_status_bg)
                    viewHolder.txtLeaveStatus.visibility = View.VISIBLE
                    viewHolder.txtLeaveStatus.text = it

                }
            }
        }


    }

    /**
     * There is only one row type, so the view type is ignored. attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(p0.context).inflate(R.layout.leave_history_list_item, p0, false)
        return ViewHolder(view)
    }

    /**
     * Each view is looked up once per inflated row, so every later bind reuses these references.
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
        var lineView = view.findViewById<View>(R.id.view4)
        var imgApproved = view.findViewById<ImageView>(R.id.img_status_approved)
        var txtLeaveStatus = view.findViewById<TextView>(R.id.txt_leave_status)
        var txtRejectReason = view.findViewById<TextView>(R.id.txt_leave_reject_reason)
        var remarkWrapper = view.findViewById<LinearLayout>(R.id.history_remark_wrapper)
        var txtIssuedBy = view.findViewById<TextView>(R.id.txt_issued_by)
    }


}

/*
 * Binds a fixed list of StaffLeaveDetail records to RecyclerView rows, one leave request per row.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up its views once.
 * onBindViewHolder then fills those views for the record at the given position: it alternates row
 * colours, formats dates through the AppConstant formatters and chooses which status views to
 * show. Holders are recycled, so every optional view is explicitly shown or hidden on each bind,
 * not only when it applies. The list is taken at construction and nothing here replaces it.
 */
package my.solvovio.earlyedition.view.leave.subordinates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.StaffLeaveDetail
import my.solvovio.earlyedition.util.AppConstant

class SubordinateLeaveListAdapter(
    leaveList:List<StaffLeaveDetail>)
    : RecyclerView.Adapter<SubordinateLeaveListAdapter.ViewHolder>() {

    /**
     * Held by reference and read by getItemCount and onBindViewHolder; the adapter has no method
     * to swap or change it.
     */
    val leaves: List<StaffLeaveDetail>
    /**
     * Status labels are matched case-insensitively against leave.status, so "APPROVED" also counts
     * as approved; any other non-null status takes the default branch.
     */
    private val rejected = "Rejected"
    private val inProcess = "In Process"
    private val approved = "Approved"

    init{
        leaves = leaveList
    }

    //create View Holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubordinateLeaveListAdapter.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            //inflate the custom layout
            R.layout.sub_leave_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return leaves.size
    }

    override fun onBindViewHolder(vh: SubordinateLeaveListAdapter.ViewHolder, position: Int) {

        //set background colour
        if(position % 2 == 0){
            // Even positions (0, 2, 4…) get leave_blue_font and odd positions get
            // leave_fade_purple_3, so neighbouring rows alternate. Both branches set a colour, so
            // a recycled holder never keeps the wrong one.
            vh.subItemWrapper.setBackgroundColor(ContextCompat.getColor(vh.subItemWrapper.context, R.color.leave_blue_font))
        }else{
            vh.subItemWrapper.setBackgroundColor(ContextCompat.getColor(vh.subItemWrapper.context, R.color.leave_fade_purple_3))
        }


        val leave = leaves[position]

        // A null duration shows as "0 Day". Only values above 1 take the plural, so 0 and 1 both
        // read "Day" and 2 reads "2 Days".
        val duration = leave.duration ?: 0
        vh.txtLeaveDuration.text = if(duration > 1) {
            "$duration Days"
        }else{
            "$duration Day"
        }
        vh.txtSubLeaveTitle.text = leave.leaveType.toString()
        // orEmpty turns a null reason into "", so null, empty and whitespace-only reasons all show
        // the fallback text.
        if(leave.reason.orEmpty().isNotBlank()){
            vh.txtSubLeaveDesc.text = leave.reason
        }else{
            vh.txtSubLeaveDesc.text = "Reason not stated"
        }
        // The whole remark container is hidden, not just its text, when the remark is null or
        // blank.
        if(leave.remark.orEmpty().isNotBlank()){
            vh.remarkWrapper.visibility = View.VISIBLE
            vh.txtRemark.text = leave.remark
        }else{
            vh.remarkWrapper.visibility = View.GONE

        }
        // A null approver becomes "", so the blank check also hides the label when there is no
        // approver.
        val approver = leave.approver ?: ""
        if(approver.isNotBlank()){
            vh.txtApprover.visibility = View.VISIBLE
            vh.txtApprover.text = "Approver : $approver"
        }else{
            vh.txtApprover.visibility = View.GONE
        }

        val shortFormat = AppConstant.DATE_SHORT_FORMATTER
        val dateFormat = AppConstant.DATE_ONLY_FORMATTER
        val monthFormat = AppConstant.MONTH_ONLY_FORMATTER
        val yearFormat = AppConstant.YEAR_ONLY_FORMATTER

        // On a single-day leave the start date, month and divider are hidden and only the end date
        // shows. Otherwise both ends are shown and made visible again, in case a recycled holder
        // hid them.
        if(leave.startDate == leave.endDate){
            vh.txtLeaveFromDate.visibility = View.GONE
            vh.txtLeaveFromMonth.visibility = View.GONE
            vh.lineView.visibility = View.GONE
            vh.txtLeaveTillDate.text = dateFormat.format(leave.endDate)
            vh.txtLeaveTillMonth.text = monthFormat.format(leave.endDate)
        }else{
            vh.txtLeaveFromDate.visibility = View.VISIBLE
            vh.txtLeaveFromMonth.visibility = View.VISIBLE
            vh.lineView.visibility = View.VISIBLE
            vh.txtLeaveFromDate.text = dateFormat.format(leave.startDate)
            vh.txtLeaveFromMonth.text = monthFormat.format(leave.startDate)
            vh.txtLeaveTillDate.text = dateFormat.format(leave.endDate)
            vh.txtLeaveTillMonth.text = monthFormat.format(leave.endDate)
        }

        // The year comes from the start date only, so a leave running from December into January
        // shows the starting year.
        vh.txtYearDisplay.text = yearFormat.format(leave.startDate)
        // The timestamp line shows when the leave was applied for, not when it starts.
        vh.txtSubLeaveTimestamp.text = shortFormat.format(leave.applyDate)

        // Both views are hidden first, because recycled holders keep the previous row's
        // visibility, so a null status shows neither; each branch shows its own.
        vh.imgApprovedStatus.visibility = View.GONE
        vh.txtLeaveStatus.visibility = View.GONE
        leave.status?.let { status ->
            if (status.equals(approved, ignoreCase = true)) {
                vh.imgApprovedStatus.visibility = View.VISIBLE
                vh.txtLeaveStatus.visibility = View.GONE
            } else {
                // Rejected rows get the reject background and every other status gets
                // sub_leave_status_bg. The drawable is reassigned in both branches because a
                // recycled holder may still carry the other one. The raw status text is shown as
                // received.
                if (status.equals(rejected, ignoreCase = true)) {
                    vh.imgApprovedStatus.visibility = View.GONE
                    vh.txtLeaveStatus.background = ContextCompat.getDrawable(
                        vh.txtLeaveStatus.context,
                        R.drawable.sub_leave_reject_status_bg
                    )
                    vh.txtLeaveStatus.visibility = View.VISIBLE
                    vh.txtLeaveStatus.text = status
                } else {
                    vh.imgApprovedStatus.visibility = View.GONE
                    vh.txtLeaveStatus.background = ContextCompat.getDrawable(
                        vh.txtLeaveStatus.context,
                        R.drawable.sub_leave_status_bg
                    )
                    vh.txtLeaveStatus.visibility = View.VISIBLE
                    vh.txtLeaveStatus.text = status
                }

            }
        }
    }

    /**
     * Nested rather than inner, so it holds no adapter reference. Each view is found once per
     * inflated row, and binds reuse the stored references.
     */
    class ViewHolder(v:View) : RecyclerView.ViewHolder(v){
        var subItemWrapper:ConstraintLayout = v.findViewById(R.id.sub_item_wrapper)
        var imgApprovedStatus:ImageView = v.findViewById(R.id.img_status_approved)
        var txtLeaveDuration:TextView = v.findViewById(R.id.txt_sub_leave_days)
        var txtLeaveStatus:TextView = v.findViewById(R.id.txt_sub_leave_status)
        var txtSubLeaveTitle:TextView = v.findViewById(R.id.txt_sub_leave_title)
        var txtSubLeaveDesc:TextView = v.findViewById(R.id.txt_sub_leave_reason)
        var txtLeaveTillDate:TextView = v.findViewById(R.id.txt_leave_till_date)
        var txtLeaveTillMonth:TextView = v.findViewById(R.id.txt_leave_till_month)
        /**
         * The divider between the start and end dates; it is hidden together with the start date
         * for single-day leaves.
         */
        var lineView:View = v.findViewById(R.id.view4)
        var txtLeaveFromDate:TextView = v.findViewById(R.id.txt_leave_from_date)
        var txtLeaveFromMonth:TextView = v.findViewById(R.id.txt_leave_from_month)
        var txtSubLeaveTimestamp:TextView = v.findViewById(R.id.txt_sub_leave_timestamp)
        var txtYearDisplay:TextView = v.findViewById(R.id.txt_year_display)
        var remarkWrapper:LinearLayout = v.findViewById(R.id.sub_history_remark_wrapper)
        var txtRemark:TextView = v.findViewById(R.id.txt_leave_remark)
        var txtApprover:TextView = v.findViewById(R.id.txt_sub_detail_leave_approver)
    }

}

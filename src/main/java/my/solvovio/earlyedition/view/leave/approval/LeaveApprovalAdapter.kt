/*
 * Shows pending leave applications as cards with the leave type, the applicant, the reason, the
 * apply time, the duration and the date range, and reports taps on the avatar to
 * LeaveDataViewModel. A tap posts a Bundle holding the row's position and the application's id to
 * selectedApproval, and whatever observes that LiveData decides what to do next. Binding picks
 * between a single-day date layout and a range layout. It also picks between a selected look
 * (purple background, selected icon) and a normal look (white background, applicant photo), based
 * on each item's isChecked.
 */
package my.solvovio.earlyedition.view.leave.approval

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.ybq.android.spinkit.SpinKitView

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.PendingApprovalLeave
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel

class LeaveApprovalAdapter(leaveApplications: List<PendingApprovalLeave>, viewModel : LeaveDataViewModel)
    : RecyclerView.Adapter<LeaveApprovalAdapter.ViewHolder>(){
    private var leaveApps : List<PendingApprovalLeave> = leaveApplications
    private var vm = viewModel

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var spinkitView : SpinKitView = v.findViewById(R.id.approve_process_progress)
        var pendingAppCard : ConstraintLayout = v.findViewById(R.id.pending_appr_card)
        var imgAvatar : ImageView = v.findViewById(R.id.img_p_approval_avatar)
        var cardView : CardView = v.findViewById(R.id.cardview_approval_item)
        var totalDay : TextView = v.findViewById(R.id.txt_p_approve_total_day)
        var txtLeaveType : TextView = v.findViewById(R.id.txt_p_approve_type)
        var txtApplicatorName : TextView = v.findViewById(R.id.txt_p_approve_name)
        var txtReason : TextView = v.findViewById(R.id.txt_p_approve_reason)
        var txtApplicationTimeStamp : TextView = v.findViewById(R.id.txt_p_approve_datetime)
        var txtFromDate : TextView = v.findViewById(R.id.txt_leave_from_date)
        var txtFromMonth : TextView = v.findViewById(R.id.txt_leave_from_month)
        var txtTillDate : TextView = v.findViewById(R.id.txt_leave_till_date)
        var txtTillMonth : TextView = v.findViewById(R.id.txt_leave_till_month)
        var lineView : View = v.findViewById(R.id.view4)

        init {
            imgAvatar.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val bundle = Bundle()
                    bundle.putInt("ADAPTER_POS", pos)
                    // A null id is sent as -1, so any observer must treat -1 as "no id".
                    bundle.putInt("ID", leaveApps[pos].id?.toInt() ?: -1)
                    // postValue delivers on the main thread later. If two taps come in before it
                    // runs, observers get only the last Bundle.
                    vm.selectedApproval.postValue(bundle)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pending_approval_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return leaveApps.size
    }

    override fun onBindViewHolder(vh: ViewHolder, pos: Int) {
        val leave = leaveApps[pos]
        val appTimeStampFormat = AppConstant.DATE_FRIENDLY_FORMATTER_V2
        val dateFormat = AppConstant.DATE_ONLY_FORMATTER
        val monthFormat = AppConstant.MONTH_ONLY_FORMATTER
        // A null duration is shown as 0. Examples: 0 gives "0 Day", 1 gives "1 Day", and 2 gives
        // "2 Days".
        val leaveDuration = leave.duration ?: 0
        vh.totalDay.text = when (leaveDuration > 1) {
            true -> "$leaveDuration Days"
            false -> "$leaveDuration Day"
        }
        vh.txtLeaveType.text = leave.leaveType
        vh.txtApplicatorName.text = leave.applicantName
        vh.txtReason.text = leave.reason
        vh.txtApplicationTimeStamp.text = appTimeStampFormat.format(leave.applyDate)
        // When the start date equals the end date, the card shows only the till date and month,
        // and the from fields and the dividing line are hidden.
        if (leave.startDate == leave.endDate) {
            // INVISIBLE keeps the hidden views' space, so the till fields stay in the same place
            // as on range cards.
            vh.txtFromDate.visibility = View.INVISIBLE
            vh.txtFromMonth.visibility = View.INVISIBLE
            vh.lineView.visibility = View.INVISIBLE
            vh.txtTillDate.text = dateFormat.format(leave.endDate)
            vh.txtTillMonth.text = monthFormat.format(leave.endDate)
        } else {
            // Views are reused across rows, so this branch must make visible again whatever a
            // single-day row hid earlier.
            vh.txtFromDate.visibility = View.VISIBLE
            vh.txtFromMonth.visibility = View.VISIBLE
            vh.lineView.visibility = View.VISIBLE
            vh.txtFromDate.text = dateFormat.format(leave.startDate)
            vh.txtFromMonth.text = monthFormat.format(leave.startDate)
            vh.txtTillDate.text = dateFormat.format(leave.endDate)
            vh.txtTillMonth.text = monthFormat.format(leave.endDate)
        }

        // Any value other than true takes the normal look. Both branches set the background and
        // the image, so a reused holder never keeps the look of the row it showed before.
        when (leave.isChecked) {
            true -> {
                vh.cardView.setBackgroundColor(
                    ContextCompat.getColor(
                        vh.cardView.context,
                        R.color.leave_fade_purple
                    )
                )
                // Selected rows show a fixed icon in place of the applicant's photo, cropped to a
                // circle like the photo.
                Glide.with(vh.imgAvatar.context)
                    .load(R.drawable.ic_leave_selected)
                    .error(R.drawable.no_image)
                    .apply(RequestOptions().circleCrop())
                    .into(vh.imgAvatar)
            }

            else -> {
                vh.cardView.setBackgroundColor(ContextCompat.getColor(vh.cardView.context, R.color.white))

                // The placeholder shows while the URL loads, and the error drawable replaces it if
                // the load fails.
                Glide.with(vh.imgAvatar.context)
                    .load(leave.applicantImageUrl)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .apply(RequestOptions().circleCrop())
                    .into(vh.imgAvatar)
                Log.i("ctok", "jak")
            }
        }
    }
}

/*
 * Binds a fixed list of LeaveType items to rows showing each item's leaveType text. Tapping a
 * row's title passes that item to the view model's setLeaveType. The list and the view model are
 * set at construction, and the adapter holds no other state.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.LeaveType
import my.solvovio.earlyedition.viewmodel.leave.LeaveAppViewModel

class LeaveTypeRvAdapter(leaveTypeList : List<LeaveType>, vm : LeaveAppViewModel)
    :RecyclerView.Adapter<LeaveTypeRvAdapter.ViewHolder>() {
    val leaveTypes = leaveTypeList
    val viewModel = vm

    /**
     * The holder is inner so that its click listener can reach the adapter's leaveTypes and
     * viewModel.
     */
    inner class ViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        val txtTitle : TextView = view.findViewById<TextView>(R.id.txt_support_category_name)

        init {
            txtTitle.setOnClickListener {
                // The position is read when the click happens, not at bind time, so it still
                // matches after items move. It is NO_POSITION while a row is being removed or laid
                // out, and the guard stops that value being used as a list index.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) viewModel.setLeaveType(leaveTypes[pos])
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.support_category_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return leaveTypes.size
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        vh.run {
            // The row text is the item's leaveType converted with toString.
            txtTitle.text = leaveTypes[position].leaveType.toString()
        }
    }
}

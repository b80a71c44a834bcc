/*
 * Shows a list of names, one TextView per row. A click does not call back into the owner: it
 * publishes the row's name on StaffSearchEventBus, so every subscriber, such as the search dialog,
 * receives it.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.leave.StaffSearchEventBus

class LeaveStaffListAdapter:RecyclerView.Adapter<LeaveStaffListAdapter.ViewHolder>() {
    private var names:List<String> = ArrayList()

    fun addItems(items:List<String>){
        // Keeps the given list itself and sends no change notification, so the caller must notify
        // the adapter.
        names = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.staff_name_item, parent, false)
        return ViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return names.size
    }

    override fun onBindViewHolder(vh: ViewHolder, pos: Int) {
        vh.txtName.text = names[pos]
    }

    inner class ViewHolder(v:View):RecyclerView.ViewHolder(v){
        var txtName: TextView = v.findViewById(R.id.txt_leave_item_staff_name)

        init {
            txtName.setOnClickListener {
                // Sends the name for the row's current position to every bus subscriber.
                val pos = adapterPosition
                // adapterPosition is NO_POSITION while a row is being removed or has no layout
                // yet, so clicks in that state are ignored.
                if (pos != RecyclerView.NO_POSITION) StaffSearchEventBus.send(names[pos])
            }
        }
    }
}

/*
 * Shows panel clinic names in a RecyclerView and reports a tapped clinic through
 * StaffSearchEventBus. addItems swaps in the caller's list without notifying, so callers must call
 * notifyDataSetChanged afterwards. Each row reuses the staff name item layout, and the click
 * handler looks up the clinic from the holder's current adapter position.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.PanelClinic
import my.solvovio.earlyedition.util.leave.StaffSearchEventBus

class ClinicListAdapter : RecyclerView.Adapter<ClinicListAdapter.ViewHolder>()
{

    private var names : List<PanelClinic> = mutableListOf()

    fun addItems(items: List<PanelClinic>){
        names = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.staff_name_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = names.size

    override fun onBindViewHolder(vh: ViewHolder, pos: Int)
    {
        vh.txtName.text = names[pos].name
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
    {

        var txtName : TextView

        init
        {
            txtName = v.findViewById(R.id.txt_leave_item_staff_name)
            txtName.setOnClickListener({
                val pos = adapterPosition
                // NO_POSITION occurs while a row is being removed or after the data changed since
                // the last layout, and indexing names with it would throw.
                if (pos != RecyclerView.NO_POSITION) StaffSearchEventBus.send(names[pos])
            })
        }
    }
}

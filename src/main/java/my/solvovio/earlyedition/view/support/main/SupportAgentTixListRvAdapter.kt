/*
 * Lists simple tickets with their title, creation time and ticket number, and hands a tapped
 * ticket to SupportTixListToDetailRxBus. addItems sets the backing list that getItemCount,
 * onBindViewHolder and the click listener all read. The rows shown and the ticket sent on a tap
 * therefore come from the same list.
 */
package my.solvovio.earlyedition.view.support.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.ArrayList

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.util.helpdesk.SupportTixListToDetailRxBus

class SupportAgentTixListRvAdapter :
    RecyclerView.Adapter<SupportAgentTixListRvAdapter.ViewHolder>(){

    private var sList: List<SimpleTicket> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SupportAgentTixListRvAdapter.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.support_tix_item, parent, false)

        return ViewHolder(view)
    }

    /**
     * Replaces the whole backing list with the given one; despite the name, nothing is appended.
     */
    fun addItems(items: List<SimpleTicket>) {
        sList = items
    }

    override fun getItemCount(): Int {
        return sList.size
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        // A new formatter is made for each bind; it uses a 12-hour clock with an AM/PM marker and
        // takes month names from the default locale.
        val df = SimpleDateFormat("dd MMM yyyy hh:mm:ss a")

        vh.txtTitle.text = sList[position].title
        vh.txtDateCreated.text = "Posted on ${df.format(sList[position].dateCreated)}"
        vh.txtTixNumber.text = sList[position].ticketNumber

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var item: LinearLayout = view.findViewById(R.id.tix_list_item_wrapper)
        var txtTitle: TextView = view.findViewById(R.id.existing_tix_title)
        var txtDateCreated: TextView = view.findViewById(R.id.existing_tix_created_date_label)
        var txtTixNumber: TextView = view.findViewById(R.id.existing_tix_number)

        init {
            this.item.setOnClickListener {
                // getOrNull turns NO_POSITION (-1) or an out-of-range position into null, so such
                // taps send nothing.
                sList.getOrNull(this.adapterPosition)?.let { SupportTixListToDetailRxBus.send(it) }
               }
        }
    }
}

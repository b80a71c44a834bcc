/*
 * Binds support tickets to list rows that show the title, posting time and ticket number. Tapping
 * a row sends its SimpleTicket on SupportTixListToDetailRxBus, and SupportMainActivity answers by
 * opening the detail screen.
 */
package my.solvovio.earlyedition.view.support.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.util.helpdesk.SupportTixListToDetailRxBus

class SupportTixListRvAdapter  : RecyclerView.Adapter<SupportTixListRvAdapter.ViewHolder>() {

    private var sList : List<SimpleTicket> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.support_tix_item , parent, false)
        return ViewHolder(
            view
        )
    }

    /**
     * Replaces the list reference outright; no change notification is sent here.
     */
    fun addItems(items : List<SimpleTicket>){
        sList = items
    }

    override fun getItemCount(): Int {
        return sList.size
    }

    override fun onBindViewHolder(vh: ViewHolder, pos: Int) {
        // The pattern gives day, short month name, year and 12-hour time with an AM/PM marker, in
        // the device's default locale.
        val format : DateFormat = SimpleDateFormat("dd MMM yyyy hh:mm:ss a")

        vh.txtTitle.text = sList[pos].title
        vh.txtDateCreated.text = "Posted on " + "${format.format(sList[pos].dateCreated)}"
        vh.txtTixNumber.text = sList[pos].ticketNumber

    }

    inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view){
        var item : LinearLayout = view.findViewById(R.id.tix_list_item_wrapper)
        var txtTitle : TextView = view.findViewById(R.id.existing_tix_title)
        var txtDateCreated : TextView = view.findViewById(R.id.existing_tix_created_date_label)
        var txtTixNumber : TextView = view.findViewById(R.id.existing_tix_number)

        init {
            item.setOnClickListener{
                // adapterPosition is read at tap time, not at bind time, so the ticket matches the
                // row's current place. NO_POSITION, returned while the row is being removed or its
                // layout is pending, is ignored.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) SupportTixListToDetailRxBus.send(sList[pos])
            }
        }

    }
}

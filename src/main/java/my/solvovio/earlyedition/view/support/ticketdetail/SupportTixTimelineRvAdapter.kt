/*
 * Binds timeline entries into rows that show the message, the assign reason and the creation date
 * and time. A spacer sits above the first row, and there is no connecting line below the last.
 * addItems replaces the whole list, and the caller must notify the adapter afterwards.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SupportTimeline

class SupportTixTimelineRvAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<SupportTixTimelineRvAdapter.ViewHolder>() {

    private var timelineList: List<SupportTimeline> = ArrayList()

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val v = LayoutInflater.from(p0.context).inflate(R.layout.timeline_tix_item, p0, false)
        return ViewHolder(v)

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var space: Space = view.findViewById(R.id.support_tix_item_space)
        var line: View = view.findViewById(R.id.timeline_line)
        var txtAssignReason = view.findViewById<TextView>(R.id.txt_timeline_detail)
        var txtMessage = view.findViewById<TextView>(R.id.txt_timeline_status)
        var txtDate = view.findViewById<TextView>(R.id.txt_timeline_date)
        var txtTime = view.findViewById<TextView>(R.id.txt_timeline_time)
    }

    fun addItems(items: List<SupportTimeline>) {
        timelineList = items
    }

    override fun getItemCount(): Int {
        return timelineList.size
    }

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        // With three entries, row 0 shows the space, row 1 hides it, and row 2 hides both the
        // space and the line.
        if (p1 == 0) {
            p0.space.visibility = View.VISIBLE
        } else if (p1 == timelineList.size - 1) {
            p0.line.visibility = View.GONE
            p0.space.visibility = View.GONE
        } else {
            p0.space.visibility = View.GONE
        }

        // A single entry is both first and last but only takes the first branch, so its line is
        // hidden here.
        if(timelineList.size == 1){
            p0.line.visibility = View.GONE
        }
        // Both formats use the device locale, and the time uses a 12-hour clock with an AM/PM
        // marker.
        val df = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val tf = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())

        p0.txtMessage.text = timelineList[p1].message
        p0.txtAssignReason.text = timelineList[p1].assignReason
        p0.txtDate.text = df.format(timelineList[p1].dateCreated)
        p0.txtTime.text = tf.format(timelineList[p1].dateCreated)
    }
}

/*
 * Shows academic calendar entries as cards in a RecyclerView. onCreateViewHolder inflates the card
 * layout into a ViewHolder that looks up its child views once, and onBindViewHolder fills the
 * texts for one entry. Visibility is set by building a CalendarCard over the same item view, whose
 * init hides the unused parts and shows the countdown views only when their data exist. Tapping a
 * card opens DetailCalendarActivity with the entry id.
 */
package my.solvovio.earlyedition.util

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.AcademicCalendarDetails
import my.solvovio.earlyedition.view.almanac.DetailCalendarActivity

class CalendarAdapter(context: Context?, list: List<AcademicCalendarDetails>): RecyclerView.Adapter<CalendarAdapter.ViewHolder>()
{
    private val itemList: List<AcademicCalendarDetails> = list
    private val inContext: Context? = context

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with (this.itemList[position]) {
            // The CalendarCard object is thrown away; only the visibility changes its init makes
            // on the shared child views remain.
            CalendarCard(holder.itemView, this)

            holder.eventStartDay.text = startDay ?: ""
            holder.eventStartMonth.text = startMonth ?: ""

            // When dayToGo or dayToGoLabel is null the old text is left in place, but CalendarCard
            // has already hidden that view.
            dayToGo?.also { holder.eventDayToGo.text = it }
            dayToGoLabel?.also { holder.eventDayToGoLabel.text = it }

            holder.eventTitle.text = title ?: ""
            holder.eventPostDate.text = postDate ?: ""

            holder.cardview.setOnClickListener {
                val cardIntent = Intent(inContext, DetailCalendarActivity::class.java)
                cardIntent.putExtra("cal_detail_args", id)
                inContext?.startActivity(cardIntent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.academic_calendar_card_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return this.itemList.size
    }

    /**
     * A ViewHolder subclass used only for its init: creating it over an item view looks the child
     * views up again and sets their visibility from one entry.
     */
    class CalendarCard(itemView: View, details: AcademicCalendarDetails): ViewHolder(itemView) {
        init {
            // Category icon, status legend, status and featured image are always hidden in this
            // list.
            eventCategoryIcon.visibility = View.GONE

            // Shows the countdown again when dayToGo is present, which matters because a recycled
            // view may still be GONE from an earlier entry.
            when (details.dayToGo) {
                null -> eventDayToGo.visibility = View.GONE
                else -> eventDayToGo.visibility = View.VISIBLE
            }

            when(details.dayToGoLabel) {
                null -> eventDayToGoLabel.visibility = View.GONE
                else -> eventDayToGoLabel.visibility = View.VISIBLE
            }
            eventStatusLegend.visibility = View.GONE
            eventStatus.visibility = View.GONE
            eventFeaturedImage.visibility = View.GONE
        }
    }

    /**
     * Open so that CalendarCard can extend it; each field is looked up once per inflated view.
     */
    open class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val eventStartDay: TextView = view.findViewById(R.id.startDay)
        val eventStartMonth: TextView = view.findViewById(R.id.startMonth)
        val eventDayToGo: TextView = view.findViewById(R.id.dayToGo)
        val eventDayToGoLabel: TextView = view.findViewById(R.id.dayToGoLabel)
        val eventTitle: TextView = view.findViewById(R.id.title)
        val eventStatus: TextView = view.findViewById(R.id.status)
        val eventStatusLegend: View = view.findViewById(R.id.statusLegend)
        val eventPostDate: TextView = view.findViewById(R.id.postDate)
        val eventFeaturedImage: ImageView = view.findViewById(R.id.img_event_featured)
        val eventCategoryIcon: ImageView = view.findViewById(R.id.categoryIcon)
        val cardview: CardView = view.findViewById(R.id.cardview_calendar_list)
    }
}

package my.solvovio.earlyedition.view.leave.dashboard.leavelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import my.solvovio.earlyedition.R

/**
 * Wraps the leave history adapter and puts a header row (leave_history_year_section, title in
 * sectionTextViewId) before the first leave of each section. Rows of the base adapter keep their
 * own positions: with sections at 0 and 2, list rows are [header, 0, 1, header, 2, ...].
 */
class LeavesHistorySectionAdapter(
    private val baseAdapter: LeaveHistoryRvAdapter,
    private val sectionTextViewId: Int = R.id.txt_history_year_section
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A header titled title placed before the base adapter's row firstPosition. */
    class Section(val firstPosition: Int, val title: String) {
        internal var sectionedPosition = 0
    }

    private class SectionViewHolder(view: View, textId: Int) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(textId)
    }

    private var sections: List<Section> = emptyList()

    fun setSections(sections: Array<Section>) {
        this.sections = sections.sortedBy { it.firstPosition }
        this.sections.forEachIndexed { index, section -> section.sectionedPosition = section.firstPosition + index }
        notifyDataSetChanged()
    }

    private fun sectionAt(position: Int): Section? = sections.firstOrNull { it.sectionedPosition == position }

    /** Base adapter position of a list row that is not a header. */
    private fun basePosition(position: Int): Int = position - sections.count { it.sectionedPosition < position }

    override fun getItemCount(): Int = baseAdapter.itemCount + sections.size

    override fun getItemViewType(position: Int): Int =
        if (sectionAt(position) != null) SECTION_TYPE else baseAdapter.getItemViewType(basePosition(position)) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SECTION_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.leave_history_year_section, parent, false)
            SectionViewHolder(view, sectionTextViewId)
        } else {
            baseAdapter.onCreateViewHolder(parent, viewType - 1)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sectionAt(position)
        if (section != null) {
            (holder as SectionViewHolder).title.text = section.title
        } else {
            baseAdapter.onBindViewHolder(holder as LeaveHistoryRvAdapter.ViewHolder, basePosition(position))
        }
    }

    companion object {
        private const val SECTION_TYPE = 0
    }
}

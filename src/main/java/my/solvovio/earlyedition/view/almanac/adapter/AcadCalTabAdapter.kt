/*
 * Supplies one pager page per subscribed calendar. Each position builds a CalendarDefaultFragment
 * from that calendar's code and uses its name as the tab title, and the page count is the list
 * size.
 */
package my.solvovio.earlyedition.view.almanac.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import my.solvovio.earlyedition.dto.SubscribedCalendar
import my.solvovio.earlyedition.view.almanac.CalendarDefaultFragment

class AcadCalTabAdapter (fm: FragmentManager,
                         context: Context,
                         subscribedList: MutableList<SubscribedCalendar>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val ctx = context
    val sList = subscribedList
    override fun getItem(position: Int): Fragment {
        // A new fragment is built on each call. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
        // the visible page is resumed.
        return CalendarDefaultFragment.newInstance(sList[position].code)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return "${sList[position].name}"
    }

    override fun getCount(): Int {
        return sList.size
    }
}

/*
 * Maps the leave-list tabs to fragments and titles. Positions 0, 1 and 2 give the pending,
 * upcoming and history pages, each titled from tabTitles.
 */
package my.solvovio.earlyedition.view.leave.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import my.solvovio.earlyedition.view.leave.dashboard.leavelist.HistoryLeaveFrag
import my.solvovio.earlyedition.view.leave.dashboard.leavelist.PendingLeaveFrag
import my.solvovio.earlyedition.view.leave.dashboard.leavelist.UpcomingLeaveFrag

class LeaveListTabAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {
    /**
     * The order must match getItem, so index 1 is titled Upcoming and is built as
     * UpcomingLeaveFrag.
     */
    private val tabTitles = arrayOf("Pending", "Upcoming", "History")

    override fun getItem(p0: Int): Fragment {
        return when(p0) {
            0 -> PendingLeaveFrag.newInstance()
            1 -> UpcomingLeaveFrag.newInstance()
            else -> HistoryLeaveFrag.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    override fun getCount(): Int {
        // This count keeps positions within 0..2, so tabTitles is indexed in range.
        return 3
    }
}

/*
 * Supplies the two pages of the leave dashboard pager: position 0 builds a LeaveDashboardFrag and
 * every other position builds a LeaveListFrag.
 */
package my.solvovio.earlyedition.view.leave.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LeaveDashboardAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
    override fun getItem(pos: Int): Fragment {
        return if(pos == 0) LeaveDashboardFrag.newInstance()
                else LeaveListFrag.newInstance()
    }

    override fun getCount(): Int {
        return 2
    }
}

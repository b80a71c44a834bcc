/*
 * Feeds the home pager: position 0 builds the dashboard fragment and any other position builds the
 * dashboard detail fragment. getCount of 2 limits positions to 0 and 1.
 */
package my.solvovio.earlyedition.view.support.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SupportMainAdapter(fm : FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                SupportDashboardFragment.newInstance()
            }
            else -> {
                SupportDashboardDetailFragment.newInstance()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }
}

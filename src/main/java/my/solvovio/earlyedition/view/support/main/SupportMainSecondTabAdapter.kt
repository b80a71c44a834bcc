/*
 * Feeds a three-tab pager of ticket lists grouped by status, and passes each fragment its own
 * position. getItem maps 1 and 2 to the in-progress and closed lists and falls back to new/open
 * for 0. getPageTitle reads tabTitles by the same index, so getCount must stay equal to the array
 * size.
 */
package my.solvovio.earlyedition.view.support.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SupportMainSecondTabAdapter : FragmentStatePagerAdapter {
    constructor(fragmentManager : FragmentManager) : super(fragmentManager)

    private val tabTitles = arrayOf("New/Open", "In Progress", "Closed/Cancel")

    override fun getItem(position: Int): Fragment {
        return when(position) {
            1 -> {
                SupportInProgressTixFragment.newInstance(position)
            }
            2 -> {
                SupportClosedCancelledTixFragment.newInstance(position)
            }
            else -> {
                SupportNewOpenTixFragment.newInstance(position)

            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

    override fun getCount(): Int {
        return 3
    }

}

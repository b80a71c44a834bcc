/*
 * Supplies the two ticket detail tabs, conversation and timeline, and builds both from the same
 * ticket id.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SupportTixDetailTabAdapter(fm: FragmentManager, val id: Int?): FragmentStatePagerAdapter(fm) {

    private val tabTitles = arrayOf("CONVERSATION", "TIMELINE")

    //sum of tabs
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(pos: Int): Fragment {
        // Position 1 gives the timeline; every other position, in practice 0, gives the
        // conversation.
        return if(pos == 1){
            SupportTixTimelineFragment.newInstance(id)
        }else{
            SupportTixConversationFragment.newInstance(id)
        }

    }

    //tajuk tab
    override fun getPageTitle(position: Int): CharSequence? {
        // Positions must stay within 0..1 to index tabTitles.
        return tabTitles[position]
    }
}

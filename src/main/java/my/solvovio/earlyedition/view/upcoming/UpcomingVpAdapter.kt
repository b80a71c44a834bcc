/*
 * Supplies a two-page fragment pager: page 0 is a PictureWallFragment, any other position an
 * UpcomingLiveListFrag, and only the shown page is resumed.
 */
package my.solvovio.earlyedition.view.upcoming

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class UpcomingVpAdapter(fm: FragmentManager, mList: List<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  override fun getItem(position: Int): Fragment {
    if(position==0) {
      return PictureWallFragment.newInstance()
    } else
      return UpcomingLiveListFrag.newInstance()

  }

  override fun getCount(): Int {
    return 2
  }
}

/*
 * Pages through a list of image file paths, creating one ImageFsGenericFragment for each position.
 */
package my.solvovio.earlyedition.view.support.ticketview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ImageFsViewPagerAdapter(
    fragmentManager: FragmentManager,
    pathList: List<String>
) : FragmentStatePagerAdapter(fragmentManager) {
    private val paths: List<String> = pathList

    /**
     * pos ranges from 0 to getCount() - 1; fragments that the state adapter destroys and recreates
     * recover their path from their arguments.
     */
    override fun getItem(pos: Int): Fragment {
        return ImageFsGenericFragment.newInstance(paths[pos])
    }

    override fun getCount(): Int {
        return paths.size
    }
}

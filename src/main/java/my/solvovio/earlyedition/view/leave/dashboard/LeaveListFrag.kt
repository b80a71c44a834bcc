/*
 * Inflates the leave list screen and attaches a LeaveListTabAdapter to its ViewPager. It then
 * links the TabLayout to that pager so each tab shows the adapter's page title.
 */
package my.solvovio.earlyedition.view.leave.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import my.solvovio.earlyedition.R

class LeaveListFrag : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.frag_leave_list, container, false)
        val tabLayout = v.findViewById<TabLayout>(R.id.tab_leave_list)
        val vpList = v.findViewById<ViewPager>(R.id.vp_leave_list)

        // The tab pages are nested in this fragment, so the child manager owns them.
        vpList.adapter = LeaveListTabAdapter(childFragmentManager)
        // A limit of 3 keeps all three tab pages alive, so they are not recreated when the user
        // swipes between them.
        vpList.offscreenPageLimit = 3
        tabLayout.setupWithViewPager(vpList)
        return v
    }


    companion object {
        @JvmStatic
        fun newInstance(): LeaveListFrag {
            val fragment = LeaveListFrag()
            // An empty bundle is attached so arguments is non-null from the start.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}

/*
 * Hosts the support dashboard's ticket tabs in a ViewPager and filters the visible tab by a search
 * box. onCreateView builds the pager with a SupportMainSecondTabAdapter on the child fragment
 * manager and links the TabLayout to it. onViewCreated then attaches the text watcher and the page
 * listener, so it relies on vp and edtxtSearchQuery already being set. Each edit sends the text to
 * the RxBus of the tab at the pager's current index, and switching tabs clears the box. When this
 * fragment is shown as a visible pager page, it also recolours the status bar.
 */
package my.solvovio.earlyedition.view.support.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.view.support.main.SupportClosedCancelledTixFragment.ClosedTixRxBus
import my.solvovio.earlyedition.view.support.main.SupportInProgressTixFragment.InProgressTixRxBus
import my.solvovio.earlyedition.view.support.main.SupportNewOpenTixFragment.OpenTixRxBus
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel

import org.jetbrains.anko.bundleOf

class SupportDashboardDetailFragment : Fragment() {

    companion object {
        fun newInstance() =
            SupportDashboardDetailFragment().apply {
                arguments = bundleOf(
                   )
            }
    }

    private lateinit var edtxtSearchQuery : EditText
    lateinit var vp : ViewPager
    /**
     * Holds the last text seen by the watcher; it starts empty and is overwritten on every edit,
     * including the empty text left after a tab switch clears the box.
     */
    var keyword = ""
    lateinit var supportViewModel : SupportTicketViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        supportViewModel = ViewModelProvider(this).get(SupportTicketViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_support_dashboard_detail, container, false)

        edtxtSearchQuery = view.findViewById(R.id.edtxt_search_query)
        vp = view.findViewById<ViewPager>(R.id.support_list_category_viewpager)

        val tabLayout = view.findViewById<TabLayout>(R.id.support_category_tab)

        // The pager gets its adapter and the tabs are linked to it. Pages are created with this
        // fragment's child fragment manager.
        childFragmentManager.let{
            vp.adapter = SupportMainSecondTabAdapter(it)
            // Keeps one page on each side of the current one alive, so a neighbouring page is not
            // destroyed while it is adjacent.
            vp.offscreenPageLimit = 1

            tabLayout.setupWithViewPager(vp)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //filter main data
        edtxtSearchQuery.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is ignored, leaving keyword unchanged and sending nothing.
                s?.let {
                    keyword = it.toString()

                    filterCurrentView(keyword)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        //clear the searchbox when view pager current item is changed
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Clearing the box fires afterTextChanged, so the page that is now current is sent
                // an empty keyword.
                edtxtSearchQuery.text.clear()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
        })

    }

    private fun filterCurrentView(keyword : String){
        // Index 0 sends to OpenTixRxBus, 1 to InProgressTixRxBus and 2 to ClosedTixRxBus; any
        // other index sends nothing.
        when(vp.currentItem){
            0 -> OpenTixRxBus.send(keyword)
            1 -> InProgressTixRxBus.send(keyword)
            2 -> ClosedTixRxBus.send(keyword)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Clearing the translucent flag and adding the system bar backgrounds flag lets
        // statusBarColor take effect; nothing changes when the hint is false or there is no
        // activity window.
        if (isVisibleToUser) {
            val window = activity?.window
            window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.support_blue_bg_font)
            }
        }
    }

}

/*
 * Full-screen dialog for picking a staff name for the role named by its "type" argument. It shows
 * the shared view model's dummy staff list, and sends each non-blank search keyword to that view
 * model, whose observed filter list fills a second list. A tap on a row in either list publishes
 * the name on StaffSearchEventBus. A coroutine subscribed in onCreateView receives it, posts it to
 * the view model field for the role, and dismisses the dialog. The subscription lasts until a
 * selection or onDestroyView cancels it.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.leave.StaffSearchEventBus
import my.solvovio.earlyedition.viewmodel.leave.LeaveAppViewModel
import org.jetbrains.anko.bundleOf

/**
 * A simple [DialogFragment] subclass.
 * Use the [LeavePersonSearchFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LeavePersonSearchFragment : DialogFragment() {
    /**
     * Role key: "cc", "replacement" and "approver" each pick a view model field in
     * handleSelectedName, and any other value posts nothing; it is cleared after a selection.
     */
    private var paramType: String? = null
    /**
     * Bus subscription; null before onCreateView and after onDestroyView.
     */
    private var channel:ReceiveChannel<Any>? = null

    private lateinit var txtEmptySearch:TextView
    private lateinit var rvStaff:RecyclerView
    private lateinit var rvSearchList:RecyclerView
    private lateinit var currentAdapter:LeaveStaffListAdapter
    private lateinit var searchAdapter:LeaveStaffListAdapter
    private lateinit var edtTxtSearchQuery:EditText
    private lateinit var viewModel: LeaveAppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
        arguments?.let {
            // A missing "type" argument makes this cast throw, so instances come from newInstance.
            paramType = it.getString(type) as String
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_leave_person_search, container, false)

        rvStaff = view.findViewById(R.id.rv_related_staff_list)
        rvSearchList = view.findViewById(R.id.rv_search_list)
        edtTxtSearchQuery = view.findViewById(R.id.edtxt_search_query)
        txtEmptySearch = view.findViewById(R.id.txt_leave_search_empty_list)

        rvStaff.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        currentAdapter = LeaveStaffListAdapter()
        rvStaff.adapter = currentAdapter

        rvSearchList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        searchAdapter = LeaveStaffListAdapter()
        rvSearchList.adapter = searchAdapter

        // Scoped to the activity, so the posted name is visible to other screens that share this
        // view model; the !! throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!)[LeaveAppViewModel::class.java]
        // The dummy list is filled here before it is handed to the adapter on the next line.
        viewModel.addDummySearchStaffList()
        currentAdapter.addItems(viewModel.dummyStaffList)
        channel = StaffSearchEventBus.subscribe()

        // Handle each name picked from the staff lists until the channel is cancelled
        GlobalScope.launch {
            val events = channel ?: return@launch
            for (event in events) {
                // This runs on GlobalScope's default dispatcher, off the main thread, which is why
                // handleSelectedName uses postValue and runOnUiThread; a non-String event makes
                // the cast throw.
                handleSelectedName(event as String)
            }
        }

        edtTxtSearchQuery.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.run { filterCurrentWord(s.toString()) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.observedFilterList.observe(viewLifecycleOwner, Observer {
            it?.run { updateSearchList(it) }
        })
    }

    override fun onDestroyView() {
        // Ends the for-loop in the coroutine so the subscription does not outlive the view.
        channel?.cancel()
        channel = null
        super.onDestroyView()
    }

    /**
     * Posts the name to the LiveData for the current role, resets the search state and dismisses
     * on the UI thread.
     */
    private fun handleSelectedName(name:String){
        paramType?.run {
            when(this){
                "cc" -> viewModel.ccToName.postValue(name)
                "replacement" -> viewModel.replacementName.postValue(name)
                "approver" -> viewModel.approverName.postValue(name)
            }
        }
        resetFragment()
        // The isAdded check skips dismiss when the fragment is already removed by the time the UI
        // thread runs this.
        activity?.runOnUiThread { if (isAdded) dismiss() }
    }

    private fun resetFragment(){
        paramType = null
        channel?.cancel()
        viewModel.searchFilterList.clear()
        activity?.runOnUiThread {
            txtEmptySearch.visibility = View.INVISIBLE
            rvSearchList.visibility = View.INVISIBLE
        }
    }

    /**
     * An empty result, such as a keyword that matches nothing, shows the empty text and leaves the
     * staff list's visibility as it was; a non-empty result hides the staff list.
     */
    private fun updateSearchList(resultList:List<String>){
        if(resultList.isEmpty()){
            txtEmptySearch.visibility = View.VISIBLE
            rvSearchList.visibility =  View.GONE
        }else{
            txtEmptySearch.visibility = View.GONE
            rvStaff.visibility = View.GONE
            rvSearchList.visibility = View.VISIBLE
            searchAdapter.notifyItemRangeRemoved(0, searchAdapter.itemCount)
            searchAdapter.addItems(resultList)
            searchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A blank keyword such as "  " restores the full staff list and skips the view model query.
     */
    private fun filterCurrentWord(keyword: String){
        if(keyword.isBlank()){
            rvStaff.visibility = View.VISIBLE
            rvSearchList.visibility =  View.GONE
            txtEmptySearch.visibility = View.GONE
            return
        }
        viewModel.filterStaffSearch(keyword)
    }

    companion object {
        /**
         * Argument key that newInstance writes and onCreate reads back.
         */
        val type = "type"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment LeavePersonSearchFragment.
         */
        fun newInstance(param: String) =
            LeavePersonSearchFragment().apply {
                arguments = bundleOf(type to param)
            }
    }
}

/*
 * Shows a full-screen dialog listing panel clinics and lets the user narrow the list by name.
 * Clinics are loaded through the activity-scoped LeaveAppViewModel into clinicList, which fills
 * the full list. Typed text is debounced, filtered into filteredClinicList, and drives a second
 * search list. A chosen clinic arrives as an item on the StaffSearchEventBus channel.
 * setPanelClinic then posts it to the view model, cancels the channel and dismisses the dialog.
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
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.PanelClinic
import my.solvovio.earlyedition.util.leave.StaffSearchEventBus
import my.solvovio.earlyedition.viewmodel.leave.LeaveAppViewModel
import java.util.concurrent.TimeUnit

class LeaveIssuerListFragment : DialogFragment() {

    private lateinit var edtTxtSearchQuery: EditText
    private lateinit var clinicSearchAdapter: ClinicListAdapter
    private lateinit var clinicAdapter: ClinicListAdapter
    /**
     * Taken from the activity's ViewModelProviders, so clinicList, filteredClinicList and
     * panelClinic outlive this dialog. It is set only when an activity is present in onCreateView,
     * and onViewCreated reads it unconditionally.
     */
    private lateinit var leaveAppViewModel: LeaveAppViewModel
    private lateinit var rvClinicListSearch: RecyclerView
    private lateinit var rvClinicList: RecyclerView
    private lateinit var txtEmptySearchResult: TextView
    /**
     * Null until onCreateView subscribes. It is cancelled both after a pick and in onDestroyView.
     */
    private var channel: ReceiveChannel<Any?>? = null
    /**
     * Holds the text-watch and clinic-query subscriptions. onDestroyView calls clear rather than
     * dispose, so the container still accepts subscriptions if the view is created again.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
        if (arguments != null) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_leave_issuer_list, container, false)
        activity?.let {
            leaveAppViewModel = ViewModelProviders.of(it).get(LeaveAppViewModel::class.java)
        }
        txtEmptySearchResult = view.findViewById(R.id.txt_leave_clinic_search_empty_list)
        edtTxtSearchQuery = view.findViewById(R.id.edtxt_search_query)
        rvClinicListSearch = view.findViewById(R.id.rv_clinic_search_list)
        rvClinicListSearch.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        clinicSearchAdapter = ClinicListAdapter()
        rvClinicListSearch.adapter = clinicSearchAdapter

        rvClinicList = view.findViewById(R.id.rv_clinic_list)
        rvClinicList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        clinicAdapter = ClinicListAdapter()
        rvClinicList.adapter = clinicAdapter

        channel = StaffSearchEventBus.subscribe()
        // The for loop suspends between items and ends once the channel is cancelled.
        // setPanelClinic therefore runs off the main thread.
        GlobalScope.launch {
            channel?.let {
                for (panelClinic in it) {
                    setPanelClinic(panelClinic as PanelClinic)
                }
            }
        }

        // Only text that stays unchanged for 300 ms passes. If the field settles on "ab", then "c"
        // is typed and erased within 300 ms, "ab" settles again and distinctUntilChanged drops it.
        addRxTextWatcher(edtTxtSearchQuery)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    it?.let { filterCurrentWord(it) }
                }.subscribe().apply {
                    compositeDisposable.add(this)
                }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        leaveAppViewModel.clinicList.observe(viewLifecycleOwner, Observer { clinicList ->
            clinicList?.let {
                updateFirstTime(it)
            }
        })

        // Clears any search result left in the shared LiveData by an earlier dialog, so it is not
        // replayed as search results; the observer skips null.
        leaveAppViewModel.filteredClinicList.value = null
        leaveAppViewModel.filteredClinicList.observe(viewLifecycleOwner, Observer { list->
            list?.let {
                // A keyword with no matches shows the empty-result message.
                updateSearchList(it.toMutableList())
            }
        })
        // A successful query writes clinicList, and the observer above then calls updateFirstTime.
        // A failure shows its localized message as a toast.
        val single = leaveAppViewModel.queryClinics()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

        val disposable = single.subscribe({ panelClinics ->
            val clinics = panelClinics as MutableList<PanelClinic>
            // An empty result leaves whatever clinicList already held.
            if (!clinics.isNullOrEmpty()) {
                leaveAppViewModel.clinicList.value = clinics
            }
        }, { throwable ->
            activity?.runOnUiThread {
                Toast.makeText(
                        App.getInstance().applicationContext,
                        throwable.localizedMessage,
                        Toast.LENGTH_SHORT).show()
            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Closing the dialog without a pick (Back) ends its bus loop too, so a pick in a later dialog
     * does not reach this one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        channel?.cancel()
        compositeDisposable.clear()
    }

    private fun updateFirstTime(clinicList: List<PanelClinic>) {
        rvClinicList.visibility = View.VISIBLE
        clinicAdapter.addItems(clinicList)
        clinicAdapter.notifyDataSetChanged()
    }

    /**
     * Called from the coroutine's background thread, hence postValue and the runOnUiThread hop.
     * isAdded skips dismiss once the fragment has left its activity.
     */
    private fun setPanelClinic(panelClinic: PanelClinic) {
        leaveAppViewModel.panelClinic.postValue(panelClinic)
        leaveAppViewModel.filteredClinicList.postValue(null)
        resetFragment()
        activity?.runOnUiThread { if (isAdded) dismiss() }
    }

    /**
     * The full list stays visible beneath the empty-result message. A non-empty result replaces
     * the full list with the search list.
     */
    private fun updateSearchList(newList: MutableList<PanelClinic>) {
        if (newList.isEmpty()) {
            txtEmptySearchResult.visibility = View.VISIBLE
            rvClinicListSearch.visibility = View.GONE
            rvClinicList.visibility = View.VISIBLE
        } else {
            txtEmptySearchResult.visibility = View.GONE
            rvClinicList.visibility = View.GONE

            rvClinicListSearch.visibility = View.VISIBLE
            clinicSearchAdapter.notifyItemRangeRemoved(0, clinicSearchAdapter.itemCount)
            clinicSearchAdapter.addItems(newList)
            clinicSearchAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Driven by the debounced text stream on the main thread. An empty keyword restores the full
     * list without touching filteredClinicList.
     */
    private fun filterCurrentWord(keyword: String) {
        if (keyword.isEmpty()) {
            rvClinicList.visibility = View.VISIBLE
            rvClinicListSearch.visibility = View.GONE
            txtEmptySearchResult.visibility = View.GONE
        } else {
            val list : MutableList<PanelClinic> = arrayListOf()
            // Before clinicList has loaded, any keyword yields an empty list and so the
            // empty-result message.
            leaveAppViewModel.clinicList.value?.let {
                it.forEach { clinic: PanelClinic ->
                    val name = clinic.name ?: ""
                    // Case-insensitive substring match. For example, "med" matches both "Klinik
                    // Medic" and "MEDIPOINT".
                    if (name.contains(keyword, true)) {
                        list.add(clinic)
                    }
                }
            }
            // setValue fires the filteredClinicList observer synchronously, which calls
            // updateSearchList.
            leaveAppViewModel.filteredClinicList.value = list
        }
    }

    /**
     *  Emits the text of the given EditText each time it changes.
     */
    private fun addRxTextWatcher(editText: EditText): Observable<String> {
        return Observable.create { e ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Fires for every edit with the whole current text. The field's starting text is
                // never emitted, so nothing is filtered until the user types.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    e.onNext(s.toString())
                }
            })
        }
    }

    /**
     * Cancelling the channel ends the bus loop after the current item. The visibility changes are
     * posted because this runs on the coroutine's thread.
     */
    private fun resetFragment() {
        channel?.cancel()

        activity?.runOnUiThread {
            txtEmptySearchResult.visibility = View.INVISIBLE
            rvClinicListSearch.visibility = View.INVISIBLE
            rvClinicList.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LeaveIssuerListFragment {
            return LeaveIssuerListFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }
}

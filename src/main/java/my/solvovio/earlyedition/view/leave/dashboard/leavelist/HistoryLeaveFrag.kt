/*
 * Shows a paged list of past leaves grouped under year headers. Page numbers are pushed into a
 * PublishProcessor: the first one from subscribeForData, later ones from the scroll listener or
 * the retry button. Each page number fetches ten records through the view model, and the records
 * are appended to tempList and posted to historyLeaves. The observer registered in
 * onActivityCreated rebuilds the year sections from the whole accumulated list and installs a new
 * section adapter. The loading flag gates the scroll trigger, and subscriptions are cleared when
 * the view is destroyed.
 */
package my.solvovio.earlyedition.view.leave.dashboard.leavelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.ybq.android.spinkit.SpinKitView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.viewmodel.leave.LeaveListViewModel

/**
 * A simple [Fragment] subclass.
 */
class HistoryLeaveFrag : Fragment() {

    private var recyclerView: RecyclerView? = null
    private lateinit var spinKitView: SpinKitView
    private lateinit var loadMoreSpinKitView: SpinKitView
    private lateinit var btnRetry: Button

    lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var rvAdapter: LeaveHistoryRvAdapter
    lateinit var sectionAdapter: LeavesHistorySectionAdapter

    lateinit var txtEmptyList: TextView
    lateinit var txtErrorMsg: TextView
    lateinit var errorMsgWrapper: ConstraintLayout

    private lateinit var listViewModel: LeaveListViewModel

    private var loading = false
    /**
     * Stays false until the first request, so the first page shows the full-screen spinner and
     * only later pages show the load-more spinner.
     */
    private var firstLoad = false
    /**
     * Set when a request fails and cleared by a non-empty page, so an empty result can be told
     * apart from a failed one.
     */
    var errorExist = false
    var itemPosHolder = 0
    /**
     * Written by the scroll listener and reused by updateList to restore the scroll position after
     * the adapter is swapped.
     */
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    lateinit var sectionIndex : MutableList<Int>

    private val compositeDisposable = CompositeDisposable()

    // default page number
    private var pageNumber = 0

    /**
     * Number of items from the end that triggers the next page. With 10 items and the last visible
     * position at 9, 10 <= 9 + 1 holds, so a request is made.
     */
    private val VISIBLE_THRESHOLD = 1
    /**
     * Each emitted Int is a zero-based page number to fetch.
     */
    private val paginator = PublishProcessor.create<Int>()

    /**
     * Holds every loaded page across requests; only addAll touches it here, so it is never
     * cleared.
     */
    var tempList : MutableList<Leave> = mutableListOf()
    var sectionList = mutableListOf<LeavesHistorySectionAdapter.Section>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            // Inflate the layout for this fragment
            val root = inflater.inflate(R.layout.fragment_history_leave, container, false)

            recyclerView = root.findViewById(R.id.rv_history_leave)
            spinKitView = root.findViewById(R.id.history_leave_list_progress)
            loadMoreSpinKitView = root.findViewById(R.id.leave_history_progress_load_more)
            errorMsgWrapper = root.findViewById(R.id.leave_history_retry_wrapper)
            btnRetry = root.findViewById(R.id.btn_history_leave_retry)
            // Re-emits the current page number without incrementing it, so a failed page is
            // requested again.
            btnRetry.setOnClickListener { paginator.onNext(pageNumber) }
            txtEmptyList = root.findViewById(R.id.txt_history_leave_empty_list)
            txtErrorMsg = root.findViewById(R.id.txt_history_leave_error)

            linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView?.layoutManager = linearLayoutManager

            listViewModel = ViewModelProviders.of(this).get(LeaveListViewModel::class.java)

            sectionIndex = mutableListOf()
            sectionIndex.add(0)

            rvAdapter = LeaveHistoryRvAdapter()
            setUpLoadMoreListener()
            subscribeForData()

            return root
        }

    private fun subscribeForData(){
        val disposable = paginator
            .onBackpressureDrop()
            .doOnNext{
                loading = true
                errorMsgWrapper.visibility = View.GONE
                txtEmptyList.visibility = View.GONE
                // The first emission only flips firstLoad; every later one also shows the
                // load-more spinner.
                if (firstLoad) loadMoreSpinKitView.visibility = View.VISIBLE
                firstLoad = true
            }
            .concatMapSingle {
                // concatMapSingle runs requests one at a time in emission order, so pages are
                // appended in sequence.
                listViewModel.getHistoryLeaveList(10, it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError{
                        errorMsgWrapper.visibility = View.VISIBLE
                        txtErrorMsg.text = it?.localizedMessage
                        txtEmptyList.visibility = View.GONE
                        errorExist = true
                    }
                    .onErrorReturn{
                        errorMsgWrapper.visibility = View.VISIBLE
                        txtErrorMsg.text = it?.localizedMessage
                        txtEmptyList.visibility = View.GONE
                        errorExist = true
                        return@onErrorReturn arrayListOf<Leave>()
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loadMoreSpinKitView.visibility = View.GONE
                if(it.isNotEmpty()){
                    tempList.addAll(it)
                    // Posts the whole accumulated list, not just the new page, because updateList
                    // rebuilds all sections from what it receives.
                    listViewModel.historyLeaves.postValue(tempList)
                    // loading is cleared only here, so after an empty or failed page further
                    // scrolling triggers nothing and only the retry button can request again.
                    loading = false
                    errorExist = false
                    spinKitView.visibility = View.GONE
                    recyclerView?.visibility = View.VISIBLE
                }

                else{
                    spinKitView.visibility = View.GONE
                    // The empty-list text appears only when nothing was ever loaded and no error
                    // occurred; otherwise a toast reports that there is no more history.
                    if(tempList.isEmpty() && !errorExist){
                        txtEmptyList.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                        txtEmptyList.text = "No history leaves available"
                    } else {
                        Toast.makeText(App.instance.applicationContext, "no more leave history to show", Toast.LENGTH_SHORT).show()
                        loadMoreSpinKitView.visibility = View.GONE
                    }
                }
            }

        compositeDisposable.add(disposable)
        paginator.onNext(pageNumber)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Bound to the view lifecycle, so updates stop with the view; null values are ignored.
            listViewModel.historyLeaves.observe(viewLifecycleOwner, Observer {
                if(it != null) {
                    updateList(it)
                }
            })
        }

        override fun onDestroyView() {
            // clear rather than dispose leaves the container usable when a recreated view
            // subscribes again.
            compositeDisposable.clear()
            super.onDestroyView()
        }

        private fun setUpLoadMoreListener(){
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls can trigger the next page.
                    if(dy > 0){
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        if(!loading && (totalItemCount <= lastVisibleItem+ VISIBLE_THRESHOLD)){
                            pageNumber++
                            paginator.onNext(pageNumber)
                            // Also set here because onBackpressureDrop can drop the emission
                            // before doOnNext runs, which would otherwise leave the gate open.
                            loading = true
                        }
                    }
                }
            })
        }

        private fun updateList(list : List<Leave>) {
            rvAdapter.addItems(list)
            var currentSection : String? = ""
            // Emptied because the sections are rebuilt from the full list on every update.
            sectionList.clear()
            // A section starts at index 0 and at each index whose start-date year differs from the
            // previous item. Start years 2021, 2021, 2020 give sections (0, "2021") and (2,
            // "2020"); a year that appears again after a different one gets a second header.
            list.indices.forEach {
                val date = AppConstant.YEAR_ONLY_FORMATTER.format(list[it].startDate)
                if (it == 0){
                    currentSection = date
                    sectionList.add(LeavesHistorySectionAdapter.Section(it, currentSection!!))
                    return@forEach
                }
                if(date == currentSection) return@forEach
                else{
                    currentSection = date
                    sectionList.add(LeavesHistorySectionAdapter.Section(it, currentSection!!))
                }

            }

            // A new wrapper adapter replaces the old one on every update, so the list is scrolled
            // back to the last visible position.
            sectionAdapter = LeavesHistorySectionAdapter(rvAdapter, R.id.txt_history_year_section)
            sectionAdapter.setSections(sectionList.toTypedArray())
            recyclerView?.adapter = sectionAdapter
            recyclerView?.scrollToPosition(lastVisibleItem)
        }

        companion object {
            @JvmStatic
            fun newInstance() =
                HistoryLeaveFrag().apply {
                    // Supplies an empty arguments bundle; the fragment reads no arguments.
                    arguments = Bundle()
                }
        }
    }

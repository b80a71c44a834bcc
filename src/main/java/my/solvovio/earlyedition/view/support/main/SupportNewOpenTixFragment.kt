/*
 * Shows a paged list of new open support tickets and filters the loaded tickets by title. Page
 * numbers pushed into a PublishProcessor become requests of 10 tickets each through
 * SupportTicketViewModel. The results are added to tempList and shown in the main RecyclerView. A
 * scroll listener pushes the next page number when the end of the list is reached. OpenTixRxBus
 * carries search keywords, which switch to a second RecyclerView of matches, and refresh signals,
 * which reset paging and reload page 0. The listener, the stream and the UI share pageNumber,
 * loading, firstLoad and loadError, and each is read or changed on the main thread except
 * loadError.
 */
package my.solvovio.earlyedition.view.support.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import org.jetbrains.anko.bundleOf
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use [newInstance] to create an instance of this fragment.
 */
class SupportNewOpenTixFragment : Fragment() {
    /**
     * Last page number requested. It is raised by the scroll listener, lowered again when that
     * page fails, and set back to 0 by resetFragmentData and onDestroyView.
     */
    var pageNumber : Int = 0
    /**
     * Read from the arguments under the key mCategory; stays -1 when the fragment has no
     * arguments.
     */
    var category: Int = -1

    lateinit var supportTicketViewModel: SupportTicketViewModel
    lateinit var rvSupportTixList: RecyclerView
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var adapter: SupportTixListRvAdapter
    lateinit var searchLinearLayoutManager: LinearLayoutManager

    lateinit var loadMoreProgress: SpinKitView
    lateinit var resultAdapter: SupportTixListRvAdapter
    lateinit var errorWrapper: LinearLayout
    lateinit var txtErr: TextView
    lateinit var txtRetry: TextView
    lateinit var txtSearchEmpty: TextView
    /**
     * Nullable so setUserVisibleHint can tell whether onCreateView has run yet.
     */
    var rvSearchResult: RecyclerView? = null
    var originalContentWrapper: ConstraintLayout? = null

    /**
     * Both positions are refreshed from linearLayoutManager on every downward scroll.
     */
    var lastVisibleItem = 0
    var totalItemCount = 0
    /**
     * With a threshold of 1 and 10 items, the next page is requested once position 9 is visible
     * (10 <= 9 + 1), but not at position 8.
     */
    private val VISIBLE_THRESHOLD = 1
    /**
     * Set while a page is in flight so scrolling does not request more. After an empty page with
     * no error it stays true, so no further pages are requested.
     */
    var loading:Boolean = false
    /**
     * Written on the io thread by doOnError, then read and cleared on the main thread by the
     * subscriber.
     */
    private var loadError: Throwable? = null
    private var paginator: PublishProcessor<Int> = PublishProcessor.create()
    /**
     * Index of the first ticket of the latest page, used as the scroll target.
     */
    var itemPosHolder = 0


    /**
     * Every ticket loaded so far; the only source searched by filterKeyword.
     */
    var tempList: MutableList<SimpleTicket> = mutableListOf()
    var searchList: MutableList<SimpleTicket> = mutableListOf()

    var compositeDisposable : CompositeDisposable = CompositeDisposable()
    /**
     * Stays false until the first page passes doOnNext. This keeps the load-more spinner hidden on
     * the first load, while the full-screen progress shows instead.
     */
    var firstLoad : Boolean = false
    var progress: SpinKitView? = null
    var progressLoaded = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view  = inflater.inflate(R.layout.fragment_tix_category_generic, container,
            false)
        arguments?.let { category = it.getInt(mCategory) }
        supportTicketViewModel = ViewModelProviders.of(this).get(SupportTicketViewModel::class.java)

        rvSupportTixList = view.findViewById(R.id.categorized_support_list_rv)
        progress = view.findViewById(R.id.support_open_tix_list_progress)
        loadMoreProgress = view.findViewById(R.id.progress_load_more)
        errorWrapper = view.findViewById(R.id.open_tix_error_wrapper)
        txtErr = view.findViewById(R.id.txt_open_progress_error)
        txtRetry = view.findViewById(R.id.txt_open_progress_retry)
        txtSearchEmpty=view.findViewById(R.id.txt_n_o_empty_list)
        rvSearchResult = view.findViewById(R.id.rv_open_tix_search_result)
        originalContentWrapper = view.findViewById(R.id.support_open_tix_default_wrapper)

        // Two managers are needed because a RecyclerView rejects a LayoutManager already attached
        // to another one.
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        searchLinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvSupportTixList.layoutManager = linearLayoutManager
        rvSearchResult?.layoutManager = searchLinearLayoutManager

        adapter = SupportTixListRvAdapter()
        rvSupportTixList.adapter = adapter
        resultAdapter = SupportTixListRvAdapter()
        rvSearchResult?.adapter = resultAdapter
        // Must follow the view and adapter setup, because subscribeForData emits the current page
        // at once and its subscriber touches these views.
        setUpLoadMoreListener()
        subscribeForData()
        if(progress != null){progressLoaded = true}


        txtRetry.setOnClickListener {

        }

        //filter for result search
        compositeDisposable.add(OpenTixRxBus
            .toObservable()
            .subscribe{
                // OpenTixRxBus.send must be given a String here, or the cast throws. Both
                // subscriptions live in compositeDisposable, so onDestroyView stops them.
                filterKeyword(it as String)})
        compositeDisposable.add(OpenTixRxBus
            .receiveRefresh()
            .subscribe{ resetFragmentData()})

        return view

    }

    /**
     * When the page is hidden, the plain list is shown again instead of search results; the
     * keyword itself is not cleared here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser){

            //views not created yet, nothing to reset
            if(rvSearchResult == null || originalContentWrapper == null) {
                return
            } else{
                //switched fragment. apply default condition
                rvSearchResult?.visibility = View.GONE
                originalContentWrapper?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns paging to its starting state, swaps in an empty adapter, then subscribeForData
     * requests page 0 again.
     */
    private fun resetFragmentData() {
        totalItemCount = 0
        lastVisibleItem = 0
        pageNumber = 0
        firstLoad = false
        // The scroll listener reads this field on each scroll, so later page numbers go to the new
        // stream.
        paginator = PublishProcessor.create()
        itemPosHolder = 0

        progressLoaded = false

        tempList.clear()
        adapter = SupportTixListRvAdapter()
        adapter.notifyDataSetChanged()
        rvSupportTixList.adapter = adapter
        subscribeForData()
    }

    /**
     * Matches case-insensitively by substring in the default locale, so "Printer" matches "printer
     * offline". A null title counts as empty and never matches a non-blank keyword. Only tickets
     * already loaded are searched; no request is made.
     */
    private fun filterKeyword(keyword: String) {
        if (keyword.isBlank()) {
            // if search bar is empty
            originalContentWrapper?.visibility = View.VISIBLE
            rvSearchResult?.visibility = View.GONE

        } else {
            // Old matches are removed before new ones are gathered, so repeated keywords do not
            // pile up results.
            searchList.clear()
            resultAdapter.notifyItemRangeRemoved(0, resultAdapter.itemCount)
            originalContentWrapper?.visibility = View.GONE
            rvSearchResult?.visibility = View.VISIBLE

                for (each in tempList) {
                    if ((each.title?:"").lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))){
                        searchList.add(each)
                    }
                }

                if(searchList.isNotEmpty()) {
                    txtSearchEmpty.visibility = View.GONE
                    resultAdapter.addItems(searchList)
                    resultAdapter.notifyDataSetChanged()
                }
                else {
                    // The empty-result message shows inside the search view; the plain list stays
                    // hidden.
                    txtSearchEmpty.visibility = View.VISIBLE
                            resultAdapter.addItems(mutableListOf())
                    resultAdapter.notifyDataSetChanged()
                }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // onCreateView subscribes again when the view is recreated and reloads from page 0.
        compositeDisposable.clear()
        pageNumber = 0
        firstLoad = false
        loading = false
        // Clearing tempList keeps the reload from page 0 from adding those tickets twice.
        tempList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once disposed, the CompositeDisposable disposes anything added later, so it cannot serve
        // another view of this instance.
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    private fun setUpLoadMoreListener() {
        rvSupportTixList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger a page request.
                if (dy > 0) {
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                    if (!loading && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                        pageNumber += 1
                        // PublishProcessor delivers synchronously, so doOnNext has already run by
                        // the time loading is set here.
                        paginator.onNext(pageNumber)
                        loading = true
                    }
                } else {
                    Log.i("scroll", "up") //scroll up
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

    }

    /**
     * Turns page numbers into requests of 10 tickets each. concatMapSingle runs one request at a
     * time in page order. A failed request becomes an empty list with its error kept, so the
     * stream never terminates and the failed page can be requested again.
     */
    private fun subscribeForData() {
        // A PublishProcessor fails downstream with MissingBackpressureException when emissions
        // outrun requests; page numbers that arrive then are dropped instead.
        val disposable: Disposable = paginator
            .onBackpressureDrop()
            .doOnNext {
                loading = true
                errorWrapper.visibility = View.GONE
                // On the first emission firstLoad is false, so only the full-screen progress
                // shows; every later page shows the load-more spinner.
                if (firstLoad) loadMoreProgress.visibility = View.VISIBLE
                firstLoad = true
            }
            .concatMapSingle { page ->
                supportTicketViewModel.getNewOpenTicketList(10, page)
                    .subscribeOn(Schedulers.io())
                    .doOnError { err ->
                        // An empty page also arrives as "list is empty"; only other errors
                        // are failures.
                        if (err.message != "list is empty") loadError = err
                    }
                    .onErrorReturn { mutableListOf() }
            }
            .observeOn(AndroidSchedulers.mainThread()) // main UI thread
            .subscribe { items ->
                if(items.isNotEmpty()) {
                    // The page is appended to tempList, and the whole list is handed to the
                    // adapter.
                    tempList.addAll(items)
                    adapter.addItems(tempList)
                    adapter.notifyDataSetChanged()
                    val count = adapter.itemCount
                    loading = false
                    progress?.visibility = View.GONE
                    rvSupportTixList.visibility = View.VISIBLE
                    loadMoreProgress.visibility = View.GONE
                    // If the adapter holds 20 tickets after a second page of 10, this scrolls to
                    // position 10, the first new ticket.
                    itemPosHolder = adapter.itemCount - items.size
                    rvSupportTixList.smoothScrollToPosition(itemPosHolder)
                } else{
                    progress?.visibility = View.GONE
                    loadMoreProgress.visibility = View.GONE
                    val error = loadError
                    loadError = null
                    if (error != null) {
                        // A failed page is requested again on the next scroll.
                        loading = false
                        // If page 3 fails, pageNumber drops back to 2, and the next scroll asks
                        // for 3 again.
                        if (pageNumber > 0) pageNumber--
                    }
                    // A failure after some tickets have loaded only hides the spinners. With
                    // nothing loaded, the error message shows, or no_ticket when the first page is
                    // simply empty.
                    if(tempList.isEmpty()){
                        errorWrapper.visibility = View.VISIBLE
                        txtErr.text = if (error != null) error.localizedMessage else getString(R.string.no_ticket)
                    }
                }
            }
        compositeDisposable.add(disposable)
        // Must come after subscribe, because a PublishProcessor does not replay. It sends 0 on a
        // fresh start or after a reset.
        paginator.onNext(pageNumber)
    }


    /**
     * A process-wide singleton, so every live instance that has subscribed in onCreateView gets
     * each keyword and refresh. PublishSubject delivers only to current subscribers and keeps
     * nothing for later ones.
     */
    object OpenTixRxBus {

        var bus: PublishSubject<Any> = PublishSubject.create()
        var refreshBus : PublishSubject<Any> = PublishSubject.create()

        fun sendRefresh(o: Any){
            refreshBus.onNext(o)
        }

        fun receiveRefresh(): Observable<Any> {
            return refreshBus
        }

        fun send(o: Any) {
            bus.onNext(o)
        }

        fun toObservable(): Observable<Any> {
            return bus
        }
    }

    companion object {
        var mCategory = "category"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment SupportNewOpenTixFragment.
         */
        fun newInstance(mCat: Int) =
            SupportNewOpenTixFragment().apply {
                // Arguments are kept across fragment recreation, so onCreateView can read the
                // category again.
                arguments = bundleOf(mCategory to mCat)
            }
    }
}

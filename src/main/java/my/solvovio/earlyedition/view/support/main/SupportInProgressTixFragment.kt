/*
 * Shows a paged list of in-progress support tickets and filters it by keyword. A PublishProcessor
 * of page numbers drives loading: each page number emitted is delayed one second, fetched ten
 * items at a time through SupportTicketViewModel on an IO thread, and appended to tempList on the
 * main thread. Page numbers come from the first subscription, from scrolling near the bottom, or
 * from the retry button. Keywords arrive through InProgressTixRxBus and are matched against ticket
 * titles in tempList, with matches shown in a second RecyclerView that replaces the main content.
 * The flags loading and firstLoad, plus pageNumber, are shared by the scroll listener, the retry
 * button and the subscriber, and resetFragmentData clears them all before subscribing again.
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
import java.util.Locale
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import org.jetbrains.anko.bundleOf

class SupportInProgressTixFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var searchLinearLayoutManager: LinearLayoutManager
    lateinit var supportTicketViewModel: SupportTicketViewModel
    var compositeDisposable = CompositeDisposable()
    lateinit var loadMoreProgress: SpinKitView
    lateinit var adapter: SupportTixListRvAdapter
    lateinit var resultAdapter: SupportTixListRvAdapter
    lateinit var txtErr:TextView
    lateinit var txtRetry : TextView
    lateinit var txtSearchEmpty: TextView
    lateinit var errorWrapper: LinearLayout
    /**
     * Counts the times the tab became visible while data was held; at 3 the list is reloaded and
     * the count goes back to 0.
     */
    var userViewCount = 0
    /**
     * Stops a second page request while one is pending; set when a page is emitted, cleared after
     * a non-empty page or a failed load.
     */
    var loading: Boolean = false
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    /**
     * Index of the last requested page, starting at 0; it is raised before each request after the
     * first and lowered again after a failure.
     */
    var pageNumber: Int = 0
    /**
     * False until the first page passes doOnNext; after that, later pages show loadMoreProgress
     * rather than only the full-screen spinner.
     */
    var firstLoad = false
    var progress: SpinKitView? = null
    var originalContentWrapper : ConstraintLayout? = null
    var rvSearchResult: RecyclerView? = null
    var category = -1
    private val VISIBLE_THRESHOLD = 1
    /**
     * Replaced in resetFragmentData, so a new subscription starts from a fresh stream and the old
     * chain gets no more page numbers.
     */
    private var paginator: PublishProcessor<Int> = PublishProcessor.create()
    /**
     * Every ticket loaded so far, in page order; it lives on the fragment, so it outlasts a
     * recreated view and is also the search source.
     */
    var tempList = mutableListOf<SimpleTicket>()
    var itemPosHolder = 0
    var searchList = mutableListOf<SimpleTicket>()
    var progressLoaded = false
    private var busDisposable: Disposable? = null
    /**
     * Written by doOnError on the IO thread and read, then cleared, by the subscriber on the main
     * thread.
     */
    private var loadError: Throwable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val view = inflater.inflate(R.layout.fragment_support_in_progress_tix, container, false)
        supportTicketViewModel = ViewModelProviders.of(this)[SupportTicketViewModel::class.java]
        recyclerView = view.findViewById(R.id.inpro_support_list_rv)
        progress = view.findViewById(R.id.support_inpro_tix_list_progress)
        loadMoreProgress = view.findViewById(R.id.inpro_progress_load_more)
        errorWrapper = view.findViewById(R.id.in_progress_error_wrapper)
        txtErr = view.findViewById(R.id.txt_in_progress_error)
        txtRetry = view.findViewById(R.id.txt_in_progress_retry)
        txtSearchEmpty = view.findViewById(R.id.txt_i_p_empty_list)
        rvSearchResult = view.findViewById(R.id.rv_in_progress_search_result)
        originalContentWrapper = view.findViewById(R.id.support_in_progress_default_wrapper)

        linearLayoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        searchLinearLayoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )



        recyclerView.layoutManager = linearLayoutManager
        rvSearchResult?.layoutManager = searchLinearLayoutManager

        adapter = SupportTixListRvAdapter()
        // When the view is rebuilt while tickets are still held, they are shown at once instead of
        // being fetched again.
        if (tempList.isNotEmpty()) {
            adapter.addItems(tempList)
            progress?.visibility = View.GONE
        }
        recyclerView.adapter = adapter
        resultAdapter = SupportTixListRvAdapter()
        rvSearchResult?.adapter = resultAdapter

        setUpLoadMoreListener()
        if(progress != null)progressLoaded = true

        // A failed load has already lowered pageNumber, so retry asks for the same page again: if
        // page 2 fails, pageNumber drops to 1 and retry emits 2.
        txtRetry.setOnClickListener {
            if (!loading) {
                pageNumber++
                paginator.onNext(pageNumber)
                loading = true
            }
        }

        // Disposes any bus subscription from an earlier view before adding a new one, so each
        // keyword is filtered once.
        busDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(
            InProgressTixRxBus.toObservable().subscribe(
                { o ->
                    filterKeyword(o as String)
                }
            ).also { busDisposable = it }
        )

        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("view", "created")
        // Loads here only if the tab is already visible; otherwise setUserVisibleHint starts the
        // first load when the tab is shown.
        if (userVisibleHint && tempList.isEmpty() && !firstLoad) subscribeForData()

    }

    /**
     * Puts paging back at page 0 with an empty list and a new adapter, then subscribes on the new
     * paginator, which emits page 0.
     */
    private fun resetFragmentData() {
        totalItemCount = 0
        lastVisibleItem = 0
        pageNumber = 0
        firstLoad = false
        paginator = PublishProcessor.create()
        itemPosHolder = 0
        progressLoaded = false
        tempList.clear()
        adapter = SupportTixListRvAdapter()
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter
        subscribeForData()
    }

    /**
     * A blank keyword brings back the main list. Any other keyword rebuilds searchList from
     * tempList by a case-insensitive substring match on the title. A null title counts as empty,
     * so it never matches a non-blank keyword. For example, "net" matches "Network down".
     */
    private fun filterKeyword(keyword: String){
        if(keyword.isBlank()){
            originalContentWrapper?.visibility = View.VISIBLE
            rvSearchResult?.visibility = View.GONE
        }else{
            searchList.clear()
            resultAdapter.notifyItemRangeRemoved(0,resultAdapter.itemCount)
            originalContentWrapper?.visibility = View.GONE
            rvSearchResult?.visibility = View.VISIBLE
            for (supportTicket in tempList) {
                if((supportTicket.title?:"").lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))){
                    searchList.add(supportTicket)
                }


            }
            if(searchList.isNotEmpty()){
                txtSearchEmpty.visibility = View.GONE
                resultAdapter.addItems(searchList)
                resultAdapter.notifyDataSetChanged()
            }else{
                txtSearchEmpty.visibility = View.VISIBLE
                resultAdapter.addItems(mutableListOf())
                resultAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Loads when no data is held and no load has started. Once data exists, every third time the
     * tab becomes visible it reloads from scratch. When hidden, any search result view is swapped
     * back for the main list.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can be called before onCreateView, when none of the lateinit views exist yet.
        if (view == null) return

        if (isVisibleToUser){
            userViewCount++
            if(tempList.isEmpty()){
               if (!firstLoad) subscribeForData()
            }else if(userViewCount >= 3){
                progress?.visibility = View.VISIBLE
                recyclerView.visibility = View.INVISIBLE
                resetFragmentData()
                userViewCount = 0
            }



        }else{

            if(rvSearchResult != null && originalContentWrapper!= null){
                rvSearchResult?.visibility = View.GONE
                originalContentWrapper?.visibility = View.VISIBLE
            }

        }
    }



    private fun setUpLoadMoreListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                // Only a downward scroll can reach the end of the list, so only then is the
                // threshold checked.
                if (dy > 0) { //check for scroll down

                    // set the current item
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    // With 10 rows and the last visible position at 9, 10 <= 9 + 1 holds, so page
                    // pageNumber + 1 is requested.
                    if (!loading && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                        pageNumber++
                        paginator.onNext(pageNumber)
                        loading = true
                    }
                } else {
                    Log.i("scroll","up")
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }


    /**
     * Each call subscribes a new chain to the current paginator and then emits pageNumber to start
     * it. onBackpressureDrop discards page numbers that arrive while concatMapSingle cannot take
     * more, rather than queuing them. Any fetch error becomes an empty page, so the chain never
     * ends with an error.
     */
    private fun subscribeForData() {



        //this line returns our data with paginations
        val disposable = paginator
            .onBackpressureDrop()
            .doOnNext { page ->
                loading = true
                // doOnNext runs on the thread that emitted the page number, which is the main
                // thread for every caller here, so touching views is allowed.
                errorWrapper.visibility = View.GONE
                if (firstLoad) {
                    loadMoreProgress.visibility = View.VISIBLE
                }
                // Set after the check, so the very first page shows only the full-screen spinner.
                firstLoad = true
            }
            .delay(1, TimeUnit.SECONDS)
            .concatMapSingle { page ->
                supportTicketViewModel.getInProgressTicketList(10, page)
                    .subscribeOn(Schedulers.io())
                    .doOnError { error ->
                        // An empty page also arrives as "list is empty"; only other errors
                        // are failures.
                        if (error.message != "list is empty") loadError = error
                    }.onErrorReturn {

                        // fall back to an empty page on failure
                        mutableListOf()

                    }
            }

            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(
                {

                    // tempList is extended first and then handed to the adapter, so search results
                    // and the list both see the new tickets.
                    if (it.isNotEmpty()) {
                        Log.i("list",adapter.itemCount.toString())
                        tempList.addAll(it)
                        adapter.addItems(tempList)
                        adapter.notifyDataSetChanged()
                        adapter.itemCount
                        loading = false
                        if(progress != null)progress?.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        loadMoreProgress.visibility = View.GONE
                        // Points at the first new row: if the adapter now holds 20 rows and the
                        // page had 10, it scrolls to position 10.
                        itemPosHolder = adapter.itemCount - it.size
                        recyclerView.smoothScrollToPosition(itemPosHolder)


                    } else {
                        // An empty page means either that no more tickets exist or that the load
                        // failed, which errors out to an empty list.
                        if(progress != null)progress!!.visibility = View.GONE
                        loadMoreProgress.visibility = View.GONE
                        val error = loadError
                        // Only a failure clears loading and steps pageNumber back. A plain empty
                        // page leaves loading true, so scrolling requests no more pages until a
                        // reset.
                        if (error != null) {
                            loadError = null
                            loading = false
                            pageNumber--
                        }
                        // The error panel appears only when nothing has loaded. It shows the
                        // failure message, or the no-ticket text when the result is just empty.
                        if(tempList.isEmpty()){
                            errorWrapper.visibility = View.VISIBLE
                            txtErr.text = if (error != null) error.localizedMessage else getString(R.string.no_ticket)
                            recyclerView.visibility = View.INVISIBLE
                        }


                    }
                }
            )


        compositeDisposable.add(disposable)

        // PublishProcessor does not replay, so this emit must come after subscribing or the first
        // page is never requested.
        paginator.onNext(pageNumber)       //make a call once we have subscribed

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends every subscription in the container, the keyword bus subscription included.
        compositeDisposable.dispose()
        compositeDisposable.clear()

    }

    /**
     * A hot, app-wide subject with no replay, so keywords sent before this fragment subscribes are
     * lost. The subscriber here casts each value to String.
     */
    object InProgressTixRxBus {
        var bus: PublishSubject<Any> = PublishSubject.create<Any>()
        fun send(o: Any) {
            bus.onNext(o)
        }
        fun toObservable() : Observable<Any> {
            return bus
        }

    }

    companion object {
        var mCategory = "category"

        /**
         * Stores the given category in the arguments under the key held in mCategory.
         */
        fun newInstance(mCat: Int): SupportInProgressTixFragment {
            val fragment = SupportInProgressTixFragment()
            fragment.arguments  = bundleOf(mCategory to mCat)
            return fragment
        }
    }

}

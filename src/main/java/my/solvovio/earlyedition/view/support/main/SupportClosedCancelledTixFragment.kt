/*
 * Shows a paged list of closed and cancelled support tickets from SupportTicketViewModel, and
 * filters the loaded tickets by a keyword sent through ClosedTixRxBus. Page numbers flow through a
 * PublishProcessor: the first request and later retries come from subscribeForData, further pages
 * from the scroll listener, and results are appended to tempList and shown on the main thread. The
 * flags loading and pageNumber are shared between the scroll listener and the result handler so
 * that only one page is in flight. onCreateView must run before subscribeForData, because the
 * pipeline uses the views and adapters it assigns.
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

import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel

import org.jetbrains.anko.bundleOf

/**
 * A simple [Fragment] subclass.
 */
class SupportClosedCancelledTixFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    var progress: SpinKitView? = null
    lateinit var loadMoreProgress: SpinKitView
    var compositeDisposable = CompositeDisposable()
    var category: Int = -1
    var originalContentWrapper: ConstraintLayout? = null
    var rvSearchResult: RecyclerView? = null
    private var errorWrapper: LinearLayout? = null
    private var txtErr: TextView? = null
    private var txtRetry: TextView? = null
    private var txtSearchEmpty: TextView? = null

    lateinit var supportTicketViewModel: SupportTicketViewModel

    /**
     * Recomputed on every downward scroll. With VISIBLE_THRESHOLD 1, a list of 10 items asks for
     * the next page once position 9 is the last visible one, because 10 <= 9 + 1.
     */
    var totalItemCount = 0
    var lastVisibleItem = 0
    private val VISIBLE_THRESHOLD = 1
    /**
     * Index of the page most recently requested. It starts at 0, the scroll listener raises it,
     * and the result handler lowers it after a failed fetch.
     */
    var pageNumber = 0
    /**
     * False until the first page request passes doOnNext. The initial request therefore leaves
     * loadMoreProgress hidden, and only later pages show it.
     */
    var firstLoad = false
    /**
     * Page numbers emitted before subscribeForData subscribes to this processor are lost.
     */
    private val paginator = PublishProcessor.create<Int>()
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Set true when a page is requested and cleared only after a non-empty or failed page. It
     * keeps the scroll listener and subscribeForData from sending duplicate requests.
     */
    var loading: Boolean = false
    private var dataDisposable: Disposable? = null
    private var busDisposable: Disposable? = null
    /**
     * Written in onErrorReturn on an io thread and read and cleared by the main-thread result
     * handler.
     */
    private var lastError: Throwable? = null

    lateinit var adapter: SupportTixListRvAdapter

    var itemPosHolder: Int = 0
    var progressLoaded = false
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_support_closed_tix, container, false)

        // The view model is scoped to this fragment, so it lasts as long as the fragment instance.
        supportTicketViewModel = ViewModelProviders.of(this).get(SupportTicketViewModel::class.java)

        recyclerView = view.findViewById(R.id.cc_support_list_rv)
        progress = view.findViewById(R.id.support_cc_tix_list_progress)
        loadMoreProgress = view.findViewById(R.id.cc_progress_load_more)
        errorWrapper = view.findViewById(R.id.closed_tix_error_wrapper)
        txtErr = view.findViewById(R.id.txt_closed_progress_error)
        txtRetry = view.findViewById(R.id.txt_closed_progress_retry)
        txtSearchEmpty = view.findViewById(R.id.txt_c_c_empty_list)
        rvSearchResult = view.findViewById(R.id.rv_closed_tix_search_result)
        originalContentWrapper = view.findViewById(R.id.support_closed_tix_default_wrapper)

        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // searchLinearLayoutManager is a lateinit declared further down, so it must be assigned
        // here before rvSearchResult uses it.
        searchLinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        rvSearchResult?.layoutManager = searchLinearLayoutManager

        adapter = SupportTixListRvAdapter()
        recyclerView.adapter = adapter
        // When the view is recreated on the same fragment instance, tickets already loaded are put
        // into the new adapter and shown at once, and onViewCreated then skips the reload.
        if (tempList.isNotEmpty()) {
            adapter.addItems(tempList)
            progress?.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        resultAdapter = SupportTixListRvAdapter()
        rvSearchResult?.adapter = resultAdapter

        setUpLoadMoreListener()

        if (progress != null)
            progressLoaded = true

        // Retry currently does nothing
        txtRetry?.setOnClickListener { }

        // CompositeDisposable.remove also disposes the old bus subscription. A repeated
        // onCreateView therefore leaves only one filter subscription, bound to the current views.
        busDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(
                ClosedTixRxBus.toObservable()
                        .subscribe {
                            // Every value sent on the bus is used as the search keyword.
                            filterKeyword(it as String)
                        }.also { busDisposable = it })


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads only when the fragment is visible and has no tickets. setUserVisibleHint does
        // nothing until a view exists, so this covers a hint that arrived earlier.
        if (userVisibleHint && tempList.isEmpty()) subscribeForData()
    }

    /**
     * A blank keyword restores the main list. Otherwise, a case-insensitive substring match runs
     * over the titles of tickets already loaded, not on the server. For example, "net" matches
     * "Network down". A null title counts as empty.
     */
    private fun filterKeyword(keyword: String) {
        if (keyword.isBlank()) {
            originalContentWrapper?.visibility = View.VISIBLE
            rvSearchResult?.visibility = View.GONE
        } else {
            searchList.clear()
            resultAdapter.notifyItemRangeRemoved(0, resultAdapter.itemCount)

            originalContentWrapper?.visibility = View.GONE
            rvSearchResult?.visibility = View.VISIBLE

            for (item in tempList) {
                if (item.title.orEmpty().toLowerCase().contains(keyword.toLowerCase()))
                    searchList.add(item)
            }

            if (searchList.isNotEmpty()) {
                txtSearchEmpty?.visibility = View.GONE
                resultAdapter.addItems(searchList)
                resultAdapter.notifyDataSetChanged()
            } else {
                txtSearchEmpty?.visibility = View.VISIBLE
                resultAdapter.addItems(mutableListOf())
                resultAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Once the view exists, becoming visible triggers the first load if nothing is loaded yet.
     * Becoming hidden collapses any search results back to the main list.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view == null) return

        if (isVisibleToUser) {
            if (tempList.isEmpty()) {
                subscribeForData()
            }
        } else {
            if ((rvSearchResult != null && originalContentWrapper != null)) {
                rvSearchResult?.visibility = View.GONE
                originalContentWrapper?.visibility = View.VISIBLE
            }
        }
    }

    private fun setUpLoadMoreListener() {
        recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int
                    ) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Only downward scrolls can trigger a page request; upward scrolls are
                        // just logged.
                        if (dy > 0) {
                            totalItemCount = linearLayoutManager.itemCount
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                            if (!loading && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD
                            ) {
                                // Near the end of the list: request the next page
                                pageNumber += 1
                                paginator.onNext(pageNumber)
                                loading = true
                            }
                        } else {
                            Log.i("scroll", "up")
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }
                }
        )
    }


    var tempList = mutableListOf<SimpleTicket>()
    lateinit var searchLinearLayoutManager: LinearLayoutManager
    lateinit var resultAdapter: SupportTixListRvAdapter
    var searchList = mutableListOf<SimpleTicket>()
    /**
     * Builds the page pipeline only once. Later calls re-request the current pageNumber if no
     * request is in flight, which retries a page stepped back after a failure.
     */
    private fun subscribeForData() {
        if (dataDisposable != null) {
            if (!loading)
                paginator.onNext(pageNumber)
            return
        }

        // concatMapSingle fetches pages one at a time in order. onBackpressureDrop discards page
        // numbers that arrive while it cannot accept more.
        paginator.onBackpressureDrop()
                .doOnNext { i ->
                    loading = true
                    errorWrapper?.visibility = View.GONE
                    if (firstLoad)
                        loadMoreProgress.visibility = View.VISIBLE
                    firstLoad = true
                }
                .delay(1, TimeUnit.SECONDS)
                .concatMapSingle { page ->
                    supportTicketViewModel.getClosedCancelledTicketList(10, page)
                            .subscribeOn(Schedulers.io())
                            .doOnError { }
                            .onErrorReturn {
                                // A failed fetch becomes an empty page; the error is kept so it
                                // can be told apart from running out of tickets, which also
                                // arrives as "list is empty".
                                if (it.message != "list is empty") lastError = it
                                mutableListOf<SimpleTicket>()
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.isNotEmpty()) {

                        // tempList keeps every page received, and the adapter is handed the whole
                        // accumulated list each time, not just the new page.
                        tempList.addAll(it)
                        adapter.addItems(tempList)
                        adapter.notifyDataSetChanged()

                        // `loading` is reset only after a non-empty or failed page, so after an
                        // empty page scrolling requests no further pages.
                        loading = false

                        progress?.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        loadMoreProgress.visibility = View.GONE

                        // Scroll to the first item of the newly loaded page
                        itemPosHolder = adapter.itemCount - it.size
                        recyclerView.smoothScrollToPosition(itemPosHolder)
                    } else {
                        progress?.visibility = View.GONE
                        loadMoreProgress.visibility = View.GONE

                        // empty case
                        val error = lastError
                        if (error != null) {
                            // A failed page is stepped back so it can be requested again.
                            lastError = null
                            loading = false
                            // For example, if fetching page 3 fails, pageNumber goes back to 2, so
                            // the next scroll or subscribeForData call asks for page 3 again.
                            if (pageNumber > 0)
                                pageNumber -= 1
                            // A failure is shown only when nothing has loaded yet. Otherwise the
                            // current list stays as it is.
                            if (tempList.isEmpty()) {
                                errorWrapper?.visibility = View.VISIBLE
                                txtErr?.text = error.localizedMessage
                                recyclerView.visibility = View.INVISIBLE
                            }
                        } else if (tempList.isEmpty()) {
                            errorWrapper?.visibility = View.VISIBLE
                            txtErr?.text = getString(R.string.no_ticket)
                            recyclerView.visibility = View.INVISIBLE
                        }

                    }
                }.also {
                    // dataDisposable also tells later subscribeForData calls that the pipeline
                    // already exists.
                    compositeDisposable.add(it)
                    dataDisposable = it
                }

        // Requests the first page, which is page 0 on a fresh fragment.
        paginator.onNext(pageNumber)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends both the bus subscription and the page pipeline.
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    companion object {
        var mCategory = "category"

        /**
         * Stores the category in the fragment arguments under the key held in mCategory.
         */
        fun newInstance(mCat: Int): SupportClosedCancelledTixFragment {
            val fragment = SupportClosedCancelledTixFragment()
            val args = bundleOf(
                    mCategory to mCat
            )
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * A single PublishSubject shared by every instance of this fragment. Subscribers get only
     * values sent after they subscribe, so a keyword sent before onCreateView is missed.
     * Subscribers run on the sender's thread, and filterKeyword changes views, so send should be
     * called on the main thread.
     */
    object ClosedTixRxBus {
        var bus: PublishSubject<Any> = PublishSubject.create()

        fun send(o: Any) {
            bus.onNext(o)
        }

        fun toObservable(): Observable<Any> {
            return bus
        }
    }
}

/*
 * Shows a paged list of support tickets that need the agent's action, plus a local title search
 * over the tickets loaded so far. Page numbers are pushed into a PublishProcessor by the scroll
 * listener and by subscribeForData itself. Each page of 10 is fetched from the view model on the
 * io scheduler, and the results are shown on the main thread. Loaded tickets pile up in tempList,
 * which the search filters into searchList for a second RecyclerView, swapping visibility with the
 * main content wrapper. The scroll listener and the subscriber share loading, pageNumber,
 * firstLoad and loadError, and onDestroyView resets them so a recreated view pages again from 0.
 */
package my.solvovio.earlyedition.view.support.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.viewmodel.support.SupportAgentTicketViewModel

class SupportAgentTixFragment : Fragment() {

    companion object {
        var mCategory = "category"

        fun newInstance(): SupportAgentTixFragment = SupportAgentTixFragment()
    }

    // contain every used composite subscription
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    var totalItemCount: Int = 0
    var lastVisibleItem: Int = 0
    /**
     * A page is requested once the last visible position is within this many items of the end;
     * with 10 items, last visible position 9 gives 10 <= 9 + 1, which triggers a load.
     */
    private val VISIBLE_THRESHOLD = 1
    var loading: Boolean = false
    var pageNumber = 0
    var firstLoad = false

    /**
     * Written on the io thread in doOnError and read then cleared on the main thread by the
     * subscriber, so writes must be visible across threads.
     */
    @Volatile
    private var loadError: Throwable? = null

    lateinit var rvSupportTixList: RecyclerView
    lateinit var loadMoreProgress: SpinKitView

    /**
     * Each emitted Int is a page number to fetch; it is a var so resetFragmentData can swap in a
     * fresh processor before resubscribing.
     */
    private var paginator = PublishProcessor.create<Int>()
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Adapter position of the first ticket of the most recently loaded page, used as the scroll
     * target.
     */
    var itemPosHolder = 0

    lateinit var adapter: SupportAgentTixListRvAdapter

    var progressLoaded = false

    lateinit var errorWrapper: LinearLayout
    lateinit var txtRetry: TextView
    lateinit var txtErr: TextView
    var progress: SpinKitView? = null

    lateinit var supportTicketViewModel: SupportAgentTicketViewModel

    /**
     * tempList holds every ticket loaded so far, in page order, and is the only source the search
     * filters; searchList holds the matches for the current query.
     */
    var tempList = mutableListOf<SimpleTicket>()
    var searchList = mutableListOf<SimpleTicket>()

    lateinit var txtSearchEmpty: TextView
    var rvSearchResult: RecyclerView? = null
    var originalContentWrapper: ConstraintLayout? = null
    lateinit var resultAdapter: SupportAgentTixListRvAdapter
    lateinit var searchLinearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.agent_tix_fragment, container, false)

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // of this fragment.
        supportTicketViewModel = ViewModelProvider(this).get(SupportAgentTicketViewModel::class.java)

        rvSupportTixList = view.findViewById(R.id.categorized_support_list_rv)
        progress = view.findViewById(R.id.support_open_tix_list_progress)
        loadMoreProgress = view.findViewById(R.id.progress_load_more)
        errorWrapper = view.findViewById(R.id.open_tix_error_wrapper)
        txtErr = view.findViewById(R.id.txt_open_progress_error)
        txtRetry = view.findViewById(R.id.txt_open_progress_retry)
        txtSearchEmpty = view.findViewById(R.id.txt_n_o_empty_list)
        rvSearchResult = view.findViewById(R.id.rv_open_tix_search_result)
        originalContentWrapper = view.findViewById(R.id.support_open_tix_default_wrapper)
        val search = view.findViewById<EditText>(R.id.edtxt_search_query)

        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        searchLinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Filtering runs after every edit, so each keystroke rebuilds the results from tempList.
        search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { query ->
                    filterKeyword(query.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        rvSupportTixList.layoutManager = linearLayoutManager
        rvSearchResult?.layoutManager = searchLinearLayoutManager

        adapter = SupportAgentTixListRvAdapter()
        rvSupportTixList.adapter = adapter

        resultAdapter = SupportAgentTixListRvAdapter()
        rvSearchResult?.adapter = resultAdapter

        setUpLoadMoreListener()
        subscribeForData()

        if (progress != null) progressLoaded = true

        txtRetry.setOnClickListener {
        }

        return view
    }

    /**
     * When the fragment becomes invisible, for example when swiped away in a pager, the search
     * results are hidden and the main list is restored; the search text itself is left as is. The
     * null checks matter because this can be called before onCreateView has bound the views.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (!isVisibleToUser) {
            if (rvSearchResult != null && originalContentWrapper != null) {
                rvSearchResult?.visibility = View.GONE
                originalContentWrapper?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restarts paging from page 0 with a new processor and a new adapter; the new processor is
     * needed because subscribeForData subscribes to whatever paginator currently is and then emits
     * the first page into it.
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

        adapter = SupportAgentTixListRvAdapter()
        adapter.notifyDataSetChanged()
        rvSupportTixList.adapter = adapter

        subscribeForData()
    }

    /**
     * Matches are case-insensitive substrings of the title, and a null title counts as empty; the
     * query "printer" matches "Printer offline". A blank query shows the main list again and hides
     * both the results and the empty message.
     */
    private fun filterKeyword(keyword: String) {
        if (keyword.isBlank()) {
            originalContentWrapper?.visibility = View.VISIBLE
            rvSearchResult?.visibility = View.GONE
            txtSearchEmpty.visibility = View.GONE
        } else {

            searchList.clear()
            // searchList has just been cleared, so the removal of the adapter's current rows is
            // announced before the list is refilled.
            resultAdapter.notifyItemRangeRemoved(0, resultAdapter.itemCount)
            originalContentWrapper?.visibility = View.GONE
            rvSearchResult?.visibility = View.VISIBLE

            for (item in tempList) {
                val title = item.title ?: ""
                if (title.toLowerCase().contains(keyword.toLowerCase())) {
                    searchList.add(item)
                }
            }

            if (searchList.isNotEmpty()) {
                txtSearchEmpty.visibility = View.GONE
                resultAdapter.addItems(searchList)
                resultAdapter.notifyDataSetChanged()

            } else {
                txtSearchEmpty.visibility = View.VISIBLE
                resultAdapter.addItems(mutableListOf())
                resultAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Only downward scrolls (dy > 0) can request a page. pageNumber is incremented before it is
     * emitted, and loading blocks further requests until the subscriber clears it.
     */
    private fun setUpLoadMoreListener() {
        rvSupportTixList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (dy > 0) {
                    totalItemCount = linearLayoutManager.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                    if (!loading && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                        pageNumber++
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
        })
    }

    /**
     * onBackpressureDrop discards page numbers the downstream cannot take yet, and concatMapSingle
     * runs one request at a time, in order. Every request error becomes an empty list, so a failed
     * page never ends the stream. On the first emission firstLoad is still false, so only the
     * full-screen progress stays visible; later emissions show the load-more spinner.
     */
    private fun subscribeForData() {
        val disposable = paginator
            .onBackpressureDrop()
            .doOnNext { page ->
                //show the load-more progress bar if this is not the first load
                loading = true
                errorWrapper.visibility = View.GONE
                if (firstLoad) loadMoreProgress.visibility = View.VISIBLE
                firstLoad = true
            }
            .concatMapSingle { page ->
                supportTicketViewModel.getRequiresMyActionTicketList(10, page)
                    .subscribeOn(Schedulers.io())
                    .doOnError { err ->
                        // An empty page also arrives as "list is empty"; only other errors
                        // are failures.
                        if (err.message != "list is empty") loadError = err
                    }
                    .onErrorReturn { mutableListOf() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                if (list.isNotEmpty()) {

                    // The whole accumulated list, not just the new page, is handed to the adapter
                    // each time.
                    tempList.addAll(list)

                    adapter.addItems(tempList)
                    adapter.notifyDataSetChanged()
                    val previousIndex = adapter.itemCount

                    // The flag is cleared when a non-empty page arrives or a page fails; after an
                    // empty page it stays true, and scrolling requests no further pages.
                    loading = false

                    progress?.visibility = View.GONE
                    rvSupportTixList.visibility = View.VISIBLE
                    loadMoreProgress.visibility = View.GONE
                    // After a second page of 10 there are 20 rows, so 20 - 10 = 10 is the first
                    // new ticket and the list scrolls to it.
                    itemPosHolder = adapter.itemCount - list.size
                    rvSupportTixList.smoothScrollToPosition(itemPosHolder)
                } else {
                    progress?.visibility = View.GONE
                    loadMoreProgress.visibility = View.GONE
                    val error = loadError
                    loadError = null
                    if (error != null) {
                        // A failed page is requested again on the next scroll.
                        loading = false
                        // If page 2 fails, pageNumber drops from 2 to 1, and the next scroll
                        // increments it back to 2.
                        if (pageNumber > 0) pageNumber--
                        errorWrapper.visibility = View.VISIBLE
                        txtErr.text = error.localizedMessage
                        return@subscribe
                    }
                    // An empty page only shows the no-ticket message when nothing has been loaded
                    // at all; after earlier pages it just hides the spinners.
                    if (tempList.isEmpty()) {
                        errorWrapper.visibility = View.VISIBLE
                        txtErr.text = getString(R.string.no_ticket)
                    }
                }

            }

        compositeDisposable.add(disposable)
        // Must come after subscribing, because a PublishProcessor does not replay values emitted
        // before a subscriber exists. This emits page 0 on a fresh view.
        paginator.onNext(pageNumber)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The view's subscription ends here; onCreateView subscribes again and reloads from page 0.
        compositeDisposable.clear()
        // loading is also cleared because the in-flight request was disposed with the subscription
        // and will never clear it.
        pageNumber = 0
        firstLoad = false
        loading = false
        tempList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the composite also disposes anything added to it later, so no new
        // subscription can outlive the fragment.
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }


}

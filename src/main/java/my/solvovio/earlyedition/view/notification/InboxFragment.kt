/*
 * Shows the notification inbox as a paged list fed by a view model shared with the host activity,
 * and keeps that list in step with the server. The first time the page becomes visible it runs a
 * notification sync and then reveals the list. A pull to refresh runs a full sync and then a
 * notification sync. Commands from ReadPrefsBus either hide read items or mark everything read,
 * and the view model's showAlreadyRead value picks the icon on the read toggle. Sync failures
 * appear in a red snackbar, and Rx subscriptions are collected in one CompositeDisposable that is
 * emptied as the fragment is torn down.
 */
package my.solvovio.earlyedition.view.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.repository.local.databaseV2.ReadPrefsBus
import my.solvovio.earlyedition.util.DateTimeManager
import my.solvovio.earlyedition.util.GenerateDeviceId
import my.solvovio.earlyedition.util.MyResultStatus
import my.solvovio.earlyedition.viewmodel.inbox.InboxViewModel

class InboxFragment : Fragment() {
    private lateinit var inboxRv: RecyclerView
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var imgMarkRead: ImageView
    internal lateinit var txtLabelNoData: TextView
    private lateinit var progressBar: SpinKitView

    internal lateinit var adapter: InboxPagingAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    internal var snackbar: Snackbar? = null

    /**
     * Scoped to the host activity, so every fragment of that activity gets this same instance; the
     * adapter is given it as well.
     */
    internal val viewModel : InboxViewModel by activityViewModels()
    private val compositeDisposable = CompositeDisposable()
    private var readPrefsDisposable: Disposable? = null
    /**
     * Starts false and becomes true once the first sync on becoming visible has been launched, so
     * that sync runs at most once per fragment instance.
     */
    private var isAlreadySync = false

    var serial = ""

    /**
     * Root of the inflated layout, kept so showSnackbar can find its anchor view.
     */
    lateinit var globalView: View

    companion object {
        @JvmStatic
        fun newInstance(): InboxFragment = InboxFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every view reference is looked up here, so these lateinit fields must not be read before
        // onCreateView has run.
        val view = inflater.inflate(R.layout.fragment_inbox, container, false).apply {
            globalView = this
            inboxRv = findViewById(R.id.justin_recyclerview)
            swipeRefreshLayout = findViewById(R.id.notification_swipelayout)
            imgMarkRead = findViewById(R.id.img_read)
            progressBar = findViewById(R.id.progressbar_just_in)
            txtLabelNoData = findViewById(R.id.lbl_no_data)
        }

        linearLayoutManager = LinearLayoutManager(this.context)
        inboxRv.layoutManager = linearLayoutManager
        adapter = InboxPagingAdapter(viewModel)
        inboxRv.adapter = adapter
        /** get device serial*/
        try {
            // Each source is tried in turn, and a blank value or "no_serial" counts as missing:
            // first the app's own serial, then App.instance.serialPrefs, then the activity's
            // "serial_prefs" file, and last a newly generated id.
            serial = App.instance.deviceSerial.toString()
            if (serial.isBlank() || serial == "no_serial") {
                serial = App.instance.serialPrefs.getString("device_serial", "").toString()
            }

            if (serial.isBlank() || serial == "no_serial") {
                serial =
                    activity?.getSharedPreferences("serial_prefs", Context.MODE_PRIVATE)
                        ?.getString("device_serial", "").toString()
            }

            if (serial.isBlank() || serial == "no_serial") {
                serial = GenerateDeviceId().generateSerial(App.instance.applicationContext)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception along the chain leaves the fixed value "code_problem" in serial.
            serial = "code_problem"
        }
        imgMarkRead.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    NotificationMenuPopupActivity::class.java
                )
            )
        }

        swipeRefreshLayout.setOnRefreshListener { resyncAll() }
        //hide read notifications or mark all as read
        compositeDisposable.add(
            ReadPrefsBus.toObservable().map {
                if ("hide_them_all" == it) {
                    hideAllReadNotifications()
                } else {
                    updateAllToRead()
                }
            }.subscribe().also { readPrefsDisposable = it }
        )

        return view
    }

    private fun resyncAll() {
        // Full sync must finish before the notification sync starts. The refresh spinner is
        // stopped on every outcome, and a snackbar is shown for anything but SUCCESS.
        // The full sync saves a new last-sync date: the inbox asks from the one before it.
        val lastSyncDate = DateTimeManager.getLastSyncDate()
        // The full sync runs on the IO scheduler and its result is delivered on the main thread,
        // where both callbacks touch views.
        compositeDisposable.add(viewModel.syncAll().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    //now sync notification
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Starting async and awaiting it at once behaves like a plain sequential
                        // call, so this coroutine waits for the sync result on the IO dispatcher.
                        val myResult = async { viewModel.syncNotification(lastSyncDate) }.await()
                        when (myResult.mStatus) {
                            MyResultStatus.SUCCESS -> {
                                // Views may only be changed on the main thread, so each branch
                                // starts a child coroutine on Dispatchers.Main.
                                launch(Dispatchers.Main) {
                                    if (swipeRefreshLayout.isRefreshing) {
                                        swipeRefreshLayout.isRefreshing = false
                                    }
                                }
                            }
                            MyResultStatus.ERROR -> {
                                launch(Dispatchers.Main) {
                                    if (swipeRefreshLayout.isRefreshing) {
                                        swipeRefreshLayout.isRefreshing = false
                                    }
                                    showSnackbar(myResult.message ?: "Unable to sync notification")
                                }
                            }
                            else -> {
                                launch(Dispatchers.Main) {
                                    if (swipeRefreshLayout.isRefreshing) {
                                        swipeRefreshLayout.isRefreshing = false
                                    }
                                    showSnackbar(myResult.message ?: "Unable to sync notification")
                                }
                            }
                        }
                    }
                },
                {
                    // This callback is reached when the full sync fails; the notification sync is
                    // then skipped entirely.
                    if (swipeRefreshLayout.isRefreshing) {
                        swipeRefreshLayout.isRefreshing = false
                    }
                    showSnackbar(it.message ?: "Sync to server failed. Please try again")
                }
            ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //data source
        viewModel.notificationListLiveData.observe(viewLifecycleOwner) {
            // submitData suspends until the next PagingData arrives, so each list is sent to the
            // adapter in a coroutine.
            lifecycleScope.launch {
                adapter.submitData(it)
            }
        }

        //listen for adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops handling of an older state once a newer one arrives. For
            // example, a refresh that ends with 0 items shows the empty label and one that ends
            // with 3 hides it. Loading and Error leave the label as it was.
            adapter.loadStateFlow.collectLatest { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.NotLoading -> {
                        txtLabelNoData.isVisible = adapter.itemCount < 1
                    }
                    else -> {

                    }
                }
            }
        }
        //scroll to top when items are inserted at the start
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Only an insert at position 0 scrolls the list, such as newer notifications
                // placed on top. Pages appended further down, say from position 20, leave the
                // scroll position as it is.
                if (positionStart == 0) {
                    linearLayoutManager.scrollToPosition(0)
                }
            }
        })

        // Null values are ignored, so the icon only changes when a status is actually set.
        viewModel.showAlreadyRead.observe(viewLifecycleOwner) {
            it?.let {
                updateShowReadStatus(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // CompositeDisposable.remove also disposes what it removes, so the bus listener stops
        // here, before the view and its icon are gone.
        readPrefsDisposable?.let { compositeDisposable.remove(it) }
        readPrefsDisposable = null
        super.onDestroyView()
    }

    private fun hideAllReadNotifications() {
        // The steps run in order: the read preference is edited first, and its result is then
        // passed on to change the read status. The returned status is posted to showAlreadyRead,
        // which updates the icon. Last, refresh makes the pager reload so the list reflects the
        // new filter.
        lifecycleScope.launch {
            val value = async { viewModel.editNotificationReadPrefs() }.await()
            val mStatus = async { viewModel.changeNotificationReadStatus(value) }.await()
            viewModel.showAlreadyRead.postValue(mStatus)
            adapter.refresh()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This fires whenever the page's visibility hint changes. Only the first visible call
        // syncs, and it sends no last-sync date, unlike resyncAll.
        if (isVisibleToUser && !isAlreadySync) {
            lifecycleScope.launch {
                val myResult = async { viewModel.syncNotification() }.await()
                when (myResult.mStatus) {
                    MyResultStatus.SUCCESS -> {
                        // The list is revealed once the sync has answered, with or without news.
                        if (myResult.data != null) {
                            if (swipeRefreshLayout.isRefreshing) {
                                swipeRefreshLayout.isRefreshing = false
                            }
                            progressBar.visibility = View.GONE
                            inboxRv.visibility = View.VISIBLE
                        }
                    }
                    MyResultStatus.ERROR -> {
                        progressBar.visibility = View.GONE
                        inboxRv.visibility = View.VISIBLE
                        showSnackbar(myResult.message ?: "Unable to sync notification")
                    }
                    else -> {
                        print("loading")
                    }
                }
            }
            // The flag is set as soon as the coroutine is launched, not when it ends, so a
            // visibility change during the sync does not start a second one.
            isAlreadySync = true
        }
    }

    private fun updateAllToRead() {
        // Runs in a standalone IO scope rather than the fragment's scope, so the marking carries
        // on even if the fragment is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.setAllToRead()
        }
    }

    private fun updateShowReadStatus(status: Int) {
        // A status of 1 shows the noti_show_read icon, and any other value shows noti_hide_read.
        if (status == 1) {
            val drawable =
                ResourcesCompat.getDrawable(resources, R.drawable.noti_show_read, null)
            imgMarkRead.setImageDrawable(drawable)
        } else {
            val drawable =
                ResourcesCompat.getDrawable(resources, R.drawable.noti_hide_read, null)
            imgMarkRead.setImageDrawable(drawable)
        }
    }

    internal fun showSnackbar(msg: String) {
        if (globalView != null) {
            // The snackbar is anchored on the main_frame view in this fragment's layout. Its
            // Dismiss action closes the snackbar instance that is current at the moment of the
            // tap.
            snackbar = Snackbar.make(globalView.findViewById(R.id.main_frame), msg, Snackbar.LENGTH_LONG)
                .setAction("Dismiss") {
                    try {
                        snackbar?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            val snackbarView = snackbar?.view
            // The snackbar's look is set by hand: a red background, white message and action text,
            // and a message size read from a dimension in pixels.
            snackbarView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.vid_red))
            val textView = snackbarView?.findViewById<TextView>(R.id.snackbar_text)
            val textAction = snackbarView?.findViewById<TextView>(R.id.snackbar_action)
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.snackbar_textsize2))
            textView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            textAction?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            val params = snackbarView?.layoutParams as FrameLayout.LayoutParams
            // The margins are added in raw pixels to whatever the snackbar already has. For
            // example, margins of 0, 0, 0, 0 become 8, 0, 8, 100, which lifts the bar off the
            // bottom edge.
            params.setMargins(
                params.leftMargin + 8,
                params.topMargin,
                params.rightMargin + 8,
                params.bottomMargin + 100
            )
            snackbarView.layoutParams = params

            snackbar?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Remaining subscriptions are ended when the fragment is destroyed; the bus listener
            // is ended earlier, in onDestroyView. Calling dispose after clear also rejects any
            // later add.
            compositeDisposable.clear()
            compositeDisposable.dispose()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/*
 * Shows the detail of one notification, found by the content id passed in the fragment arguments.
 * When the command type is the resync value, four syncs run through SyncManager first; the
 * notification is then read through InboxViewModel, and this read happens whether the sync
 * succeeds or fails. updateView renders the title and message as HTML in a WebView and marks an
 * unread notification as read. onStop cancels a running resync, and onStart starts it again if the
 * content is still not shown.
 */
package my.solvovio.earlyedition.view.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.github.ybq.android.spinkit.SpinKitView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import my.garsavan.cloud.core.utility.NotificationCommandType
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.fcm.WorkStatus
import my.solvovio.earlyedition.model.Notification
import my.solvovio.earlyedition.util.DateTimeManager
import my.solvovio.earlyedition.util.SyncManager
import my.solvovio.earlyedition.view.leave.dashboard.LeaveMainActivity
import my.solvovio.earlyedition.viewmodel.inbox.InboxViewModel

/**
 * The host activity must implement OnEventListener. onAttach enforces this, and the reference is
 * held only from attach to detach.
 */
class GenericDetailFragment : Fragment() {
    private var listener: OnEventListener? = null
    /**
     * Read from the "id" argument and passed to the lookup as its toString() text.
     */
    var id: Any? = null
    var role: String? = null
    /**
     * Compared with NotificationCommandType.RESYNC.value in both onCreateView and onStart to
     * decide whether a sync runs before the read.
     */
    var cmdType: String? = null
    internal lateinit var viewModel: InboxViewModel
    lateinit var contentWrapper: ConstraintLayout
    lateinit var scrollParent: NestedScrollView
    lateinit var progressBar: SpinKitView
    lateinit var postedBy: TextView
    lateinit var postedOn: TextView
    lateinit var webView: WebView
    private lateinit var syncManager: SyncManager

    /**
     * Created in onCreateView with the no-argument Handler constructor, so it posts to the looper
     * of the thread that built the view.
     */
    private var mHandler: Handler? = null
    /**
     * Assigned only when an unread notification is shown. onDetach wraps removeCallbacks in a try
     * because reading it before assignment throws.
     */
    lateinit var mRunnable: Runnable
    /**
     * Holds the resync subscription, and null means none is running. onStop disposes it and sets
     * it to null, which lets onStart start a new one.
     */
    var disposable: Disposable? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.generic_detail_layout, container, false)
        viewModel = ViewModelProvider(this)[InboxViewModel::class.java]
        syncManager = SyncManager(requireContext())
        contentWrapper = view.findViewById(R.id.generic_content_wrapper)
        progressBar = view.findViewById(R.id.generic_detail_progressbar)
        postedBy = view.findViewById(R.id.txt_posted_by)
        postedOn = view.findViewById(R.id.txt_posted_on)
        webView = view.findViewById(R.id.generic_webview)
        scrollParent = view.findViewById(R.id.generic_scroll_parent)
        // Stays hidden, with the progress bar showing, until updateView swaps the two.
        scrollParent.visibility = View.GONE

        mHandler = Handler()
        arguments?.let {
            id = it.getString("id")
            role = it.getString("role_tag")
            cmdType = it.getString("cmdType")
        }

        // A resync command refreshes local data before the notification is read from the database
        if (NotificationCommandType.RESYNC.value == cmdType) {
            // Both the success and the error callback call fetchFromDb, so stored data is shown
            // even when the sync fails.
            disposable = resyncAll().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({
                    Log.i("res :", it.toString())
                    fetchFromDb()
                }, { fetchFromDb() })

        } else {
            fetchFromDb()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    private fun fetchFromDb() {
        // lifecycleScope cancels this coroutine when the fragment is destroyed. Starting async and
        // awaiting it at once gives the same result as a direct call.
        lifecycleScope.launch {
            val result = async { viewModel.getNotificationByContentId(id.toString()) }
            val notification = result.await()
            try {
                // A notification without a contentId is not rendered, and the screen keeps showing
                // the progress bar.
                if (notification.contentId != null) {
                    updateView(notification)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns a Single that succeeds with WorkStatus.COMPLETED after all four syncs complete, or
     * fails with the first sync error.
     */
    private fun resyncAll(): Single<WorkStatus> {

        // Falls back to a fixed start date when no sync has been recorded yet
        val lastSyncDate = DateTimeManager.getLastSyncDate() ?: "2021-05-30T00:00:00"

        val urlUtmToken = "http://news.campus.example/index.php?option=com_newstack&format=json&task=bydaterange"

        return Single.create { emitter ->
            val syncNotification = syncManager.syncNotification(lastSyncDate)
            val syncTravelClaim = syncManager.syncTravelClaim(role)
            val syncAlmanac = syncManager.syncAlmanac(role)
            val syncEvent = syncManager.syncEvent(urlUtmToken, lastSyncDate)

            // merge turns the four Singles into one stream. Its completion callback runs only
            // after every source has succeeded. tryOnError does not throw if the outer Single has
            // already been disposed.
            Single.merge(syncNotification, syncTravelClaim, syncAlmanac, syncEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { res -> Log.i("response tok: ", res.toString()) },
                    {
                        Log.v("TAG", it.localizedMessage ?: it.toString())
                        emitter.tryOnError(it)
                    },
                    {
                        Log.v("TAG", "Chains Completed")
                        // The last sync date moves forward only when the event fetch did not fail,
                        // so a failed fetch repeats the same date range on the next resync.
                        if (!syncManager.eventFetchFailed) DateTimeManager.saveLastSyncDate(DateTimeManager.generateCurrentDateInMyt())
                        emitter.onSuccess(WorkStatus.COMPLETED)
                    }
                )

        }
    }

    fun updateView(notification: Notification) {
        // Gives day, short month name, year and 12-hour time with an AM/PM marker, in the device
        // locale.
        val formatter = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault())
        val formatted = formatter.format(notification.dateCreated)
        postedOn.text = "Posted On $formatted"
        postedBy.text = "By ${notification.postedBy}"
        progressBar.visibility = View.GONE
        scrollParent.visibility = View.VISIBLE
        // The title is HTML-escaped, but the message is appended as-is so its own markup renders.
        // A null title becomes an empty heading.
        var htmlString =
            "<html><head><link rel='stylesheet' type='text/css' href='file:///android_asset/main.css'><meta name='viewport' content='width=device-width,initial-scale=1'></head><body>"
        htmlString += "<p><h2>${TextUtils.htmlEncode(notification.title ?: "")}</h2></p>"
        htmlString += notification.message
        htmlString += "</body></html>"

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Network links load in the WebView; app deep links open the matching screen
            override fun shouldOverrideUrlLoading(view: WebView?, request: String?): Boolean {
                val url = request.toString()
                val isNetworkUrl: Boolean = URLUtil.isNetworkUrl(url)
                if (isNetworkUrl) {
                    return false
                }

                try {

                    if (url.equals("unimasnow://leaveDashboard", true)) {
                        startActivity(
                            Intent(
                                activity,
                                LeaveMainActivity::class.java
                            )
                        )
                    } else if (url.equals("unimasnow://leaveApproval", ignoreCase = true)) {
                        // The "approval" value of the "destination" extra tells LeaveMainActivity
                        // which screen to open.
                        val i = Intent(activity, LeaveMainActivity::class.java)
                            .putExtra("destination", "approval")
                        startActivity(i)
                    } else {
                        val message =
                            Toast.makeText(
                                App.instance.applicationContext,
                                "Appropriate app not found",
                                Toast.LENGTH_SHORT
                            )
                        message.show()
                    }
                } catch (ex: Exception) {
                    Log.e("ex:", ex.toString())
                }
                return true
            }
        }

        // The HTML is loaded as a string with no base URL. Relative links in the message therefore
        // do not resolve against any site.
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null)

        // Mark the notification as read once it has been shown
        if (notification.localReadStatus == 0) {
            try {
                mRunnable = Runnable {
                    viewModel.setNotificationAlreadyRead(notification.contentId!!)
                }
                mHandler?.post(mRunnable)
            } catch (e: Exception) {
                println(e.message)
            }
        }

    }

    /**
     * Throws a RuntimeException when the host context does not implement OnEventListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnEventListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        try {
            mHandler?.removeCallbacks(mRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the resync only when no subscription exists and the progress bar still shows,
        // meaning updateView has not run. On the first start, onCreateView has already set
        // disposable, so no second sync begins.
        if (disposable == null && NotificationCommandType.RESYNC.value == cmdType && progressBar.visibility == View.VISIBLE) {
            disposable = resyncAll().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ fetchFromDb() }, { fetchFromDb() })
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            disposable?.dispose()
            disposable = null
        } catch (ex: Exception) {

        }
    }

    /**
     * Has no methods and is checked only by type in onAttach.
     */
    interface OnEventListener
}

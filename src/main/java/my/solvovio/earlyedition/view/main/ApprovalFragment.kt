/*
 * Clears this app's notification tray and the shared pending count, syncs notifications through
 * InboxViewModel, then looks up the notification whose content id came in the "id" argument and
 * renders it. fetchFromDb parses the notification's extras JSON into a list of maps. updateView
 * then fills the posted-by and date fields, builds an HTML page from the title and message for the
 * WebView, and shows a styled button when the extras hold exactly one map with a "BUTTON" value.
 * Tapping that button runs sendApproval, which calls the callback URL, marks the notification read
 * locally and remotely, and ends in either the success dialog or the error dialog. All three
 * dialogs are built once in onCreateView and reused; their text and cancel listener are set just
 * before each show.
 */
package my.solvovio.earlyedition.view.main

import android.app.NotificationManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.ybq.android.spinkit.SpinKitView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.model.Notification
import my.solvovio.earlyedition.util.MyResultStatus
import my.solvovio.earlyedition.util.NotificationCount
import my.solvovio.earlyedition.util.Status
import my.solvovio.earlyedition.viewmodel.inbox.InboxViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ApprovalFragment : Fragment() {
    lateinit var multiButtonWrapper: LinearLayout
    lateinit var webView: WebView
    lateinit var scrollParent: NestedScrollView
    /**
     * Set only when arguments exist; the SUCCESS branch of the sync reads it to choose which
     * notification to display.
     */
    lateinit var id: String
    lateinit var contentWrapper: ConstraintLayout
    lateinit var singleBtn: Button
    lateinit var multiBtnLeft: Button
    lateinit var multiBtnRight: Button
    lateinit var postedBy: TextView
    lateinit var postedOn: TextView
    private lateinit var viewModel: InboxViewModel

    var output: List<Map<String, String>> = ArrayList()
    lateinit var webviewProgress: SpinKitView
    private lateinit var txtDialogLabel: TextView
    private lateinit var txtSuccess: TextView
    /**
     * Nullable and assigned in createButtonActionDialog; the safe calls make show or dismiss do
     * nothing if the dialog was never built.
     */
    private var buttonActionProgressDialog: AlertDialog? = null
    private var successDialog: AlertDialog? = null

    private var errorWrapper: LinearLayout? = null
    private lateinit var imgSuccess: ImageView
    private lateinit var txtError: TextView
    private lateinit var btnErrorCancel: Button
    private var errorDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the view model lives as long as the fragment and is shared
        // by every coroutine below.
        viewModel = ViewModelProvider(this).get(InboxViewModel::class.java)
        val nMgr =
            requireActivity().getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every status-bar notification this app posted; a failure is only logged, so the
        // screen still opens.
        try {
            nMgr.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Resets the shared NotificationCount state so no badge or stored list stays pending
            // after this screen opens.
            NotificationCount.setPendingNotificationCount(0)
            NotificationCount.clearNotificationList()
        } catch (er: Exception) {
            er.printStackTrace()
        }
        if (arguments != null) {
            // A missing "id" key gives the supplied default instead of null.
            id = requireArguments().getString("id", "")
            arguments?.getString("role_tag")
        }
        val view = inflater.inflate(R.layout.fragment_approval, container, false)
        contentWrapper = view.findViewById(R.id.twofa_content_wrapper)
        postedBy = view.findViewById(R.id.txt_posted_by)
        postedOn = view.findViewById(R.id.txt_posted_on)
        webviewProgress = view.findViewById(R.id.approval_progressbar)
        scrollParent = view.findViewById(R.id.two_fa_scrollview)
        webView = view.findViewById(R.id.twofa_webview)
        multiButtonWrapper = view.findViewById(R.id.multi_button_wrapper)
        singleBtn = view.findViewById(R.id.btn_single)
        multiBtnLeft = view.findViewById(R.id.btn_multi_left)
        multiBtnRight = view.findViewById(R.id.btn_multi_right)

        // Runs on IO but is bound to the fragment's lifecycle; every view change is pushed to a
        // child coroutine on Dispatchers.Main, while SUCCESS hands off to fetchFromDb, which
        // starts its own lifecycleScope coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = async { viewModel.syncNotification() }.await()
            when (result.mStatus) {
                MyResultStatus.LOADING -> {
                    launch(Dispatchers.Main) {
                        webviewProgress.visibility = View.VISIBLE
                    }
                }

                MyResultStatus.SUCCESS -> {
                    fetchFromDb(id)
                }

                // With the sync failed there is nothing to show, so the cancel button closes the
                // whole activity.
                MyResultStatus.ERROR -> {
                    launch(Dispatchers.Main) {
                        buttonActionProgressDialog?.dismiss()
                        txtError.text =
                            "Sync failed. Please open Notifications tab and swipe down to sync notifications manually."

                        btnErrorCancel.setOnClickListener {
                            errorDialog?.dismiss()
                            requireActivity().finish()
                        }
                        errorDialog?.show()
                    }
                }
            }
        }
        // The Main-dispatched blocks launched above are posted to the main thread, which is busy
        // in this method, so they run only after these fields exist.
        createButtonActionDialog()
        createErrorDialog()
        createSuccessDialog()
        return view
    }

    /**
     * Not cancelable by back press or outside touch, so only code can dismiss it: sendApproval
     * does so on every path.
     */
    private fun createButtonActionDialog() {
        val builder = AlertDialog.Builder(requireContext())
        // Inflated with a null parent because the AlertDialog becomes the view's container.
        val dialogView = layoutInflater.inflate(R.layout.approval_dialog_layout, null)
        txtDialogLabel = dialogView.findViewById(R.id.txt_progress_label)
        txtDialogLabel.text = "Please wait.."
        builder.setView(dialogView)
        builder.setCancelable(false)
        buttonActionProgressDialog = builder.create()
        buttonActionProgressDialog?.setCanceledOnTouchOutside(false)
    }

    private fun createSuccessDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.approval_success_dialog_layout, null)
        txtSuccess = dialogView.findViewById(R.id.lbl_success_text)
        builder.setView(dialogView)
        builder.setCancelable(false)
        successDialog = builder.create()
        successDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Error text and the cancel listener are left unset here; each caller fills them in for its
     * own case.
     */
    private fun createErrorDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(R.layout.approval_error_layout, null)
        txtError = dialogView.findViewById(R.id.txt_app_submit_error)
        btnErrorCancel = dialogView.findViewById(R.id.btn_app_err_cancel)
        builder.setView(dialogView)
        builder.setCancelable(false)
        errorDialog = builder.create()
        errorDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Runs on lifecycleScope's default main dispatcher. Nothing is rendered unless the stored
     * notification has both a contentId and extras, so otherwise the progress spinner stays as it
     * is.
     */
    private fun fetchFromDb(id: String) {
        lifecycleScope.launch {
            val response = async { viewModel.getNotificationByContentId(id) }.await()
            if (response.contentId != null) {
                var mapList: List<Map<String, Any>> = ArrayList()
                if (response.extras != null) {
                    val mapper = ObjectMapper()
                    try {
                        // If parsing fails, mapList stays empty: the page is still rendered, but
                        // no button appears.
                        mapList =
                            mapper.readValue(
                                response.extras.toString(),
                                object : TypeReference<List<Map<String, Any>>>() {})
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    updateView(response, mapList)
                }
            }
        }
    }

    private fun updateView(notification: Notification, mapList: List<Map<String, Any>>) {
        webviewProgress.visibility = View.GONE
        //render button if map is single
        if (mapList.size == 1) {
            val map = mapList[0]
            if (map.containsValue("BUTTON")) {
                // getValue throws NoSuchElementException if a key is absent, and Color.parseColor
                // throws IllegalArgumentException for a malformed colour, so all four keys must be
                // present and both colours valid.
                val callbackUrl: Any? = map.getValue("url")
                val bgColor: Any = map.getValue("bgColor")
                val label: Any = map.getValue("label")
                val labelColor: Any = map.getValue("labelColor")
                singleBtn.text = label.toString()
                singleBtn.setBackgroundColor(Color.parseColor(bgColor.toString()))
                singleBtn.setTextColor(Color.parseColor(labelColor.toString()))
                singleBtn.visibility = View.VISIBLE
                //set the click listener
                singleBtn.setOnClickListener { sendApproval(callbackUrl!!, notification) }
            }
        }
        // Day, abbreviated month, four-digit year and 12-hour time with an AM/PM marker, using the
        // device locale's month names.
        postedOn.text = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            .format(notification.dateCreated)
        postedBy.text = notification.postedBy.toString()
        scrollParent.visibility = View.VISIBLE
        //webview part
        var html = "<html>" +
                "<head>" +
                "<link rel='stylesheet' type='text/css' href='file:///android_asset/main.css'>" +
                "<meta name='viewport' content='width=device-width,initial-scale=1'>" +
                "</head>" +
                "<body>"
        html += "<p>" +
                "<h2>" + notification.title + "</h2>" +
                "</p>"
        html += notification.message
        html += "</body></html>"
        // Enabled before loading so that any scripts in the message markup run.
        webView.settings.javaScriptEnabled = true
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /**
     * The blocking progress dialog is shown first; the network work then runs in a standalone IO
     * scope that is separate from lifecycleScope, and only the UI steps go back through
     * lifecycleScope on Main.
     */
    private fun sendApproval(url: Any, notification: Notification) {
        buttonActionProgressDialog?.show()
        CoroutineScope(Dispatchers.IO).launch {
            val response = async { viewModel.sendApproval(url, notification.contentId!!) }.await()
            when (response.status) {
                Status.SUCCESS -> {
                    // A locally unread notification is marked read in its own coroutine without
                    // being awaited; the try block covers only the launch.
                    if (notification.localReadStatus == 0) {
                        try {
                            CoroutineScope(Dispatchers.IO).launch {
                                viewModel.setNotificationAlreadyRead(
                                    notification.contentId!!
                                )
                            }
                        } catch (exx: Exception) {
                            println(exx.message)
                        }
                    }
                    // Marks the approval read on the server by notification.code; this call is
                    // awaited before any UI change.
                    val readResult = async { viewModel.setTwoFaApprovalAsReadRemote(notification.code) }
                        .await()
                    // All three outcomes do the same thing: dismiss the progress dialog, show the
                    // success dialog for 1500 ms, then finish the activity.
                    when (readResult.status) {
                        Status.SUCCESS -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                buttonActionProgressDialog?.dismiss()
                                successDialog?.show()
                                delay(1500)
                                successDialog?.dismiss()
                                activity?.finish()
                            }
                        }
                        Status.ERROR -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                buttonActionProgressDialog?.dismiss()
                                successDialog?.show()
                                delay(1500)
                                successDialog?.dismiss()
                                activity?.finish()
                            }
                        }
                        else -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                buttonActionProgressDialog?.dismiss()
                                successDialog?.show()
                                delay(1500)
                                successDialog?.dismiss()
                                activity?.finish()
                            }
                        }
                    }
                }
                // extra is read before switching threads; when it is non-null the cancel button
                // also closes the activity, and otherwise the user stays on the screen and can tap
                // the button again.
                Status.ERROR -> {
                    val extra = response.extra
                    lifecycleScope.launch(Dispatchers.Main) {
                        buttonActionProgressDialog?.dismiss()
                        txtError.text = response.message.toString()
                        btnErrorCancel.setOnClickListener {
                            errorDialog?.dismiss()
                            if (extra != null) {
                                requireActivity().finish()
                            }
                        }
                        errorDialog?.show()
                    }
                }
                else -> {
                    // For any other status the cancel button only closes the dialog, leaving the
                    // screen open.
                    lifecycleScope.launch(Dispatchers.Main) {
                        buttonActionProgressDialog?.dismiss()
                        txtError.text = response.message.toString()
                        btnErrorCancel.setOnClickListener { errorDialog?.dismiss() }
                        errorDialog?.show()
                    }
                }
            }
        }
    }
}

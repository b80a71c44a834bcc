/*
 * Shows the outcome of registering an attendance check-in or check-out from a scanned QR code.
 * onCreate reads the "qrCode" extra, binds the views, accepts only codes whose prefix is "ATD",
 * starts a background research sync and, once a current user is known, hands the code to
 * handleCheckInCheckOut. That method resolves a device serial through a chain of fallbacks and
 * sends the registration through AttendanceService; the callback routes results to updateInterface
 * and failures to onUiFailed or setError. The screen moves between a loading state (spinner plus
 * shimmer), a result state and an error state by toggling view visibility. researchSummary is
 * filled asynchronously by the sync and is only read when a successful result is displayed.
 */
package my.solvovio.earlyedition.view.attendance

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.antonionicolaspina.revealtextview.RevealTextView
import com.github.ybq.android.spinkit.SpinKitView
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.TimeZone

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.attendance.AttendanceInfoV2
import my.solvovio.earlyedition.dto.attendance.AttendanceWrapper
import my.solvovio.earlyedition.dto.attendance.ResearchContent
import my.solvovio.earlyedition.dto.attendance.ResearchSummaryV2
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.remote.attendance.AttendanceService
import my.solvovio.earlyedition.repository.remote.attendance.RegisterCallback
import my.solvovio.earlyedition.util.GenerateDeviceId
import my.solvovio.earlyedition.util.QRCodeService
import my.solvovio.earlyedition.util.SyncManager
import my.solvovio.earlyedition.viewmodel.AttendanceViewModel

import retrofit2.Response

class AttendanceResultActivity : AppCompatActivity() {

    /**
     * Raw scanned code from the launching intent; stays null when no extras are passed, in which
     * case onCreate skips the whole registration flow.
     */
    var qrCode: String? = null
    var compositeDisposable = CompositeDisposable()
    /**
     * Written by the research sync callback in onCreate and read in updateInterface to decide
     * whether to open the research pop-up.
     */
    var researchSummary: ResearchSummaryV2? = null
    /**
     * Application context set in onCreate; used for the registration call, the user lookup and the
     * intents built in onClickListener.
     */
    var context: Context? = null
    var eventName: String? = null
    var checkType: String? = null
    var username: String? = null
    var attendanceService: AttendanceService? = null
    /**
     * Created with no Looper argument in onCreate, so it posts to the main thread that runs
     * onCreate; updateInterface uses it to delay filling in the result.
     */
    var animHandler: Handler? = null
    /**
     * Keeps the last runnable posted by updateInterface.
     */
    var animRunnable: Runnable? = null
    var shimmer: Shimmer? = null
    var noCheckIn: String? = null
    var eventType: String? = null
    /**
     * Check time formatted as HH:mm by updateInterface; stays null when the result carries no
     * check time.
     */
    var currentDate: String? = null
    var txtEventName: RevealTextView? = null
    var txtCheckInTime: RevealTextView? = null
    var txtStatus: RevealTextView? = null
    var txtLoading: ShimmerTextView? = null
    var progressBar: SpinKitView? = null
    var contentWrapper: ConstraintLayout? = null
    var fadeIn: Animation? = null
    var txtErrorMsg: TextView? = null
    var txtSuccessMsg: TextView? = null
    var txtBtnOk: RevealTextView? = null
    var btnScanRetry: RevealTextView? = null
    var txtBtnErrorOk: TextView? = null
    var txtClockInInfo: TextView? = null
    var imgResultIcon: ImageView? = null
    private lateinit var attendanceViewModel: AttendanceViewModel
    var errorWrapper: LinearLayout? = null
    var savedQrCode: String? = null
    private lateinit var syncManager: SyncManager
    /**
     * Subscription to the research sync, disposed in onStop.
     */
    var researchDispose: Disposable? = null
    var hasDone = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_result)
        // Holds the application context rather than the activity, so intents built from it outlive
        // this screen.
        this.context = App.instance.applicationContext
        syncManager = SyncManager(applicationContext)
        attendanceViewModel = ViewModelProvider(this).get(AttendanceViewModel::class.java)


        // With no extras qrCode stays null, and the qrCode?.let block below never runs, leaving
        // the layout in its default state.
        val extras = intent.extras

        if (extras != null) {
            qrCode = extras.getString("qrCode", null)
        }

        attendanceService = AttendanceService()

        animHandler = Handler()

        shimmer = Shimmer()

        fadeIn = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)


        contentWrapper = findViewById(R.id.content_wrapper)
        txtCheckInTime = findViewById(R.id.txt_checkedin_time)
        txtStatus = findViewById(R.id.txt_status)
        txtLoading = findViewById(R.id.txt_loading)
        txtEventName = findViewById(R.id.txt_event_name)
        txtErrorMsg = findViewById(R.id.txt_error_msg)
        txtBtnOk = findViewById(R.id.btn_ok)
        btnScanRetry = findViewById(R.id.btn_scan_retry)
        txtBtnErrorOk = findViewById(R.id.btn_txt_error_ok)
        txtClockInInfo = findViewById(R.id.txt_clock_in_info)
        imgResultIcon = findViewById(R.id.img_result_icon)
        progressBar = findViewById(R.id.checkin_progressbar)
        errorWrapper = findViewById(R.id.error_wrapper)


        txtBtnOk?.setOnClickListener(onClickListener)
        txtBtnErrorOk?.setOnClickListener(onClickListener)
        btnScanRetry?.setOnClickListener(onClickListener)

        qrCode?.let {
            val qrCodePrefix: String? = QRCodeService.getInstance().getPrefix(it)
            QRCodeService.getInstance()
                    .getExtraInfo(it)

            // Only codes with the "ATD" prefix go on to registration; every other prefix,
            // including a null one, ends in the "Invalid QR Code." error.
            if (qrCodePrefix != null && qrCodePrefix == "ATD") {
                // qrcode is an e-attendance qrcode
                this.username = AccountRepo.getCurrentUser(applicationContext)

                try {
                    // Starts a sync only when no summary is held yet; the username gets a fixed
                    // mail domain appended, and errors are only printed, so a failed sync simply
                    // leaves researchSummary null.
                    if (researchSummary == null) {
                        researchDispose = syncManager.syncResearchV2(""+username+"@university.example")
                                ?.doAfterSuccess { summary ->
                                    if (summary != null) {
                                        // Runs after the sync succeeds, which may be after the
                                        // registration result has already been shown.
                                        researchSummary = summary
                                    }
                                }
                                ?.doOnError { it.printStackTrace() }
                                ?.subscribe({}, { it.printStackTrace() })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Without a resolved user the error view is shown with its OK button hidden, so
                // this screen offers no way back to the scanner from here.
                if (username != null) {
                    handleCheckInCheckOut(it)
                } else {
                    // no current user could be resolved
                    errorWrapper?.visibility = View.VISIBLE
                    txtBtnErrorOk?.visibility = View.GONE
                    txtErrorMsg?.text = "Something went wrong, restart the app and try again"
                }


            } else {
                // not an e-attendance qrcode
                errorWrapper?.visibility = View.VISIBLE
                txtBtnErrorOk?.visibility = View.GONE
                txtErrorMsg?.text = "Invalid QR Code."
                Log.e("qrcode bundle", "from scan")
            }
        }


    }

    /**
     * Stores the serial in App.instance.serialPrefs under "device_serial", the key that
     * handleCheckInCheckOut reads as its second fallback; apply writes asynchronously.
     */
    private fun saveSerialInSharedPreferences(serial: String) {
        val spEditor: SharedPreferences.Editor = App.instance.serialPrefs.edit()
        spEditor.putString("device_serial", serial)
        spEditor.apply()
    }

    private fun handleCheckInCheckOut(qrCode: String) {
        // Enters the loading state before any network work; every callback path below has to undo
        // it by hiding the spinner and cancelling the shimmer.
        progressBar!!.visibility = View.VISIBLE
        txtLoading!!.visibility = View.VISIBLE
        shimmer!!.start(txtLoading)

        txtClockInInfo!!.visibility = View.VISIBLE
        errorWrapper!!.visibility = View.GONE

        // get device's serial number, and get the operation

        if (this.username == null) {
            this.username = AccountRepo.getCurrentUser(context!!)
        }

        // Tries each source in turn and treats "no_serial" like null: App's serial, then App's
        // serial prefs, then this activity's "serial_prefs", then a freshly generated id. For
        // example, if App reports "no_serial" and serialPrefs holds "ABC", the result is "ABC".
        // Any exception becomes the sentinel "code_problem".
        var deviceSerial = try {
            var ds: String? = App.instance.deviceSerial
            if (ds == null || "no_serial" == ds) {
                ds = App.instance.serialPrefs.getString("device_serial", null)
            }
            if (ds == null || "no_serial" == ds) {
                ds = this.getSharedPreferences("serial_prefs", MODE_PRIVATE).getString("device_serial", null)
            }
            if (ds == null || "no_serial" == ds) {
                ds = GenerateDeviceId().generateSerial(App.instance.applicationContext)
            }
            ds

        } catch (e: Exception) {
            e.printStackTrace()
            "code_problem"
        }

        // Operation code taken from the QR; updateInterface only uses it to word ERROR messages.
        val operation = QRCodeService.getInstance().getOperation(qrCode)

        // "no_serial" can still arrive here as the generator's own result, which is reported as a
        // device-id failure rather than a retryable one.
        if ("no_serial" == deviceSerial) {
            onUiFailed()
            txtErrorMsg!!.text = "Unable to determine device's id. Please contact the ICT Helpdesk."

        } else if ("code_problem" == deviceSerial || deviceSerial == null) {
            onUiFailed()
            txtErrorMsg!!.text = "Please try again. If problem persists, try to restart the application"
        } else {
            // Persists the resolved serial so later scans find it at the second fallback without
            // regenerating.
            saveSerialInSharedPreferences(deviceSerial)
            // register the check in / check out through retrofit
            attendanceService!!.registerEventAttendanceRetrofit(username, qrCode, "MyAttendance", deviceSerial, context, object : RegisterCallback<AttendanceInfoV2> {
                // Only the first result is shown; an exception while displaying it is printed, so
                // the screen stays as it was.
                override fun onRegister(vararg results: AttendanceInfoV2?) {
                    if (results.isNotEmpty()) {
                        try {
                            updateInterface(results[0]!!, operation!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // empty result, ask to try again
                        onUiFailed()
                        txtErrorMsg!!.text = "Empty data. Please try again."
                    }
                    Log.i("result :", Arrays.asList(*results).toString())
                }

                // Failures are split by HTTP status: 500 shows the code and message in the error
                // view, 400 uses the result area with error styling, and any other code shows the
                // message, else the code, else a generic text.
                override fun onFailedRegister(response: Response<AttendanceWrapper>) {
                    when {
                        response.code() == 500 -> {
                            // server error
                            onUiFailed()
                            if (response.message() != null && response.message().isNotEmpty()) {
                                txtErrorMsg!!.text = "${response.code()} : ${response.message()}"
                            } else {
                                txtErrorMsg!!.text = "Error : Response code 500"
                            }

                        }
                        // Unlike the other branches this keeps the error wrapper hidden and
                        // reports the status through txtEventName under the setError styling.
                        response.code() == 400 -> {
                            // handle message
                            errorWrapper!!.visibility = View.GONE
                            txtLoading!!.visibility = View.GONE
                            progressBar!!.visibility = View.GONE
                            txtClockInInfo!!.visibility = View.GONE
                            shimmer!!.cancel()
                            setError()
                            txtEventName!!.setAnimatedText("Response status code was unacceptable : ${response.code()}")
                        }
                        else -> {
                            onUiFailed()
                            if (response.message() != null && response.message().isNotEmpty()) {
                                txtErrorMsg!!.text = response.message()
                            } else if (response.code() > 0) {
                                txtErrorMsg!!.text = "Network Error: Response code${response.code()}"
                            } else {
                                txtErrorMsg!!.text = "Unknown network error, please try again"
                            }
                        }
                    }
                }

                // The error string from the service is shown unchanged.
                override fun onNetworkFail(error: String) {
                    onUiFailed()
                    txtErrorMsg!!.text = error
                }

            })
        }
    }

    /**
     * Switches to the error state; callers set txtErrorMsg right after, so the message always
     * matches the failure that triggered it.
     */
    private fun onUiFailed() {
        shimmer!!.cancel()
        txtLoading!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE
        txtClockInInfo!!.visibility = View.GONE
        contentWrapper!!.visibility = View.GONE
        errorWrapper!!.visibility = View.VISIBLE
        imgResultIcon!!.visibility = View.VISIBLE
    }

    /**
     * Leaves the loading state, then branches on messageType: WARNING and ERROR show the server
     * message with matching styling, and anything else is treated as a successful check-in or
     * check-out.
     */
    private fun updateInterface(attendance: AttendanceInfoV2, operation: String) {
        errorWrapper!!.visibility = View.GONE
        txtLoading!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE
        txtClockInInfo!!.visibility = View.GONE
        shimmer!!.cancel()
        txtBtnOk!!.visibility = View.VISIBLE

        if ("WARNING" == attendance.messageType) {
            // handle warning
            setWarning()
            txtBtnOk!!.setAnimatedText("Ok")
            // Retry is hidden when the warning reports an existing check-in, leaving only Ok.
            if (attendance.message!!.contains("already checked-in")) {
                btnScanRetry!!.visibility = View.GONE
            }
            txtEventName!!.setAnimatedText(attendance.message)
        } else if ("ERROR" == attendance.messageType) {
            // handle error
            setError()
            txtBtnOk!!.setAnimatedText("Ok")
            // For operation "SF" the message gets an "EHCM Server : " prefix; "CL" and every other
            // operation show it unchanged.
            when (operation) {
                "SF" -> {
                    val errMessage = "EHCM Server : " + attendance.message
                    txtEventName!!.setAnimatedText(errMessage)
                }
                "CL" -> {
                    txtEventName!!.setAnimatedText(attendance.message)
                }
                else -> {
                    txtEventName!!.setAnimatedText(attendance.message)
                }
            }
        } else {

            //*********************Date format*********************

            val df: DateFormat = SimpleDateFormat("HH:mm")
            df.timeZone = TimeZone.getDefault()

            //*****************************************************

            if (attendance.checkTime != null) {
                currentDate = df.format(attendance.checkTime)
            }

            // The result fields are filled 10 ms later on the main thread; each field has a
            // fallback text so a missing value still shows something.
            animHandler!!.postDelayed(Runnable {
                imgResultIcon!!.visibility = View.VISIBLE
                imgResultIcon!!.startAnimation(fadeIn)

                if (attendance.checkType != null) {
                    txtStatus!!.setAnimatedText(attendance.checkType)
                } else {
                    txtStatus!!.setAnimatedText("Null Check Type")
                }

                if (attendance.eventName != null) {
                    txtEventName!!.setAnimatedText(attendance.eventName)
                } else {
                    txtEventName!!.setAnimatedText("Null Event")
                }


                try {
                    if (currentDate != null) {
                        txtCheckInTime!!.setAnimatedText(currentDate)
                    } else {
                        // A null currentDate or a failure while animating the time shows "time
                        // n/a".
                        txtCheckInTime!!.text = "time n/a" }

                } catch (e: Exception) {
                    txtCheckInTime!!.text = "time n/a"
                    e.printStackTrace()
                }

                txtBtnOk!!.setAnimatedText("Ok")
                // A successful result leaves only the Ok button.
                btnScanRetry!!.visibility = View.GONE

            }.also { animRunnable = it }, 10)

            // show the research pop-up when the first research item is marked to be shown

                if (researchSummary != null) {

                    var research: ResearchContent? = null

                    val list = researchSummary!!.content!!.filterNotNull()

                    if (list.isNotEmpty()) {
                        research = list[0]
                    }

                    research?.let {
                        val isShow = if (it.show != null) it.show!! else 0
                        if (1 == isShow) {
                            showResearch(it)
                        }

                    }
                }
        }
    }

    /**
     * Passes the item as the "research_summary" extra, so ResearchContent has to be Parcelable or
     * Serializable for putExtra to accept it.
     */
    private fun showResearch(researchContent: ResearchContent) {
        val intent = Intent(this, ResearchPopUpActivity::class.java)
        intent.putExtra("research_summary", researchContent)
        startActivity(intent)
    }

    /**
     * Closes this screen instead of returning to any earlier state.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Warning styling: warning icon and colour, status "Oops.." and a visible Retry button.
     */
    private fun setWarning() {
        imgResultIcon!!.visibility = View.VISIBLE
        imgResultIcon!!.setImageResource(R.drawable.icon_warning)
        imgResultIcon!!.setColorFilter(ContextCompat.getColor(applicationContext, R.color.att_warning))
        txtStatus!!.visibility = View.VISIBLE
        btnScanRetry!!.visibility = View.VISIBLE
        btnScanRetry!!.setAnimatedText("Retry")
        txtStatus!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.att_warning))
        txtStatus!!.setAnimatedText("Oops..")
    }

    /**
     * Error styling: error icon and colour, status "Uh Oh!" and a visible Retry button.
     */
    private fun setError() {
        imgResultIcon!!.visibility = View.VISIBLE
        imgResultIcon!!.setImageResource(R.drawable.icon_error)
        imgResultIcon!!.setColorFilter(ContextCompat.getColor(applicationContext, R.color.att_error))
        txtStatus!!.setTextColor(ContextCompat.getColor(applicationContext, R.color.att_error))
        txtStatus!!.visibility = View.VISIBLE
        btnScanRetry!!.visibility = View.VISIBLE
        btnScanRetry!!.setAnimatedText("Retry")
        txtStatus!!.setAnimatedText("Uh Oh!")
    }

    /**
     * Builds a display name from the build properties; for manufacturer "acme" and model "X1" it
     * returns "Acme X1", and when the model already starts with the manufacturer (a case-sensitive
     * check) only the capitalised model is returned.
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }


    /**
     * Upper-cases only the first character; null or empty input gives "", and a string already
     * starting in upper case is returned as is.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }

    /**
     * Ok closes the screen; Retry and the error OK button both reopen ScanAttendanceActivity and
     * then finish, so back navigation does not return to this result.
     */
    var onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_ok -> {

                finish()
            }
            R.id.btn_scan_retry -> {
                val i = Intent(context, ScanAttendanceActivity::class.java)
                startActivity(i)
                finish()
            }
            R.id.btn_txt_error_ok -> {
                val keepScan = Intent(context, ScanAttendanceActivity::class.java)
                startActivity(keepScan)
                finish()
            }
        }
    }

    /**
     * Disposes the research sync whenever the screen stops, so a summary that has not arrived by
     * then is never stored.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (researchDispose != null && researchDispose != null) {
                researchDispose!!.dispose()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        private const val RC_HANDLE_PHONE_STATE_PERMISSION = 199
    }
}

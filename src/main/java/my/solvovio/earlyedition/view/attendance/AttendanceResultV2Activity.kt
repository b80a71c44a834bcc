/*
 * Shows the outcome of scanning an attendance QR code: it reads the code from the launching
 * intent, checks its prefix, works out a device serial and registers the check-in or check-out
 * through AttendanceService. The registration callback drives one of three screens: an error panel
 * from showErrorUi, a warning panel, or a success panel from updateInterface. When the server says
 * a reason is needed, updateInterface fills reasonDto, and the submit button later sends it
 * through AttendanceRepo on an IO coroutine. Results come back to the main thread through
 * lifecycleScope. A research summary is synced in parallel and, if it is present when the success
 * panel is built, may open ResearchPopUpActivity.
 */
package my.solvovio.earlyedition.view.attendance

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.github.ybq.android.spinkit.SpinKitView
import com.romainpiel.shimmer.Shimmer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.databinding.ActivityAttendanceResultV2Binding
import my.solvovio.earlyedition.dto.attendance.AttendanceInfoV2
import my.solvovio.earlyedition.dto.attendance.AttendanceWrapper
import my.solvovio.earlyedition.dto.attendance.ReasonDto
import my.solvovio.earlyedition.dto.attendance.ResearchContent
import my.solvovio.earlyedition.dto.attendance.ResearchSummaryV2
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.remote.attendance.AttendanceRepo
import my.solvovio.earlyedition.repository.remote.attendance.AttendanceService
import my.solvovio.earlyedition.repository.remote.attendance.RegisterCallback
import my.solvovio.earlyedition.util.BuildCredential
import my.solvovio.earlyedition.util.GenerateDeviceId
import my.solvovio.earlyedition.util.QRCodeService
import my.solvovio.earlyedition.util.Status
import my.solvovio.earlyedition.util.SyncManager
import my.solvovio.earlyedition.viewmodel.AttendanceViewModel
import retrofit2.Response

class AttendanceResultV2Activity : AppCompatActivity() {

    // UI Elements
    lateinit var lottieAnimInfo: LottieAnimationView
    lateinit var lottieAnimWarning: LottieAnimationView
    lateinit var lottieAnimError: LottieAnimationView
    lateinit var lottieSubmitSuccess: LottieAnimationView
    /**
     * The only input on the success panel; it is shown only when the server asks for a late or
     * early reason, and its text watcher controls whether btnInfoSubmitReason is visible.
     */
    private lateinit var editTextInfoLateInReason: EditText
    private lateinit var btnInfoSubmitReason: Button
    private lateinit var btnSubmitLater: Button
    private lateinit var btnInfoOk: Button
    var txtInfoCheckInTime: TextView? = null
    private lateinit var overlayBg: ImageView
    private lateinit var bgImg: ImageView
    private lateinit var btnWrapper: FrameLayout
    lateinit var parentLayout: FrameLayout
    var txtInfoStatus: TextView? = null
    var txtInfoEventName: TextView? = null
    private lateinit var wrapperScrollView: ScrollView
    var txtLoading: TextView? = null
    private lateinit var txtLoadingAction: Button
    private lateinit var loadingWrapper: ConstraintLayout
    private lateinit var loadingSpinKitView: SpinKitView
    private lateinit var btnErrorRetry: Button
    private lateinit var errorDismiss: TextView
    /**
     * A non-cancelable dialog built once in createResultDialog and reused to report a failed
     * reason submission; its action button only dismisses it.
     */
    private var submitReasonResultDialog: AlertDialog? = null
    private var txtSubmitReasonResultDesc: TextView? = null
    private var btnReasonResultAction: Button? = null
    private var dialogWarningLottie: LottieAnimationView? = null
    // Data & Logic
    private var reasonDto: ReasonDto? = null
    var eventType: String? = null
    var errorWrapper: ConstraintLayout? = null
    var progressBar: SpinKitView? = null
    var shimmer: Shimmer? = null
    var btnScanRetry: Button? = null
    var txtErrorMsg: TextView? = null
    var attendanceService: AttendanceService? = null
    var animHandler: Handler? = null
    var fadeIn: Animation? = null
    /**
     * Set by the global layout listener in onCreate and read by hideKeyboard, so the keyboard is
     * only toggled when this listener last saw it open.
     */
    private var isKeyboardShowing = false
    var qrCode: String? = null
    /**
     * Holds the check time formatted as HH:mm by the success branch of updateInterface; stays null
     * when the server sends no checkTime, which makes the panel show --:--:--.
     */
    var currentDate: String? = null
    var context: Context? = null
    /**
     * Filled asynchronously by the research sync subscription in onCreate and read only in the
     * success branch of updateInterface to decide whether to open the research popup.
     */
    var researchSummary: ResearchSummaryV2? = null
    var username: String? = null
    /**
     * Kept so onStop can dispose the research sync subscription once the activity is no longer
     * visible.
     */
    var researchDispose: Disposable? = null

    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private lateinit var syncManager: SyncManager
    private lateinit var attendanceViewModel: AttendanceViewModel
    /**
     * Formats the reason's timeIn or timeOut with seconds, for example 08:15:42; its time zone is
     * set to the device default just before use in updateInterface.
     */
    val gDateFormat: DateFormat = SimpleDateFormat("HH:mm:ss")

    private lateinit var binding: ActivityAttendanceResultV2Binding

    companion object {
        private const val RC_HANDLE_PHONE_STATE_PERMISSION = 199
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceResultV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // The application context, not this activity, is stored here and later passed to
        // AccountRepo, the registration service and the retry intent.
        context = App.getInstance().applicationContext
        syncManager = SyncManager(applicationContext)
        attendanceViewModel = ViewModelProvider(this)[AttendanceViewModel::class.java]

        // Get QR Code from intent
        val extras = intent.extras
        // The scanner passes the raw code under the key qrCode; a missing extra leaves qrCode null
        // and ends in the "No Qr Code received!" error below.
        extras?.let { qrCode = it.getString("qrCode", null) }

        // Initialize UI Elements
        bgImg = binding.imgBg;
        overlayBg = binding.overlayBg
        btnWrapper = binding.btnWrapper
        wrapperScrollView = binding.wrapperScrollview
        loadingWrapper = findViewById(R.id.loading_wrapper)
        loadingSpinKitView = findViewById(R.id.attendance_spinkit)
        editTextInfoLateInReason = binding.edittextLateReason
        parentLayout = findViewById(R.id.attendance_result_parent_layout)
        lottieAnimInfo = binding.infoLottie
        lottieAnimWarning = binding.warningLottie
        lottieAnimError = binding.errorLottie
        lottieSubmitSuccess = binding.submitSuccessLottie
        btnInfoSubmitReason = binding.btnSubmitReason
        btnSubmitLater = binding.btnSubmitLater
        btnInfoOk = binding.btnOk
        txtInfoCheckInTime = binding.txtCheckedinTime
        txtInfoStatus = binding.txtStatus
        txtInfoEventName = binding.txtEventName
        btnErrorRetry = binding.btnErrorRetry
        errorDismiss = binding.txtErrrorDismiss
        txtLoadingAction = binding.txtAttendanceLoadingAction

        // The dialog is built before any network call so its text view and button exist by the
        // time a reason submission can fail.
        createResultDialog()

        attendanceService = AttendanceService()
        animHandler = Handler()
        shimmer = Shimmer()
        fadeIn = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)

        txtLoading = findViewById(R.id.txt_attendance_loading_label)
        txtErrorMsg = findViewById(R.id.txt_attendance_error_desc)
        btnScanRetry = binding.btnErrorRetry
        errorWrapper = findViewById(R.id.attendance_error_wrapper)

        btnScanRetry?.setOnClickListener {
            Toast.makeText(applicationContext, "halo", Toast.LENGTH_SHORT).show()
        }

        // Setup listeners
        errorDismiss.paint?.apply { isUnderlineText = true }

        // Detects the soft keyboard by comparing the visible window frame with the root view
        // height on every layout pass, and reports only changes of state. For example, with a 2000
        // px root and a visible frame ending at 1200 px, the gap is 800 px, which is above 15
        // percent (300 px), so the keyboard counts as shown.
        parentLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            parentLayout.getWindowVisibleDisplayFrame(rect)
            val screenHeight = parentLayout.rootView.height

            val keyboardHeight = screenHeight - rect.bottom

            // The 15 percent threshold keeps small gaps, such as the navigation bar, from being
            // taken as an open keyboard.
            if (keyboardHeight > screenHeight * 0.15) {
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                    onKeyboardVisibilityChanged(true)
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    onKeyboardVisibilityChanged(false)
                }
            }
        }

        editTextInfoLateInReason.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                // isBlank also covers the empty case, so the submit button appears only once the
                // reason holds at least one non-whitespace character.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable == null || editable.isEmpty() || editable.isBlank()) {
                        btnInfoSubmitReason.visibility = View.GONE
                    } else {
                        btnInfoSubmitReason.visibility = View.VISIBLE
                    }
                }
            }
        )

        // Check the QR code prefix before checking attendance
        if (qrCode != null) {
            // Only codes whose prefix is ATD go on to registration; a null or any other prefix
            // shows the invalid code error without contacting the server.
            val prefix = QRCodeService.getInstance().getPrefix(qrCode!!)
            QRCodeService.getInstance().getExtraInfo(qrCode!!)
            if (prefix != null) {
                when (prefix) {
                    "ATD" -> {
                        // The current account name is needed both for the research sync address
                        // and for the attendance registration; without it the flow stops with a
                        // restart message.
                        username = AccountRepo.getCurrentUser(applicationContext)

                        // fetch latest research summary
                        if (researchSummary == null) {
                            try {
                                // Results are only stored when non-null; errors are printed and
                                // otherwise ignored, so a failed sync leaves researchSummary null
                                // and simply skips the popup. The call is wrapped in try so a
                                // failure while building the chain cannot stop the check-in below.
                                researchDispose = syncManager.syncResearchV2(username + "@campus.example")
                                    .doAfterSuccess {
                                        if (it != null) {
                                            researchSummary = it
                                        }
                                    }
                                    .doOnError { throwable -> throwable.printStackTrace() }
                                    .subscribe({ }, { error -> error.printStackTrace() })
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Registration goes ahead independently of the research sync above and
                        // does not wait for it.
                        if (username != null) {
                            handleCheckInCheckOut(qrCode!!)
                        } else {
                            showErrorUi("Something went wrong, restart the app and try again")
                        }
                    }
                    else -> {
                        showErrorUi("Invalid QR Code.")
                        Log.e("qrcode bundle", "from scan")
                    }
                }
            } else {
                showErrorUi("Invalid QR Code.")
                Log.e("qrcode bundle", "from scan")
            }
        } else {
            showErrorUi("No Qr Code received!")
        }


        //button listener
        btnInfoSubmitReason.setOnClickListener {
            // The keyboard is hidden first so the loading panel that replaces the form is not
            // covered.
            hideKeyboard()
            loadingWrapper.visibility = VISIBLE
            wrapperScrollView.visibility = GONE
            txtLoading!!.text = "Please wait,\nsubmitting reason.. "
            // Safe calls mean nothing is written when reasonDto was never created; the date is the
            // submission time in epoch milliseconds, while timeIn or timeOut already hold the
            // server's check time.
            reasonDto?.reason = editTextInfoLateInReason.text.toString()
            reasonDto?.date = System.currentTimeMillis()

            // The credential build and submitReason run on the IO dispatcher; async followed by an
            // immediate await runs the request and waits for it inside the same coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                val authToken: String =
                    BuildCredential.getInstance().buildHttpBasicCredential(applicationContext)
                val deferredResult = async {
                    AttendanceRepo().submitReason(reasonDto, authToken)
                }
                val result = deferredResult.await()
                when (result.status) {
                    Status.SUCCESS -> {
                        // Every outcome switches back to the main thread through lifecycleScope
                        // before touching views, so the UI updates are also dropped if the
                        // activity has been destroyed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            loadingSpinKitView.visibility = GONE
                            // On success the spinner is swapped for the success animation, and the
                            // loading action button becomes a Dismiss button that finishes the
                            // activity.
                            lottieSubmitSuccess.visibility = VISIBLE
                            lottieSubmitSuccess.playAnimation()
                            txtLoading!!.text = "Reason successfully submitted!"
                            txtLoadingAction.visibility = VISIBLE
                            txtLoadingAction.text = "Dismiss"
                        }
                    }
                    // On error the loading panel is removed and the form is shown again under the
                    // dialog, so the user can edit the reason and resubmit; the server message is
                    // preferred over the generic text.
                    Status.ERROR -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            txtSubmitReasonResultDesc?.text =
                                result.message?.toString() ?: "An error has occurred, unable to submit reason at the moment."
                            submitReasonResultDialog?.show()

                            loadingWrapper.visibility = GONE
                            wrapperScrollView.visibility = VISIBLE
                        }
                    }
                    else -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            txtSubmitReasonResultDesc?.text =
                                result.message?.toString() ?: "An error has occurred, unable to submit reason at the moment."
                            submitReasonResultDialog?.show()
                            loadingWrapper.visibility = GONE
                            wrapperScrollView.visibility = VISIBLE
                        }
                    }
                }
            }
        }

        txtLoadingAction.setOnClickListener {
            finish()
        }

        // Retry restarts the scanner and finishes this activity, so this result screen is not left
        // on the back stack.
        btnErrorRetry.setOnClickListener {
            startActivity(Intent(context, ScanAttendanceActivity::class.java))
            finish()
        }

        errorDismiss.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        btnInfoOk.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Switches the screen to the error panel: hides both the form and the loading panel, sets the
     * error background and animation, and shows errDesc. It is the single exit for every failure
     * path in this activity.
     */
    private fun showErrorUi(errDesc: String) {
        errorWrapper?.visibility = View.VISIBLE
        wrapperScrollView.visibility = View.GONE
        loadingWrapper.visibility = View.GONE
        overlayBg.visibility = View.VISIBLE
        overlayBg.setImageResource(R.drawable.attendance_error_bg)
        lottieAnimError.visibility = View.VISIBLE
        lottieAnimError.playAnimation()
        txtErrorMsg?.text = errDesc
    }

    /**
     * The visible flag is not used; on both opening and closing, the scroll view is scrolled by
     * the button wrapper's y offset, and any exception from the scroll is ignored.
     */
    private fun onKeyboardVisibilityChanged(visible: Boolean) {
        try { //scroll so the buttons stay visible above the keyboard
            wrapperScrollView.smoothScrollBy(0, btnWrapper.y.toInt())
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stores the resolved serial in the app's serial preferences under device_serial, which is the
     * second place handleCheckInCheckOut looks on a later scan.
     */
    private fun saveSerialInSharedPreferences(serial: String) {
        val serialSharedPrefs = App.getInstance().getSerialPrefs()
        val editor = serialSharedPrefs.edit()
        editor.putString("device_serial", serial)
        editor.apply()
    }

    /**
     * Shows the loading panel, resolves a device serial and, if one is found, registers the
     * attendance. The registration callback then either hands the first result to updateInterface
     * or shows an error through showErrorUi.
     */
    private fun handleCheckInCheckOut(qrCode: String) {
        loadingWrapper.visibility = VISIBLE
        overlayBg.visibility = GONE
        errorWrapper?.visibility = GONE

        username = username ?: AccountRepo.getCurrentUser(context!!)

        // code_problem is the fallback value for a failed lookup; it is reset to this same value
        // if any lookup step throws.
        var serialNo: String? = "code_problem"

        try {
            serialNo = App.getInstance().getDeviceSerial()
            // Each source is tried only while the serial is still null or no_serial: the App's own
            // lookup, the App's serial preferences, this activity's serial_prefs file, and finally
            // a generated id.
            if ((serialNo == null) || ("no_serial" == serialNo))
                serialNo = App.getInstance().getSerialPrefs().getString("device_serial", null)
            if ((serialNo == null) || ("no_serial" == serialNo))
                serialNo =
                    getSharedPreferences("serial_prefs", MODE_PRIVATE).getString("device_serial",
                        null)
            if ((serialNo == null) || ("no_serial" == serialNo))
                serialNo = GenerateDeviceId().generateSerial(App.getInstance().getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
            serialNo = "code_problem"
        }

        //operation encoded in the QR code
        val operation = QRCodeService.getInstance().getOperation(qrCode)
        // no_serial surviving every fallback means no source produced an id, which gets the
        // helpdesk message; code_problem or null means a step failed or returned nothing, which
        // gets the retry message. Only a real serial is saved and used for registration.
        if ("no_serial" == serialNo) {
            showErrorUi("Unable to determine device's id. Please contact the ICT Helpdesk.")
        } else if ("code_problem" == serialNo || null == serialNo) {
            showErrorUi("Please try again. If problem persists, try to restart the application.")
        } else { //got serial_no
            //save to shared preferences for future check if needed
            saveSerialInSharedPreferences(serialNo)

            //call registration service
            attendanceService!!.registerEventAttendanceRetrofit(
                username,
                qrCode, "MyAttendance",
                serialNo, context, object : RegisterCallback<AttendanceInfoV2> {
                    // Only the first result is used. Exceptions thrown by updateInterface are
                    // caught and printed here, so a failure partway through leaves the screen as
                    // far as it got; an empty result shows an error instead.
                    override fun onRegister(vararg results: AttendanceInfoV2?) {
                        if (results.isNotEmpty()) {
                            //successful submission of attendance
                            try {
                                updateInterface(results[0]!!, operation)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            showErrorUi("Empty data. Please try again.")
                        }
                    }

                    // Picks the error text from the HTTP response. For example, code 500 with
                    // message "Internal Server Error" shows "500 : Internal Server Error"; 400
                    // always shows the fixed status text; any other code shows the message if it
                    // is non-empty, otherwise "Network Error: Response code" with the code
                    // appended, or the unknown error text when the code is not positive.
                    override fun onFailedRegister(response: Response<AttendanceWrapper>) {

                        if (response.code() == 500) {
                            if (response.message() != null && response.message().isNotEmpty()) {
                                showErrorUi("${response.code()} : ${response.message()}")
                            } else {
                                showErrorUi("Error : Response code 500. Unable to determine error")
                            }
                        } else if (response.code() == 400) {
                            showErrorUi("Response status code was unacceptable : 400")
                        } else {
                            if (response.message() != null) { //message preferred if not empty
                                if (response.message().isNotEmpty()) {
                                    showErrorUi(response.message())
                                } else {
                                    if (response.code() > 0)
                                        showErrorUi("Network Error: Response code" + response.code())
                                    else
                                        showErrorUi("Unknown network error, please try again")
                                }
                            } else if (response.code() > 0) {
                                showErrorUi("Network Error: Response code" + response.code())
                            } else {
                                showErrorUi("Unknown network error, please try again")
                            }

                        }
                    }

                    // Transport failures carry a ready-made text from the service, which is shown
                    // as is.
                    override fun onNetworkFail(error: String) {
                        showErrorUi(error)
                    }
                }
            )


        }

    }

    /**
     * Inflates the reason result layout into a dialog that neither the back key nor an outside
     * touch can close, and keeps references to its description text and action button for the
     * submit handler.
     */
    private fun createResultDialog() {
        val builder = AlertDialog.Builder(this)
        val view =
            layoutInflater.inflate(R.layout.attendance_submit_reason_layout, null)
        builder.setView(view)
        builder.setCancelable(false)
        submitReasonResultDialog = builder.create()
        submitReasonResultDialog?.setCanceledOnTouchOutside(false)
        txtSubmitReasonResultDesc = view.findViewById(R.id.txt_submit_reason_result_desc)
        btnReasonResultAction = view.findViewById(R.id.btn_reason_result_action)
        dialogWarningLottie = view.findViewById(R.id.dialog_warning_lottie)
        btnReasonResultAction?.setOnClickListener {
            submitReasonResultDialog?.dismiss()
        }
    }

    //Updates the check-in interface accordingly based on the message type received
    @Throws(Exception::class)
    private fun updateInterface(
        attendanceInfo: AttendanceInfoV2,
        operation: String,
    ) {
        // Hides the loading panel and branches on messageType: WARNING shows the form with a
        // warning style and OK button, ERROR switches to the error panel, and any other value is
        // treated as success. Success may then ask for a reason and open the research popup.
        loadingWrapper.visibility = GONE
        overlayBg.visibility = VISIBLE
        errorWrapper?.visibility = GONE
        // The warning branch reuses the info form; the submit button is hidden and only OK leads
        // back.
        if ("WARNING" == attendanceInfo.messageType) {
            errorWrapper?.visibility = GONE
            wrapperScrollView.visibility = VISIBLE
            lottieAnimWarning.visibility = VISIBLE
            txtInfoStatus!!.setTextColor(ContextCompat.getColor(applicationContext,
                R.color.att_warning))
            overlayBg.setImageResource(R.drawable.attendance_warning_bg)
            val dateFormat: DateFormat = SimpleDateFormat("HH:mm")
            dateFormat.setTimeZone(TimeZone.getDefault())
            btnInfoOk.visibility = VISIBLE
            btnInfoSubmitReason.visibility = GONE
            txtInfoStatus!!.text = "Oops..."
            txtInfoEventName?.text = attendanceInfo.message ?: "An error has occurred"
            // A null checkTime leaves the time empty; otherwise it is shown as HH:mm in the device
            // time zone.
            txtInfoCheckInTime?.text = attendanceInfo.checkTime?.let { dateFormat.format(it) } ?: ""
            lottieAnimWarning.visibility = VISIBLE
            lottieAnimWarning.playAnimation()

        } else if ("ERROR" == attendanceInfo.messageType) {
                // For operation SF the server message is prefixed with "EHCM Server : "; CL and
                // all other operations show the message unchanged.
                errorWrapper?.visibility = VISIBLE // show check-in check-out error
                wrapperScrollView.visibility = GONE
                overlayBg.setImageResource(R.drawable.attendance_error_bg)
                lottieAnimError.visibility = VISIBLE
                when (operation) {
                    "SF" -> {
                        txtErrorMsg!!.text = "EHCM Server : ${attendanceInfo.message}"
                    }
                    "CL" -> {
                        txtErrorMsg!!.text = attendanceInfo.message
                    }
                    else -> {
                        txtErrorMsg!!.text = attendanceInfo.message
                    }
                }
        } else {    //Success check-in/check-out
            // Missing checkType or eventName fall back to fixed placeholder texts rather than
            // leaving the previous text on screen.
            errorWrapper?.visibility = GONE
            wrapperScrollView.visibility = VISIBLE
            lottieAnimInfo.visibility = VISIBLE
            lottieAnimInfo.playAnimation()
            val localDateFormat: DateFormat = SimpleDateFormat("HH:mm")
            localDateFormat.setTimeZone(TimeZone.getDefault())
            //green status text
            txtInfoStatus!!.setTextColor(ContextCompat.getColor(applicationContext,
                R.color.att_success))
            //data validation
            if (attendanceInfo.checkTime != null)
                // currentDate keeps its previous value when checkTime is null, so the time view
                // shows --:--:-- only while no check time has been formatted.
                currentDate = localDateFormat.format(attendanceInfo.checkTime)
            if (attendanceInfo.checkType != null)
                txtInfoStatus!!.text = attendanceInfo.checkType
            else
                txtInfoStatus!!.text = "Check Type Unknown"
            if (attendanceInfo.eventName != null)
                txtInfoEventName!!.text = attendanceInfo.eventName
            else
                txtInfoEventName!!.text = "Event name Unknown"
            try {
                if (currentDate != null) {
                    txtInfoCheckInTime!!.text = currentDate
                } else {
                    txtInfoCheckInTime!!.text = "--:--:--"
                }
            } catch (e: Exception) {
                txtInfoCheckInTime!!.text = "--:--:--"
                e.printStackTrace()
            }

            // When a reason is required, the OK button is hidden and the reason box is shown; the
            // submit button itself appears only after text is typed, through the watcher in
            // onCreate.
            if (attendanceInfo.needReason) { //if user need to provide reason (late check-in/early check-out)
                editTextInfoLateInReason.visibility = VISIBLE
                btnInfoOk.visibility = GONE
                overlayBg.setImageResource(R.drawable.success_but_late_bg)

                //save reason data in dto to be submitted later
                reasonDto = ReasonDto(
                    attendanceInfo.attendanceId,
                    attendanceInfo.emplid,
                    null,
                    null,
                    null,
                    "",
                    attendanceInfo.effectiveAttendanceStatus
                )
                //set up dateformat for retrieving local time
                gDateFormat.timeZone = TimeZone.getDefault()
                // Only the exact check type CHECK IN fills timeIn; every other value, including
                // null, is treated as a check-out and fills timeOut.
                if ((attendanceInfo.checkType == "CHECK IN")) { //check type is checking in
                    reasonDto?.timeIn = attendanceInfo.checkTime?.let { gDateFormat.format(it) }
                } else { //check type is checking out
                    reasonDto?.timeOut = attendanceInfo.checkTime?.let { gDateFormat.format(it) }
                }
            } else { //check-in normally on time

                editTextInfoLateInReason.visibility = View.INVISIBLE
                btnInfoOk.visibility = VISIBLE
                overlayBg.setImageResource(R.drawable.attendance_success_bg)

            }

            //show research popup
            researchSummary?.run {
                // Only the first non-null entry of content is considered; content is
                // force-unwrapped, so a null list throws and is caught in onRegister.
                run {
                    var researchContent: ResearchContent? = null
                    for (value in content!!) { //find the first non-null research content
                        if (value != null) {
                            researchContent = value
                            break
                        }
                    }
                    //check if research content is found
                    if (researchContent != null) {
                        //show research popup when flagged
                        val showFlag = if (researchContent.show != null) researchContent.show else 0
                        // A missing show value counts as 0, so the popup opens only when the entry
                        // is explicitly flagged with 1.
                        if (showFlag == 1) {
                            showResearch(researchContent)
                        }
                    }
                }
            }

        }
    }

    /**
     * Relies on isKeyboardShowing from the layout listener; HIDE_IMPLICIT_ONLY asks the input
     * method to close only if it was not opened explicitly by the user.
     */
    private fun hideKeyboard() {
        if (isKeyboardShowing) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
            }
        }
    }

    /**
     * Opens the research popup with the chosen content passed as the research_summary extra; this
     * activity stays underneath it.
     */
    private fun showResearch(researchContent: ResearchContent) {
        val intent = Intent(this, ResearchPopUpActivity::class.java)
        intent.putExtra("research_summary", researchContent)
        startActivity(intent)
    }

    /**
     * The activity is finished before the default back handling runs, so going back always leaves
     * this result screen.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }


    /**
     * Builds a readable device name. For example, manufacturer samsung with model SM-G991B gives
     * "Samsung SM-G991B", while a model that already starts with the manufacturer text,
     * case-sensitively, is returned alone and capitalized.
     */
    fun getDeviceName(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Upper-cases only the first character and returns an empty string for null or empty input.
     * For example, "pixel" becomes "Pixel", while "Pixel" is returned as it is.
     */
    private fun capitalize(s: String?): String? {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    /**
     * Disposing in onStop ends the research subscription whenever the activity leaves the screen,
     * including when the research popup opens over it.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (researchDispose != null) {
                researchDispose!!.dispose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

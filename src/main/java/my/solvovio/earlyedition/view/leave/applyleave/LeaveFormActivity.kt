/*
 * Drives a leave application form in which the user picks a leave type, a start and end date, an
 * approver, optional CC staff, an optional replacement and, for the sick leave type, a clinic and
 * a certificate number, then submits. Each choice is written into the shared
 * LeaveFormSingleton.leaveForm, and controlSubmitBtn reads that object after each change to enable
 * or dim the submit button. Startup chains three steps: the leave types are downloaded, the first
 * becomes the default, and that starts the download of the default approver and CC list. Network
 * calls go through LeaveAppViewModel as Rx streams run on the io scheduler, observed on the main
 * thread and held in one CompositeDisposable. Leaving the form resets the singleton and opens
 * LeaveMainActivity.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.leave.LeaveFormApp
import my.solvovio.earlyedition.dto.leave.LeaveFormSingleton
import my.solvovio.earlyedition.dto.leave.LeavePersonnel
import my.solvovio.earlyedition.dto.leave.LeaveType
import my.solvovio.earlyedition.dto.leave.SimpleStaff
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.view.leave.dashboard.LeaveMainActivity
import my.solvovio.earlyedition.viewmodel.leave.LeaveAppViewModel
import my.solvovio.earlyedition.viewmodel.leave.LeaveDataViewModel

/**
 * The activity is its own View.OnClickListener so that close-icon taps on the approver and
 * replacement chips reach onClick, which maps the chip id to resetChip.
 */
class LeaveFormActivity : AppCompatActivity(), View.OnClickListener {

    //bind view
    private lateinit var txtAcLeaveApprover : AutoCompleteTextView
    private lateinit var txtAcLeaveCc: AutoCompleteTextView
    private lateinit var txtLeaveReason: EditText
    /**
     * Shows the single chosen approver by name and takes the place of the approver search field
     * while set; closing it brings the field back.
     */
    private var chipApprover : Chip? = null
    /**
     * Group holding one chip per CC person, built by createChip; it is hidden again when its last
     * chip is removed.
     */
    private var chipCc: ChipGroup? = null
    /**
     * Shows the single chosen replacement, in the same way chipApprover shows the approver.
     */
    private var chipReplacement : Chip? = null

    private var txtLeaveDuration : TextView? = null
    private var txtLeaveEndDate: TextView? = null
    private var txtLeaveEndDay: TextView? = null
    private var txtLeaveStartDay: TextView? = null
    private var txtLeaveStartDate: TextView? = null
    private var txtLeaveDateYear: TextView? = null
    private lateinit var txtAcReplacement : AutoCompleteTextView
    private lateinit var txtSickLeaveCertNo: EditText

    private lateinit var labelDean : TextView
    private lateinit var labelReason: TextView
    private var labelMedCert: TextView? = null
    private lateinit var labelReplacement: TextView
    private var labelEndDate: TextView? = null
    private var labelStartDate: TextView? = null
    private var labelLeaveType : TextView? = null
    private var labelLeaveIssuer: TextView? = null

    private lateinit var txtLeaveType: TextView
    private var txtLeaveFormClose: TextView? = null
    private lateinit var sickLeaveWrapper: LinearLayout
    private lateinit var txtSickLeaveIssuer: TextView
    private lateinit var countSpinKit : SpinKitView
    /**
     * The three suggestion adapters are refilled by the debounced search streams and read by
     * position when the user taps a suggestion.
     */
    lateinit var approverAdapter: LeaveAutoCompleteAdapter
    lateinit var ccAdapter: LeaveAutoCompleteAdapter
    lateinit var replacementAdapter: LeaveAutoCompleteAdapter
    private lateinit var viewModel: LeaveAppViewModel
    private lateinit var btnSubmit: Button
    private lateinit var submitWrapper: FrameLayout
    private var sharedViewModel: LeaveDataViewModel? = null
    private lateinit var btnCancel: Button
    private var btnRetry: TextView? = null
    private lateinit var errWrapper: LinearLayout
    private lateinit var txtError: TextView
    private lateinit var imgSuccessSubmit: ImageView
    private lateinit var imgFailedSubmit: ImageView
    private lateinit var spinkitSubmitLeave: SpinKitView
    private lateinit var txtProgressLabel : TextView
    private lateinit var lottieWrapper: LinearLayout
    private lateinit var txtPersonnelDownloadLbl: TextView
    /**
     * Rebuilt each time the leave type list dialog is opened from the cached list.
     */
    private var leaveTypeAdapter: LeaveTypeRvAdapter? = null
    private var leaveTypeDialog: AlertDialog? = null
    private var leaveTypeRv: RecyclerView? = null
    /**
     * One dialog shared by the progress, success and error states of a submit; prepareForSubmit
     * resets it to the progress state each time.
     */
    private var submitFormDialog: AlertDialog? = null
    private var personnelDownloadDialog: AlertDialog? = null
    private var leaveTypeDownloadProgress: AlertDialog? = null
    /**
     * The two date pickers are built in onCreate before their date-set listeners are attached, and
     * must exist before the date cards can be tapped.
     */
    private lateinit var startDatePickerDialog: DatePickerFragmentDialog
    private lateinit var endDatePickerDialog: DatePickerFragmentDialog

    /**
     * The last start and end passed to countDuration; checkLeaveDuration compares against them so
     * picking the same date again does not start a second count.
     */
    private var oldStartDateInMili: Long? = null
    private var oldEndDateInMili: Long? = null

    private var cvPickStartDate : CardView? = null
    private var cvPickEndDate : CardView? = null

    // value holder
    private var startDateInMili: Long? = null
    /**
     * Picked dates as millis at local midnight; they are copied into the singleton only after a
     * duration count succeeds.
     */
    private var endDateInMili: Long? = null
    /**
     * Goes to 1 on the first tap of the close text, so later taps do not call onBackPressed again
     * while the activity is finishing.
     */
    private var closeToggle: Int = 0

    /**
     * Holds the text watchers and network calls. It is disposed in onBackPressed and cleared in
     * onDestroy.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Keys passed to resetChip to say which single-person chip to clear.
     */
    private val approverChip = "approver"
    private val ccChip = "cc"
    private val replacementChip = "replacement"
    /**
     * The picked date is shown split over three text views: day, date without year, and year.
     */
    private val dayFormat : DateFormat = AppConstant.DAY_ONLY_FORMATTER
    private val yearFormat : DateFormat = AppConstant.YEAR_ONLY_FORMATTER
    private val dateFormat : DateFormat = AppConstant.DATE_NO_YEAR_FORMATTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.active_leave_form_v2)

        val window = this.window
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are needed
        // for the status bar colour set below to be drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.leave_dashboard_status_bar_color)


        //region bind view
        txtAcLeaveApprover = findViewById(R.id.txtac_choose_leave_approver)
        txtAcLeaveCc = findViewById(R.id.txtac_choose_leave_cc)
        txtAcReplacement = findViewById(R.id.txtac_replacement_name)
        txtLeaveReason = findViewById(R.id.txt_leave_reason)
        labelDean = findViewById(R.id.txt_label_dean)
        labelReason = findViewById(R.id.txt_reason_label)
        txtLeaveType = findViewById(R.id.txt_leave_type)
        sickLeaveWrapper = findViewById(R.id.sick_leave_wrapper)
        txtSickLeaveIssuer = findViewById(R.id.txt_sic_leave_issuer)
        txtSickLeaveCertNo = findViewById(R.id.txt_med_cert_no)
        labelReplacement = findViewById(R.id.txt_replacement_label)
        countSpinKit = findViewById(R.id.spinkit_count_status)
        btnSubmit = findViewById(R.id.btn_submit_leave)
        submitWrapper = findViewById(R.id.submit_btn_wrapper)
        chipApprover= findViewById(R.id.chip_approver)
        chipReplacement= findViewById(R.id.chip_replacement)
        chipCc= findViewById(R.id.chip_cc)
        txtLeaveDuration = findViewById(R.id.txt_leave_duration)
        txtLeaveEndDay = findViewById(R.id.txt_leave_end_day)
        txtLeaveEndDate = findViewById(R.id.txt_leave_end_date)
        cvPickStartDate = findViewById(R.id.cv_pick_start_date)
        cvPickEndDate = findViewById(R.id.cv_pick_end_date)
        txtLeaveStartDay = findViewById(R.id.txt_leave_start_day)
        txtLeaveStartDate = findViewById(R.id.txt_leave_start_date)
        txtLeaveDateYear = findViewById(R.id.txt_leave_date_year)
        txtLeaveFormClose = findViewById(R.id.txt_leave_form_close)
        //endregion



        //region set up default chip
        chipApprover?.apply {
            // Close-icon taps go to this activity's onClick, which clears the approver.
            setCloseIconVisible(true)
            setOnCloseIconClickListener(this@LeaveFormActivity)
        }

        chipReplacement?.apply {
            setCloseIconVisible(true)
            setOnCloseIconClickListener(this@LeaveFormActivity)
        }
        //endregion

        // show the cursor in the reason field
        txtLeaveReason.isCursorVisible = true

        // set up the submit and progress dialogs
        createSubmitDialog()
        createLeaveTypeDownloadDialog()
        createPersonnelDialog()
        txtPersonnelDownloadLbl.text = "Setting default personnel"

        //region init button submit
        btnSubmit.setOnClickListener {
            // The button is enabled only when controlSubmitBtn finds the required fields set.
            prepareForSubmit()
        }

        // The submit check is re-run on every change, because whitespace keeps the text blank at
        // any length.
        txtSickLeaveCertNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
               controlSubmitBtn()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
        //endregion


        //region setup Leave dean autocomplete view
        approverAdapter = LeaveAutoCompleteAdapter(this@LeaveFormActivity, R.layout.leave_name_suggestion_item)
        txtAcLeaveApprover.setAdapter(approverAdapter)

        // When a suggestion is tapped, the field already holds its text; the name moves to the
        // chip and the field is hidden until the chip is closed.
        txtAcLeaveApprover.setOnItemClickListener { parent, view, position, id ->
            val approverName = txtAcLeaveApprover.text
            if (approverName.isNotEmpty()) {
                chipApprover?.text = approverName
                chipApprover?.visibility = View.VISIBLE
                txtAcLeaveApprover.setText("")
                txtAcLeaveApprover.visibility = View.GONE

                // The position indexes the adapter's current list, so the emplId of the tapped
                // staff is stored, not the name shown.
                val staff = approverAdapter.getItem(position)
                LeaveFormSingleton.leaveForm.approverEmpId = staff?.emplId

                // The approver is required for submit, so the button state is checked again.
                controlSubmitBtn()
            }
        }
        //endregion


        //region setup Leave CC autocomplete view
        ccAdapter = LeaveAutoCompleteAdapter(this@LeaveFormActivity, R.layout.leave_name_suggestion_item)
        txtAcLeaveCc.setAdapter(ccAdapter)
        //endregion


        //region setup Leave replacement autocomplete view
        replacementAdapter = LeaveAutoCompleteAdapter(this@LeaveFormActivity, R.layout.leave_name_suggestion_item)
        txtAcReplacement.setAdapter(replacementAdapter)
        //endregion


        //region CC OnItemClickListener
        txtAcLeaveCc.setOnItemClickListener { parent, view, position, id ->
            val ccText = txtAcLeaveCc.text
            if (ccText.isNotEmpty()) {
                val ccName = ccText.toString()
                chipCc?.visibility = View.VISIBLE
                // Clearing the text fires the CC text watcher, which later runs a search for the
                // empty string.
                txtAcLeaveCc.text.clear()

                createChip(ccName)

                val staff = ccAdapter.getItem(position)
                // A staff member already in the CC list by emplId is not added twice. If the list
                // itself is null, any returns null, the check passes, and the safe call on add
                // does nothing.
                if (LeaveFormSingleton.leaveForm.clerkEmplIdCCList?.any { s -> s?.emplId == staff.emplId } != true) {
                    LeaveFormSingleton.leaveForm.clerkEmplIdCCList?.add(staff)
                }
            }
        }
        //endregion


        //region setup replacement OnItem selected
        txtAcReplacement.setOnItemClickListener { parent, view, position, id ->
            val replacementName = txtAcReplacement.text
            if (replacementName.isNotEmpty()) {
                chipReplacement?.text = replacementName
                chipReplacement?.visibility = View.VISIBLE
                txtAcReplacement.setText("")
                txtAcReplacement.visibility = View.GONE

                val staff = replacementAdapter.getItem(position)
                LeaveFormSingleton.leaveForm.replacement = staff?.emplId
            }
        }
        //endregion


        //region ViewModel
        viewModel = ViewModelProviders.of(this).get(LeaveAppViewModel::class.java)

        //region duration liveData (trigger chain affect)
        viewModel.leaveDuration.observe(this, Observer { integerValue ->
            if (integerValue != null) {
                countSpinKit.visibility = View.INVISIBLE
                txtLeaveDuration?.visibility = View.VISIBLE
                if (integerValue > 1) {
                    txtLeaveDuration?.text = "$integerValue Days"
                } else {
                    txtLeaveDuration?.text = "$integerValue Day"
                }
            }
        })
        //endregion


        //region clinic liveData (trigger chain affect)
        viewModel.panelClinic.observe(this, Observer { clinic ->
            txtSickLeaveIssuer.text = clinic.name.toString()
            LeaveFormSingleton.leaveForm.issuer = clinic
            controlSubmitBtn()
        })
        //endregion

        viewModel.selectedLeaveType.observe(this, Observer { it ->
            txtLeaveType.text = it?.leaveType.toString()
            // set the leave type in singleton
            val typeList = LeaveFormSingleton.listOfLeaveType
            typeList?.forEach {
                if (it.leaveType.equals(txtLeaveType.text.toString(), true)) {
                    LeaveFormSingleton.leaveForm.leaveType = it
                }
            }
            // toggle sick leave wrapper if needed
            if (txtLeaveType.text.toString().equals("cuti sakit", true)) {
                sickLeaveWrapper.visibility = View.VISIBLE
            } else {
                sickLeaveWrapper.visibility = View.GONE
            }

            // A posted selection closes the leave type list dialog if it is open.
            if (leaveTypeDialog != null) {
                if (leaveTypeDialog!!.isShowing) {
                    leaveTypeDialog!!.dismiss()
                }
            }

            controlSubmitBtn()
        })


        // Tapping the type downloads the list if nothing is cached yet; otherwise the cached list
        // is shown at once.
        txtLeaveType.setOnClickListener {
            val list = LeaveFormSingleton.listOfLeaveType
            if (list == null || list.isEmpty()) {
                getLeaveTypeList()
            } else {
                populateLeaveTypesFromSingleton(list)
            }
        }
        //endregion

        //region setup dialog
        cvPickStartDate?.setOnClickListener { v ->
            startDatePickerDialog.show(supportFragmentManager, "startDate")
        }

        // The end date can be picked only after a start date exists; until then the tap does
        // nothing.
        cvPickEndDate?.setOnClickListener { v ->
            if (startDateInMili != null) {
                endDatePickerDialog.show(supportFragmentManager, "endDate")
            }
        }

        txtSickLeaveIssuer.setOnClickListener {
            openSickLeaveIssuer()
        }
        //endregion

        buildStartDatePicker()
        buildEndDatePicker()

        // The time of day is set to midnight, so the stored millis depend only on the picked date.
        // monthOfYear is zero-based as Calendar expects. The singleton start date is not changed
        // here; countDuration writes it.
        startDatePickerDialog.setOnDateSetListener { view, year, monthOfYear, day ->
            val myCalendar = Calendar.getInstance()
            myCalendar.set(year, monthOfYear, day, 0, 0, 0)
            myCalendar.set(Calendar.MILLISECOND, 0)
            val startDay = dayFormat.format(myCalendar.time)
            val startDate = dateFormat.format(myCalendar.time)
            val startYear = yearFormat.format(myCalendar.time)
            txtLeaveStartDay?.text = startDay
            txtLeaveStartDate?.text = startDate
            txtLeaveDateYear?.text = startYear
            // The button is checked before the duration count starts; the count writes the
            // singleton dates and checks the button again when it finishes.
            startDateInMili = myCalendar.timeInMillis
            controlSubmitBtn()

            checkLeaveDuration()

            // Full opacity marks the end date card as usable now that a start date exists.
            cvPickEndDate?.alpha = 1.0f
        }

        // Same midnight rule as the start date; a new end date starts a new duration count through
        // checkLeaveDuration.
        endDatePickerDialog.setOnDateSetListener { view, year, monthOfYear, day ->
            val myCalendar = Calendar.getInstance()
            myCalendar.set(year, monthOfYear, day, 0, 0, 0)
            myCalendar.set(Calendar.MILLISECOND, 0)
            val endDay = dayFormat.format(myCalendar.time)
            val endDate = dateFormat.format(myCalendar.time)
            txtLeaveEndDay?.text = endDay
            txtLeaveEndDate?.text = endDate
            endDateInMili = myCalendar.timeInMillis
            controlSubmitBtn()
            checkLeaveDuration()
        }

        createLeaveTypeDownloadDialog()
        // Must run before the type list is shown, because populateLeaveTypesFromSingleton fills
        // leaveTypeRv, which is set here.
        createLeaveTypeListDialog()

        // Each search field gets a debounced text stream that refills its adapter; the reason
        // watcher only toggles its label.
        addWatcherForApprover()
        addWatcherForReplacement()
        addWatcherForCC()
        addWatcherForReason()

        txtLeaveFormClose?.setOnClickListener {
            if (closeToggle == 0) {
                closeToggle = 1
                onBackPressed()
            }
        }

        // Closes the submit dialog without sending anything; the form stays filled so the user can
        // try again.
        btnCancel.setOnClickListener {
            if (submitFormDialog != null) {
                submitFormDialog!!.dismiss()
            }
        }

        // Starts the startup chain: the leave type list, then the default type, then the default
        // personnel.
        getLeaveTypeList()
    }

    // get default leave information such as approver and CC
    private fun fetchDefaultLeavePersonnel() {
        // The personnel dialog stays up until the default approver and CC list arrive or the call
        // fails.
        personnelDownloadDialog?.show()
        val setupPersonnel = viewModel.getDefaultPersonnel().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        compositeDisposable.add(setupPersonnel.subscribe(
            {
                if (it != null) {
                    personnelDownloadDialog?.dismiss()

                    runOnUiThread {
                        // Results are already observed on the main thread; the chip and text
                        // changes run on the UI thread.
                        setDefaultPersonnel(it)
                    }
                }
            },
            {
                runOnUiThread {
                    personnelDownloadDialog?.dismiss()
                }

                Log.e("err :", it.localizedMessage ?: it.toString())
            }
        ))
    }

    /**
     * Fills the approver chip and the singleton approver emplId from the defaults, then adds one
     * CC chip per clerk. Clerks without a name are skipped entirely, and a clerk already in the CC
     * list by emplId gets a chip but no second list entry.
     */
    private fun setDefaultPersonnel(personnel: LeavePersonnel) {
        // default leave approver

        val approver = personnel.defaultApprover
        chipApprover?.text = approver?.name
        chipApprover?.visibility = View.VISIBLE
        txtAcLeaveApprover.setText("")
        txtAcLeaveApprover.visibility = View.GONE

        LeaveFormSingleton.leaveForm.approverEmpId = approver?.emplId


        // default leave CC

        val list = personnel.leaveClerkList as MutableList<SimpleStaff?>

        list.forEach {
            if (it?.name != null) {
                chipCc?.visibility = View.VISIBLE
                txtAcLeaveCc.text.clear()

                val name = it.name!!
                createChip(name)

                if (LeaveFormSingleton.leaveForm.clerkEmplIdCCList?.any { s -> s?.emplId == it.emplId } != true) {
                    LeaveFormSingleton.leaveForm.clerkEmplIdCCList?.add(it)
                }
            }
        }

        controlSubmitBtn()
    }

    /**
     * Resets the dialog to its progress state and builds the request from the singleton. CC
     * entries without an emplId are dropped. A missing issuer is sent as "" and
     * unrecordedLeaveDetails is never set.
     */
    private fun prepareForSubmit() {
        // The dialog is shown inside a try so that a failure to show it does not stop the submit
        // below.
        try {
            if (submitFormDialog != null) {
                submitFormDialog!!.show()
            }
        }catch (e: Exception) {
            Log.e("ntah apa", "tetiba error ")
        }
        // The dialog is reused after a failed attempt, so the progress views are shown and the
        // error area is hidden again.
        lottieWrapper.visibility = View.VISIBLE
        spinkitSubmitLeave.visibility = View.VISIBLE
        errWrapper.visibility = View.INVISIBLE
        val reason = txtLeaveReason.text.toString()
        val certNo = txtSickLeaveCertNo.text.toString()
        val emplIdList = mutableListOf<String>()
        // Only emplIds are sent. For example, a CC list with staff whose emplIds are "1" and null
        // gives ["1"].
        val ccList = LeaveFormSingleton.leaveForm.clerkEmplIdCCList
        ccList?.forEach {
            if (it?.emplId != null) {
                emplIdList.add(it.emplId ?: "")
            }
        }
        // The start and end dates come from the singleton, which only a successful duration count
        // fills.
        val app = LeaveFormApp(
            approverEmplId = LeaveFormSingleton.leaveForm.approverEmpId,
            clerkEmplIdCCList = emplIdList,
            endDate = LeaveFormSingleton.leaveForm.endDate,
            leaveTypeCode = LeaveFormSingleton.leaveForm.leaveType?.code,
            medCertIssuedBy = LeaveFormSingleton.leaveForm.issuer?.name ?: "",
            medCertNo = certNo,
            reason = reason,
            replacementEmplId = LeaveFormSingleton.leaveForm.replacement,
            startDate = LeaveFormSingleton.leaveForm.startDate,
            unrecordedLeaveDetails = null
        )
        // applyLeave emits a Boolean; false is shown with the same error view as a thrown error,
        // using a fixed message.
        val sendApplication = viewModel
            .applyLeave(app)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        compositeDisposable.add(sendApplication.subscribe(
            {
                if (it) {
                    showApplicationDone()
                } else {
                    showSubmissionError(Throwable("Failed to send leave application, please try again"))
                }
            },
            {
                showSubmissionError(it)
            })
        )
    }

    /**
     * Switches the submit dialog to the success state, then after 1.5 seconds closes it and leaves
     * through onBackPressed, which resets the form and opens the dashboard.
     */
    private fun showApplicationDone() {
        runOnUiThread {
            spinkitSubmitLeave.visibility = View.GONE
            imgSuccessSubmit.visibility = View.VISIBLE
            txtProgressLabel.visibility = View.VISIBLE
            txtProgressLabel.text = "We have submit your leave and notify the approver"
            // The handler is created on the UI thread, so the delayed step runs on the main
            // looper.
            Handler().postDelayed({
                if (submitFormDialog != null) {
                    try {
                        submitFormDialog!!.dismiss()
                    }catch (e : Exception) {
                        Log.e("err :", e.toString())
                    }
                }
                onBackPressed()
            }, 1500L)
        }
    }

    /* checkLeaveDuration is created for the following edge cases
    *  a) controlling the leave duration prompt when user press on same date twice in DatePicker
    *  b) countDuration will be invoked on user changing either startDate or endDate of the LeaveForm
    *
    * */

    private fun checkLeaveDuration() {
        // Worked example: picking start S1 alone does nothing here. Picking end E1 then stores
        // both and counts (S1, E1). Picking S1 again changes nothing and starts no count. Picking
        // S2 takes the start-only branch and counts (S2, E1).
        if (startDateInMili != null && endDateInMili  != null) {
           if (startDateInMili != oldStartDateInMili && endDateInMili != oldEndDateInMili) {
               oldStartDateInMili = startDateInMili
               oldEndDateInMili = endDateInMili

               countDuration(oldStartDateInMili, oldEndDateInMili)
           } else if (startDateInMili != oldStartDateInMili) { // end date not changed
               oldStartDateInMili = startDateInMili
               countDuration(oldStartDateInMili, endDateInMili)
           } else if (endDateInMili != oldEndDateInMili) { // start date not changed
               oldEndDateInMili = endDateInMili
               countDuration(startDateInMili, oldEndDateInMili)
           }

        }

    }

    //region leave duration fetching
    private fun countDuration(mStartDateInMili: Long?, mEndDateInMili: Long?) {
        // Counts the working days between the two dates for the current leave type and keeps the
        // singleton dates in step with the result.
        if (mStartDateInMili != null && mEndDateInMili != null) {
            // An end date before the start is rejected: the end display goes back to its
            // placeholder and the end date is cleared in the field and in the singleton, which
            // disables submit.
            if (mStartDateInMili > mEndDateInMili) {
                showGenericDialog("End date cannot be earlier than start date. Please pick a new end date")
                txtLeaveEndDay?.text = "Pick"
                txtLeaveEndDate?.text = "Date"
                endDateInMili = null
                LeaveFormSingleton.leaveForm.endDate = null
                controlSubmitBtn()
            } else {
                // When no leave type is set yet, the code "AL" is used for the count.
                val leaveType = LeaveFormSingleton.leaveForm.leaveType?.code ?: "AL"
                txtLeaveDuration?.visibility = View.INVISIBLE
                countSpinKit.visibility = View.VISIBLE

                val leaveDuration = viewModel
                    .countLeaveDuration(mStartDateInMili, mEndDateInMili, leaveType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

                compositeDisposable.add(leaveDuration.subscribe(
                    {
                        runOnUiThread {
                            // The singleton takes the current field values, not the arguments, so
                            // after the count it holds the dates on screen.
                            LeaveFormSingleton.leaveForm.startDate = startDateInMili
                            LeaveFormSingleton.leaveForm.endDate = endDateInMili
                            // Posting the value lets the leaveDuration observer hide the spinner
                            // and show the day count.
                            viewModel.leaveDuration.value = it
                            controlSubmitBtn()
                        }
                    },
                    {
                        // On failure the dates are removed from the singleton, so submit stays
                        // disabled until a count succeeds.
                        runOnUiThread {
                            countSpinKit.visibility = View.GONE
                            txtLeaveDuration?.visibility = View.VISIBLE
                            LeaveFormSingleton.leaveForm.startDate = null
                            LeaveFormSingleton.leaveForm.endDate = null
                            // the same dates picked again are counted again
                            oldStartDateInMili = null
                            oldEndDateInMili = null
                            controlSubmitBtn()
                            showGenericDialog(it.localizedMessage)
                        }
                    })
                )
            }
        } else {
            showGenericDialog("Please select start and end date first")
        }
    }
    //endregion


    //region search optimization process ( replacement )
    private fun addWatcherForReplacement() {
        // Debounce waits for a 400 ms pause, so typing "ali" quickly sends one query for "ali".
        // distinctUntilChanged then drops a text equal to the one just sent.
        val watcherAc = addRxTextWatcher(txtAcReplacement)
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
        compositeDisposable.add(watcherAc.doOnNext { key ->

            labelReplacement.visibility = View.VISIBLE
            val replacementName = key ?: ""

            viewModel
                .queryReplacementName(replacementName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map<Unit> { items ->
                    // keep suggestions up to the first entry without an employee id
                    val list = mutableListOf<SimpleStaff>()
                    // Example: results with emplIds "1", "2", null, "4" keep only the first two.
                    // An empty result, or one whose first item is null, clears the suggestions.
                    if (items != null && items.isNotEmpty() && items[0] != null) {
                        var i = 0

                        while (i < items.size) {
                            if (items.get(i).emplId == null) {
                                break
                            } else {
                                list.add(items.get(i))
                                i++
                            }
                        }
                        replacementAdapter.replaceList(list)
                    } else {
                        replacementAdapter.clearList()
                    }
                }
                .onErrorReturn {
                    Log.e("err", it.localizedMessage ?: it.toString())
                    val list = mutableListOf<SimpleStaff>()
                }
                .subscribe()
        }.subscribe())
    }

    //endregion

    override fun onBackPressed() {
        // super.onBackPressed already finishes the activity; the lines after it still run in this
        // call.
        super.onBackPressed()
        // Resets the shared form to all nulls with an empty, mutable CC list, so the next form
        // starts blank and CC picks can be added.
        LeaveFormSingleton.leaveForm =
            LeaveFormSingleton.LeaveForm(
                null,
                mutableListOf(),
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )

        // After dispose, the container disposes any later add at once, so no request started after
        // this point keeps running.
        compositeDisposable.dispose()
        compositeDisposable.clear()
        startActivity(Intent(this, LeaveMainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Drops any subscriptions still held if the activity is destroyed without going through
        // onBackPressed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Binds a fresh adapter over the cached list, closes the download progress, and shows the pick
     * dialog; the selectedLeaveType observer in onCreate dismisses it.
     */
    private fun populateLeaveTypesFromSingleton(list: List<LeaveType>) {
        leaveTypeAdapter = LeaveTypeRvAdapter(list, viewModel)
        leaveTypeRv?.adapter = leaveTypeAdapter
        if (leaveTypeDownloadProgress != null) {
            leaveTypeDownloadProgress!!.dismiss()
        }
        if (leaveTypeDialog != null) {
            leaveTypeDialog!!.show()
        }
    }

    /**
     * Builds the leave type pick dialog once and keeps its RecyclerView in leaveTypeRv for later
     * binding.
     */
    private fun createLeaveTypeListDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        // Get the layout inflater
        val inflater: LayoutInflater = layoutInflater
        val v = inflater.inflate(R.layout.support_category_list, null)

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(v)
        builder.setTitle("Select Type")
        // The back key does not cancel the pick dialog, while a touch outside it does.
        builder.setCancelable(false)
        leaveTypeDialog = builder.create()
        leaveTypeDialog?.setCanceledOnTouchOutside(true)
        leaveTypeRv = v.findViewById(R.id.rv_category_list)

        // initialize RecyclerView
        leaveTypeRv?.layoutManager = LinearLayoutManager(applicationContext)

    }

    /**
     * A progress dialog that neither the back key nor an outside touch can close; only the type
     * download callbacks dismiss it.
     */
    private fun createLeaveTypeDownloadDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        // Get the layout inflater
        val inflater: LayoutInflater = layoutInflater
        val v: View? = inflater.inflate(R.layout.leave_type_download_layout, null)

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(v)
        builder.setCancelable(false)
        leaveTypeDownloadProgress = builder.create()
        leaveTypeDownloadProgress?.setCanceledOnTouchOutside(false)
    }

    private fun getLeaveTypeList() {
        // The progress dialog covers the whole download.
        leaveTypeDownloadProgress?.show()

        val getTypeList = viewModel.getLeaveType()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        compositeDisposable.add(
            getTypeList
                .subscribe(
                    { items ->
                        if (items != null && items.isNotEmpty()) {
                            // A non-empty list is cached in the singleton, so later taps on the
                            // type field skip the network.
                            LeaveFormSingleton.listOfLeaveType = items
                            if (leaveTypeDownloadProgress != null) {
                                leaveTypeDownloadProgress!!.dismiss()
                            }
                            setDefaultLeaveType(items)
                        } else {
                            showGenericDialog("List return are null or empty")
                        }
                    },
                    {
                        if (leaveTypeDownloadProgress != null) {
                            leaveTypeDownloadProgress!!.dismiss()
                        }
                        // On failure the progress is closed and a message shown; tapping the type
                        // field again retries, since nothing was cached.
                        showGenericDialog("Failed to download category list. Please Check your internet connection and try again.")
                    }
                )
        )
    }

    /**
     * The first downloaded type becomes the default, and the default personnel fetch starts from
     * here. The text and singleton are set directly, so the selectedLeaveType observer does not
     * run for this default.
     */
    private fun setDefaultLeaveType(list: List<LeaveType>?) {
        val leaveType = list?.get(0)
        txtLeaveType.text = leaveType?.leaveType
        LeaveFormSingleton.leaveForm.leaveType = leaveType
        fetchDefaultLeavePersonnel()
    }

    private fun addWatcherForReason() {
        // The reason is not checked for submit; this watcher only shows its label while the text
        // is non-empty.
        txtLeaveReason.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                val reasonTxt = p0.toString()
                if (reasonTxt.length > 0) {
                    labelReason.visibility = View.VISIBLE
                } else {
                    labelReason.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    //region search optimization process ( approver )
    private fun addWatcherForApprover() {
        // Same debounce and distinct rules as the replacement search: a 400 ms pause sends one
        // query.
        val watcherAc = addRxTextWatcher(txtAcLeaveApprover)
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
        compositeDisposable.add(watcherAc.doOnNext { key ->
            labelDean.visibility = View.VISIBLE
            val approverName = key ?: ""

            viewModel
                .queryApproverName(approverName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map<Unit> { result ->
                    // keep suggestions up to the first entry without an employee id
                    val list = mutableListOf<SimpleStaff>()
                    // Suggestions are kept up to the first result with a null emplId; for example
                    // emplIds "7", null, "9" leave only "7".
                    if (result != null && result.isNotEmpty() && result[0] != null) {
                        var i = 0

                        while (i < result.size) {
                            if (result.get(i).emplId == null) {
                                break
                            } else {
                                list.add(result.get(i))
                                i++
                            }
                        }
                        approverAdapter.replaceList(list)
                    } else {
                        approverAdapter.clearList()
                    }
                }
                .onErrorReturn {
                    Log.e("err", it.localizedMessage ?: it.toString())
                    val list = mutableListOf<SimpleStaff>()
                }
                .subscribe()
        }.subscribe())
    }
    //endregion

    //region search optimization process ( cc )
    private fun addWatcherForCC() {
        // Same 400 ms debounce and distinct rules; unlike the other two fields, no label is shown.
        val watcherAc = addRxTextWatcher(txtAcLeaveCc)
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
        compositeDisposable.add(watcherAc.doOnNext { key ->
            val ccName = key ?: ""

            viewModel
                .queryCcName(ccName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map<Unit> { result ->
                    // keep suggestions up to the first entry without an employee id
                    val list = mutableListOf<SimpleStaff>()

                    // Suggestions are kept up to the first entry without an emplId; an empty
                    // result clears the list.
                    if (result != null && result.isNotEmpty() && result[0] != null) {
                        var i = 0

                        while (i < result.size) {
                            if (result.get(i).emplId == null) {
                                break
                            } else {
                                list.add(result.get(i))
                                i++
                            }
                        }
                        ccAdapter.replaceList(list)
                    } else {
                        ccAdapter.clearList()
                    }
                }
                .onErrorReturn {
                    Log.e("err", it.localizedMessage ?: it.toString())
                    val list = mutableListOf<SimpleStaff>()
                }
                .subscribe()
        }.subscribe())
    }
    //endregion

    //region chip events
    private fun createChip(selectedName : String) {
        // Inflating with chipCc as the parent gives the chip the group's layout params, and
        // attachToRoot false leaves adding it to the addView below.
        val ccChip : Chip = layoutInflater.inflate(
            R.layout.chip_ui, chipCc,
            false) as Chip
        ccChip.apply {
            isCloseIconVisible = true
            text = selectedName
            // Closing a chip removes it and every CC entry whose name equals its text, ignoring
            // case. For example, two staff both named "Ali" are both removed by closing one "Ali"
            // chip.
            setOnCloseIconClickListener {
                chipCc?.removeView(ccChip)
                val chipText = ccChip.text.toString()

                val list = LeaveFormSingleton.leaveForm.clerkEmplIdCCList as MutableList<SimpleStaff?>
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val staff = iterator.next()
                    if (staff?.name.equals(chipText, true)) {
                        iterator.remove()
                    }
                }

                // The group is hidden when its last chip goes, the same way it is shown when a
                // first chip is added.
                if (chipCc!!.childCount < 1) {
                    chipCc?.visibility = View.GONE
                }
            }
        }

        chipCc?.addView(ccChip)
    }

    //endregion

    override fun onClick(v: View?) {
        // A close-icon tap reports the chip itself as v, so its id tells which chip was closed.
        when(v?.id) {
            R.id.chip_approver -> {
                resetChip(approverChip)
            }
            R.id.chip_replacement -> {
                resetChip(replacementChip)
            }
        }
    }

    /**
     * Clearing the approver also clears its emplId and rechecks the button, since submit needs it.
     * Clearing the replacement needs no recheck.
     */
    private fun resetChip(type: String) {
        if (type.equals(approverChip)) {
            chipApprover?.setText("")
            chipApprover?.visibility = View.GONE
            txtAcLeaveApprover.visibility = View.VISIBLE
            LeaveFormSingleton.leaveForm.approverEmpId = null

            controlSubmitBtn()
        } else if (type.equals(replacementChip)) {
            chipReplacement?.setText("")
            chipReplacement?.visibility = View.GONE
            txtAcReplacement.visibility = View.VISIBLE
            labelReplacement.visibility = View.GONE
            LeaveFormSingleton.leaveForm.replacement = null
        }
    }

    private fun openSickLeaveIssuer() {
        val transaction = supportFragmentManager.beginTransaction()

        // Any dialog still registered under the same tag is removed first, so only one clinic list
        // is shown; the back stack entry lets back close it.
        val prev = supportFragmentManager.findFragmentByTag("panelclinics")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)
        // Create and show the dialog.
        val listDialog = LeaveIssuerListFragment.newInstance()
        listDialog.show(transaction, "panelclinics")
    }

    /**
     * Each text change emits the field's full text, including changes made in code such as
     * setText("") and clear() after a pick.
     */
    private fun addRxTextWatcher(autoCompleteView : AutoCompleteTextView) : Observable<String> {
        return Observable.create<String> { emitter ->
            // emit every text change of the field
            autoCompleteView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    emitter.onNext(p0.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
        }
    }

    private fun buildStartDatePicker() {
        // The date-set listeners attached in onCreate run after this builder; the callback here
        // only fills a local calendar.
        startDatePickerDialog = DatePickerFragmentDialog
            .newInstance { view, year, monthOfYear, dayOfMonth ->
                val myCalendar = Calendar.getInstance()
                myCalendar.set(year, monthOfYear, dayOfMonth)
            }
        // Both pickers use the same accent colour.
        startDatePickerDialog.setAccentColor(resources.getColor(R.color.leave_blue_font))
    }

    private fun buildEndDatePicker() {
        endDatePickerDialog = DatePickerFragmentDialog
            .newInstance { view, year, monthOfYear, dayOfMonth ->
                val myCalendar = Calendar.getInstance()
                myCalendar.set(year, monthOfYear, dayOfMonth)
            }
        endDatePickerDialog.setAccentColor(resources.getColor(R.color.leave_blue_font))
    }

    /**
     * Shows a one-button message dialog with an empty title; Ok only dismisses it.
     */
    private fun showGenericDialog(msg: String) {
        DialogService()
            .genericDialog(this, "", msg)
            .setPositiveButton("Ok", DialogInterface.OnClickListener{ dialog, _ ->
                dialog.dismiss()
            }) .show()
    }

    /**
     * Enables submit only when start, end and approver are set and start is not after end. The SL
     * code also needs an issuer and a certificate number that is not blank. Example: with type SL
     * and certificate "   ", the button stays dimmed at 0.5 alpha and disabled.
     */
    private fun controlSubmitBtn() {
        // The dates come from the singleton, which is filled only after a duration count succeeds,
        // so the button stays disabled while a count runs.
        val startInMili = LeaveFormSingleton.leaveForm.startDate
        val endInMili = LeaveFormSingleton.leaveForm.endDate
        val leaveType = LeaveFormSingleton.leaveForm.leaveType
        val approver = LeaveFormSingleton.leaveForm.approverEmpId

        // A null leave type falls to the else branch, where it disables the button.
        if (leaveType?.code != null && leaveType.code.equals("SL", true)) {
            val issuer = LeaveFormSingleton.leaveForm.issuer
            val certNo = txtSickLeaveCertNo.text.toString()
            if (startInMili == null || endInMili == null
                || approver == null || issuer == null || certNo.isNullOrBlank()) {
                submitWrapper.alpha = 0.5f
                btnSubmit.isEnabled = false
            } else {
                if (startInMili > endInMili) {
                    submitWrapper.alpha = 0.5f
                    btnSubmit.isEnabled = false
                } else {
                    submitWrapper.alpha = 1.0f
                    btnSubmit.isEnabled = true
                }
            }
        } else {
            if (startInMili == null || endInMili == null || approver == null || leaveType == null) {
                submitWrapper.alpha = 0.5f
                btnSubmit.isEnabled = false
            } else {
                if (startInMili > endInMili) {
                    submitWrapper.alpha = 0.5f
                    btnSubmit.isEnabled = false
                } else {
                    submitWrapper.alpha = 1.0f
                    btnSubmit.isEnabled = true
                }
            }
        }
        // Saves the current reason into the singleton each time the button state is checked.
        LeaveFormSingleton.leaveForm.reason = txtLeaveReason.text.toString()
    }

    /**
     * Builds the submit dialog and binds its views into the lateinit fields used by
     * prepareForSubmit, showApplicationDone and showSubmissionError; it must run before any of
     * them.
     */
    private fun createSubmitDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        // Get the layout inflater
        val inflater: LayoutInflater = layoutInflater
        val v: View? = inflater.inflate(R.layout.leave_submit_form_dialog_layout, null)

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(v)

        // Neither the back key nor an outside touch closes it; the Cancel button and the success
        // timer do.
        builder.setCancelable(false)
        submitFormDialog = builder.create()
        submitFormDialog?.setCanceledOnTouchOutside(false)
        txtProgressLabel = v!!.findViewById(R.id.leave_app_progress_label2)
        btnCancel = v.findViewById(R.id.btn_leave_app_err_cancel)
        errWrapper = v.findViewById(R.id.leave_app_submit_error_wrapper)
        txtError = v.findViewById(R.id.txt_leave_app_submit_error)
        imgSuccessSubmit = v.findViewById(R.id.img_leave_success)
        imgFailedSubmit = v.findViewById(R.id.img_ic_leave_failed)
        spinkitSubmitLeave = v.findViewById(R.id.spinkit_submit_leave_app)
        lottieWrapper = v.findViewById(R.id.lottie_item_wrapper)
    }

    /**
     * Builds the dialog shown while default personnel download, binding its label so onCreate can
     * set the text.
     */
    private fun createPersonnelDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        // Get the layout inflater
        val inflater: LayoutInflater = layoutInflater
        val v: View? = inflater.inflate(R.layout.approve_leave_dialog_layout, null)

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(v)

        builder.setCancelable(false)
        personnelDownloadDialog = builder.create()
        personnelDownloadDialog?.setCanceledOnTouchOutside(false)
        txtPersonnelDownloadLbl = v!!.findViewById(R.id.txt_reject_or_appr_lbl)
    }

    /**
     * Switches the submit dialog to its error state with the error's message, or a fixed message
     * when the error has none; Cancel then closes it.
     */
    private fun showSubmissionError(err: Throwable) {
        runOnUiThread {
            spinkitSubmitLeave.visibility = View.GONE
            errWrapper.visibility = View.VISIBLE
            lottieWrapper.visibility = View.GONE
            txtProgressLabel.visibility = View.GONE
            if (err.localizedMessage != null) {
                txtError.text = err.localizedMessage
            } else {
                txtError.text = "Failed to submit leave application, please try again"
            }
        }
    }
}

/*
 * Collects a new support ticket on one screen and keeps every field in the shared
 * SupportTixSingleton.supportTicket, so the description popup, the later steps and the submit
 * screen all read and write the same object. onCreate loads the helpdesk credentials, paints
 * whatever the ticket already holds, then wires the inputs. The title is written back on each
 * keystroke. Categories come from a cached list or a download. Attachments arrive through activity
 * results, and the location through a permission check and a location request. After attachment
 * and location changes refreshFabMenu decides which buttons the floating menu still offers, and
 * Next checks title, category and description before starting the submit screen.
 */
package my.solvovio.earlyedition.view.support.newticket

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.github.ybq.android.spinkit.SpinKitView
import com.scottyab.aescrypt.AESCrypt
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.databinding.ActivitySupportNewTixBinding
import my.solvovio.earlyedition.databinding.SupportCategoryListBinding
import my.solvovio.earlyedition.databinding.SupportCategoryListDownloadBinding
import my.solvovio.earlyedition.dto.helpdesk.OperatorType
import my.solvovio.earlyedition.dto.helpdesk.SupportDocument
import my.solvovio.earlyedition.dto.helpdesk.SupportTicket
import my.solvovio.earlyedition.repository.local.support.ImageProcessRepo
import my.solvovio.earlyedition.util.MediaProcessHelper
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.helpdesk.AppFileWriter
import my.solvovio.earlyedition.util.helpdesk.NewTixDescriptionRxBus
import my.solvovio.earlyedition.util.helpdesk.TicketSuccessSubmitRxBus
import my.solvovio.earlyedition.view.leave.dashboard.LeaveMainActivity
import my.solvovio.earlyedition.view.support.SupportAttachmentHost
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.CAMERA_REQ
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.PICK_FILE_CODE
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.RC_HANDLE_CAMERA_PERM
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.RC_HANDLE_READ_STORAGE_PERM
import my.solvovio.earlyedition.view.support.SupportAttachmentPicker.SELECT_MEDIA
import my.solvovio.earlyedition.view.support.main.SupportMainActivity
import my.solvovio.earlyedition.view.support.openCamera
import my.solvovio.earlyedition.view.support.openDocument
import my.solvovio.earlyedition.view.support.openMedia
import my.solvovio.earlyedition.view.support.showAttachmentChooser
import my.solvovio.earlyedition.view.support.ticketview.NewTicketDetailEditPopViewActivity
import my.solvovio.earlyedition.viewmodel.support.SupportTicketViewModel
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

/**
 * The new-ticket form on one page: title, category, description, location and one attachment, all
 * kept in SupportTixSingleton.supportTicket. Next hands that ticket to
 * SubmitNewTicketProgressActivity. Reached from the support dashboard, from steps two and three,
 * and from the leave dashboard with extra "origin" = 0; a submit or a cancel returns there.
 */
class SupportNewTixStepOneActivity : AppCompatActivity(), SupportAttachmentHost {

    private lateinit var binding: ActivitySupportNewTixBinding
    lateinit var supportTicketViewModel: SupportTicketViewModel
    lateinit var dialogService: DialogService
    /**
     * Holds every Rx subscription this screen starts: the category download, image and document
     * processing, and the two buses. onDestroy clears it, so a late result cannot reach views that
     * no longer exist.
     */
    private val compositeDisposable = CompositeDisposable()

    lateinit var newTixAttachmentContainer: ConstraintLayout
    lateinit var attachmentSpinKitView: SpinKitView
    lateinit var fabMenu: FloatingActionMenu
    lateinit var fabLocation: FloatingActionButton
    lateinit var fabImages: FloatingActionButton
    lateinit var fabDocuments: FloatingActionButton

    /** The camera / gallery / document chooser, while it is shown. */
    var attachDialog: AlertDialog? = null
    /**
     * Kept so setCategory and the download callbacks can dismiss them, and so onDestroy can close
     * any that is still showing.
     */
    private var categoryDialog: AlertDialog? = null
    private var categoryDownloadDialog: AlertDialog? = null

    /**
     * Mirror the ticket's attachment when it is an image; imageName is the label shown in the
     * image row.
     */
    var imagePath: String? = null
    var imageName: String? = null
    /**
     * Required by SupportAttachmentHost. saveCameraImage reads it back and strips any "file:"
     * prefix before using it as a path.
     */
    override var mCurrentPhotoPath: String? = null
    override var tempFileName: String? = null
    /**
     * The document shown in the document row; updateDocWrapper prefers its name over the ticket's
     * attachmentName.
     */
    private var currentDoc: SupportDocument? = null

    /** 0 when started from the leave dashboard. */
    private var origin = -1

    companion object {
        /**
         * Handled in onRequestPermissionsResult together with the camera and storage codes from
         * SupportAttachmentPicker.
         */
        private const val RC_HANDLE_LOCATION_PERM = 333
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportNewTixBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read before anything else so leave() knows where to return; a caller that omits the
        // extra gets -1 and goes back to SupportMainActivity.
        origin = intent.getIntExtra("origin", -1)
        // Scoped to this activity. The same instance is handed to the category adapter, and its
        // selectedSupportCategory is observed below.
        supportTicketViewModel = ViewModelProvider(this).get(SupportTicketViewModel::class.java)
        dialogService = DialogService()

        // Must be assigned before showTicket, which ends in refreshFabMenu and may call the row
        // updaters that use these views.
        newTixAttachmentContainer = binding.newTixAttachmentContainer
        attachmentSpinKitView = binding.supportAttachmentProcessProgress
        fabMenu = binding.fabNewTix
        fabLocation = binding.fabLocation
        fabImages = binding.fabImages
        fabDocuments = binding.fabAttachment
        fabMenu.setClosedOnTouchOutside(true)

        // Credentials come first so a failed decrypt warns at once. showTicket's setText then runs
        // before the title watcher is added, so filling the field does not write the title back
        // into the ticket.
        loadCredentials()
        showTicket()

        binding.supportNewTixTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Stored on every change, so the shared ticket always holds what is typed, even before
            // Next is pressed.
            override fun afterTextChanged(s: Editable?) {
                SupportTixSingleton.supportTicket.title = s?.toString()
            }
        })

        // Both the row and its text open the picker, so the whole row can be tapped.
        binding.newTixCategoryWrapper.setOnClickListener { chooseCategory() }
        binding.supportNewTixCategory.setOnClickListener { chooseCategory() }

        // The description is written in its own popup, which stores it in the ticket and posts on
        // NewTixDescriptionRxBus.
        binding.supportNewTixDetail.setOnClickListener { editDescription() }
        binding.supportNewTixDetailEditView.setOnClickListener { editDescription() }

        // Each button collapses the menu first; the flow it starts later calls refreshFabMenu,
        // which decides which buttons remain.
        fabLocation.setOnClickListener {
            fabMenu.close(true)
            requestLocation()
        }
        fabImages.setOnClickListener {
            fabMenu.close(true)
            showAttachDialog()
        }
        fabDocuments.setOnClickListener {
            fabMenu.close(true)
            openDocument()
        }

        binding.imgBtnTrash.setOnClickListener { removeAttachment() }
        binding.otherBtnTrash.setOnClickListener { removeAttachment() }
        binding.supportNewTixLocationRemove.setOnClickListener { removeLocation() }

        binding.txtNewTixNext.setOnClickListener { next() }
        binding.txtNewTixCancel.setOnClickListener { cancel() }

        // Fires when a category is stored in the view model. setCategory writes its code to the
        // ticket and closes the list dialog.
        supportTicketViewModel.selectedSupportCategory.observe(this, Observer { setCategory(it) })

        // The event's value is ignored; the description is read back from the ticket.
        compositeDisposable.add(NewTixDescriptionRxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showDescription() })

        // Posted when the submit screen succeeds. This screen, still below it, clears the ticket
        // and leaves.
        compositeDisposable.add(TicketSuccessSubmitRxBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTicketSubmitted() })
    }

    /**
     * From the leave dashboard the helpdesk splash never ran, so the name and password of the
     * helpdesk calls are loaded here the way the splash loads them.
     */
    private fun loadCredentials() {
        // Skipped when both values are already set, for example after the helpdesk splash or an
        // earlier visit to this screen.
        if (SupportTixSingleton.sName != null && SupportTixSingleton.sCred != null) return

        // The user name comes from the "username_tag" preferences file.
        SupportTixSingleton.sName = App.instance.applicationContext
            .getSharedPreferences("username_tag", Context.MODE_PRIVATE)
            .getString("username", null)

        // If no password is stored, sCred stays null and no decrypt is tried.
        val encryptedPw = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", null)
        // A failed decrypt is only logged; the null check below then decides whether to warn.
        try {
            SupportTixSingleton.sCred = encryptedPw?.let { AESCrypt.decrypt("AES_SEED_PLACEHOLDER", it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The screen is not closed; the user is only told to log in again.
        if (SupportTixSingleton.sCred == null) {
            showGenericDialog("Credential issue detected, please re-login SOLVOVIO Now app and try again.")
        }
    }

    /**
     * Shows what the ticket already holds, e.g. when steps two or three come back here.
     */
    private fun showTicket() {
        val ticket = SupportTixSingleton.supportTicket
        binding.supportNewTixTitle.setText(ticket.title ?: "")
        // The ticket stores only the category code. The display name is looked up in the cached
        // list and stays unset while that list has not been downloaded.
        SupportTixSingleton.listOfCategory?.find { it.code == ticket.category }?.let {
            binding.supportNewTixCategory.text = it.category
        }
        showDescription()

        val attachmentType = ticket.attachmentType
        // An attachment is restored only when both type and path are set. A type containing
        // "image", such as "image/jpeg", goes to the image row; anything else, such as
        // "application/pdf", becomes a SupportDocument for the document row.
        if (!attachmentType.isNullOrEmpty() && ticket.attachmentPath != null) {
            if (attachmentType.lowercase().contains("image")) {
                imagePath = ticket.attachmentPath
                imageName = ticket.attachmentName
                updateImageAttachmentWrapper()
            } else {
                currentDoc = SupportDocument(ticket.attachmentName, ticket.attachmentPath, attachmentType)
                updateDocWrapper()
            }
        }

        val lat = ticket.latitude
        val lng = ticket.longitude
        // Shown only when both coordinates are set, which matches the hasLocation test in
        // refreshFabMenu.
        if (lat != null && lng != null) showLocation(lat, lng)
        // Needed when neither an attachment nor a location was restored, because then no updater
        // has refreshed the menu yet.
        refreshFabMenu()
    }

    private fun showDescription() {
        binding.supportNewTixDetail.text = SupportTixSingleton.supportTicket.description ?: ""
    }

    private fun editDescription() {
        startActivity(Intent(this, NewTicketDetailEditPopViewActivity::class.java))
    }

    // Category

    private fun chooseCategory() {
        // Once downloaded, the list is cached in the singleton and later taps open it without a
        // network call; an empty list is treated as missing and downloaded again.
        val categories = SupportTixSingleton.listOfCategory
        if (!categories.isNullOrEmpty()) {
            showCategoryList(categories)
            return
        }

        val downloadBinding = SupportCategoryListDownloadBinding.inflate(layoutInflater)
        // Not cancelable, so the user waits until the download succeeds or fails; both outcomes
        // dismiss it.
        categoryDownloadDialog = AlertDialog.Builder(this)
            .setView(downloadBinding.root)
            .setCancelable(false)
            .create()
        categoryDownloadDialog?.show()

        compositeDisposable.add(supportTicketViewModel.getTicketCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                categoryDownloadDialog?.dismiss()
                // Cached for later taps and for the name lookup in showTicket.
                SupportTixSingleton.listOfCategory = list
                showCategoryList(list)
            }, { error ->
                categoryDownloadDialog?.dismiss()
                // Falls back to a fixed message when the error has no text.
                showGenericDialog(error.localizedMessage ?: "Unable to load the categories, please try again.")
            }))
    }

    private fun showCategoryList(categories: List<OperatorType>) {
        val listBinding = SupportCategoryListBinding.inflate(layoutInflater)
        listBinding.rvCategoryList.layoutManager = LinearLayoutManager(this)
        // The adapter gets the view model, so a tap reaches setCategory through
        // selectedSupportCategory.
        listBinding.rvCategoryList.adapter = SupportCategoryRvAdapter(categories, supportTicketViewModel)
        categoryDialog = AlertDialog.Builder(this)
            .setTitle("Select Category")
            .setView(listBinding.root)
            .create()
        categoryDialog?.setCanceledOnTouchOutside(true)
        categoryDialog?.show()
    }

    /**
     * The server takes the category's code (sent as operatorTypeCode); its name is shown.
     */
    private fun setCategory(operatorType: OperatorType) {
        SupportTixSingleton.selectedOperatorType = operatorType
        SupportTixSingleton.supportTicket.category = operatorType.code
        binding.supportNewTixCategory.text = operatorType.category
        // The safe call also covers LiveData re-delivering the last choice when the observer
        // starts again, for example after the activity is re-created, when no list dialog exists.
        categoryDialog?.dismiss()
    }

    // Attachment

    private fun showAttachDialog() {
        // This screen passes false; updateImageAttachmentWrapper and updateDocWrapper dismiss the
        // chooser once the attachment is shown.
        attachDialog = showAttachmentChooser(keepOpenForDocument = false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are left to super.
        if (requestCode != CAMERA_REQ && requestCode != SELECT_MEDIA && requestCode != PICK_FILE_CODE) return
        // A cancelled photo or pick brings back the menu buttons that were collapsed when the flow
        // began.
        if (resultCode != Activity.RESULT_OK) {
            refreshFabMenu()
            return
        }
        when (requestCode) {
            CAMERA_REQ -> saveCameraImage()
            SELECT_MEDIA -> if (data != null) processGalleryImage(data) else refreshFabMenu()
            // A result with no URI is treated like a cancel.
            PICK_FILE_CODE -> data?.data?.let { copyDocument(it) } ?: refreshFabMenu()
        }
    }

    private fun saveCameraImage() {
        // Without a saved camera path there is nothing to process. Stripping "file:" turns a
        // "file:/..." string into a plain path for File and saveImage.
        val photoPath = mCurrentPhotoPath?.replace("file:", "") ?: return
        showAttachmentProgress()
        val saveImageCallback = SaveImageCallback(this, File(photoPath), "image/jpeg")
        compositeDisposable.add(ImageProcessRepo.saveImage(this, photoPath, tempFileName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap -> bitmap?.let(saveImageCallback) }, SaveImageErrorCallback(this)))
    }

    /**
     * The picked image is sent as the compressed JPEG copy that processSelectedMedia makes.
     */
    private fun processGalleryImage(data: Intent) {
        showAttachmentProgress()
        compositeDisposable.add(supportTicketViewModel.processSelectedMedia(data, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                imagePath = file.absolutePath
                imageName = file.name
                SupportTixSingleton.supportTicket.attachmentName = imageName
                SupportTixSingleton.supportTicket.attachmentPath = imagePath
                SupportTixSingleton.supportTicket.attachmentType = "image/jpeg"
                updateImageAttachmentWrapper()
            }, SaveImageErrorCallback(this)))
    }

    /**
     * Copies the picked document into the app's Temp folder, where the submit screen reads it by
     * its name.
     */
    private fun copyDocument(uri: Uri) {
        showAttachmentProgress()
        // An unknown type falls back to application/octet-stream, and a file with no name to
        // "attachment".
        val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
        val name = MediaProcessHelper.getFileName(uri, this) ?: "attachment"
        // The document starts with a null path and is handed to AttachmentResultCallback as a
        // holder; that callback runs after the copy has finished.
        val document = Ref.ObjectRef<SupportDocument>()
        document.element = SupportDocument(name, null, mimeType)
        // The copy is named after the picked file, so a second file with the same name reuses the
        // same path in Temp.
        val target = File(getExternalFilesDir("Temp"), name)
        // The copy runs on the io scheduler; its result and any error arrive on the main thread.
        compositeDisposable.add(Single.fromCallable { AppFileWriter().copyUriToFile(this, uri, target) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AttachmentResultCallback(document, this, mimeType), SaveImageErrorCallback(this)))
    }

    /**
     * While a file is processed only the spinner shows: the menu and both rows are hidden until a
     * row updater replaces them.
     */
    private fun showAttachmentProgress() {
        fabMenu.hideMenu(true)
        newTixAttachmentContainer.visibility = View.VISIBLE
        attachmentSpinKitView.visibility = View.VISIBLE
        binding.attachmentImgWrapper.visibility = View.GONE
        binding.attachmentOtherWrapper.visibility = View.GONE
    }

    /**
     * Lets code outside this class, which gets the activity as an argument, record the document
     * that updateDocWrapper then labels.
     */
    fun setSupportDoc(doc: SupportDocument) {
        currentDoc = doc
    }

    /**
     * Public for callers outside this class. It swaps the spinner for the image row, closes the
     * chooser if it is still open and refreshes the menu.
     */
    fun updateImageAttachmentWrapper() {
        attachmentSpinKitView.visibility = View.GONE
        newTixAttachmentContainer.visibility = View.VISIBLE
        binding.attachmentOtherWrapper.visibility = View.GONE
        binding.attachmentImgWrapper.visibility = View.VISIBLE
        binding.txtAttachmentImgTitle.text = imageName
        attachDialog?.dismiss()
        refreshFabMenu()
    }

    fun updateDocWrapper() {
        attachmentSpinKitView.visibility = View.GONE
        newTixAttachmentContainer.visibility = View.VISIBLE
        binding.attachmentImgWrapper.visibility = View.GONE
        binding.attachmentOtherWrapper.visibility = View.VISIBLE
        // Falls back to the ticket's attachmentName when currentDoc was never set.
        binding.txtAttachmentOtherTitle.text = currentDoc?.docName ?: SupportTixSingleton.supportTicket.attachmentName
        attachDialog?.dismiss()
        refreshFabMenu()
    }

    /**
     * Clears the ticket and the local copies together. refreshFabMenu tests only attachmentPath,
     * so it offers the attachment buttons again.
     */
    private fun removeAttachment() {
        SupportTixSingleton.supportTicket.attachmentName = null
        SupportTixSingleton.supportTicket.attachmentPath = null
        SupportTixSingleton.supportTicket.attachmentType = null
        imagePath = null
        imageName = null
        currentDoc = null
        binding.attachmentImgWrapper.visibility = View.GONE
        binding.attachmentOtherWrapper.visibility = View.GONE
        newTixAttachmentContainer.visibility = View.GONE
        refreshFabMenu()
    }

    // Location

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // Below API 23 permissions are granted at install, so only newer devices ask. After a
        // grant, onRequestPermissionsResult calls this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                RC_HANDLE_LOCATION_PERM
            )
            return
        }

        // The row and its spinner show while a fix is awaited; setLocation or locationFailed
        // replaces them.
        binding.newTixLocationContainer.visibility = View.VISIBLE
        binding.supportLocationProgress.visibility = View.VISIBLE

        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
        // The newest of the enabled providers' last known fixes is used at once. For example, a
        // GPS fix from 10:02 beats a network fix from 10:00, and no fresh fix is awaited.
        val lastKnown = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (lastKnown != null) {
            setLocation(lastKnown)
            return
        }

        // With no stored fix, only the first enabled provider is asked for a fresh one; with no
        // enabled provider the location is reported as turned off.
        val provider = providers.firstOrNull()
        if (provider == null) {
            locationFailed("Location is turned off. Please turn it on and try again.")
            return
        }
        // A single update, delivered on the main looper so the listener can touch the views
        // directly.
        locationManager.requestSingleUpdate(provider, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                setLocation(location)
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {
                locationFailed("Location is turned off. Please turn it on and try again.")
            }
        }, Looper.getMainLooper())
    }

    private fun setLocation(location: Location) {
        SupportTixSingleton.supportTicket.latitude = location.latitude
        SupportTixSingleton.supportTicket.longitude = location.longitude
        showLocation(location.latitude, location.longitude)
        refreshFabMenu()
    }

    private fun showLocation(lat: Double, lng: Double) {
        binding.newTixLocationContainer.visibility = View.VISIBLE
        binding.supportLocationProgress.visibility = View.GONE
        // The coordinates are shown as a small HTML page in the web view, not as a map.
        binding.webviewSupportLocation.loadData(
            "<html><body><p>Latitude: $lat<br/>Longitude: $lng</p></body></html>", "text/html", "UTF-8"
        )
    }

    /**
     * Hides the row and, through refreshFabMenu, brings the location button back so the user can
     * try again.
     */
    private fun locationFailed(message: String) {
        binding.supportLocationProgress.visibility = View.GONE
        binding.newTixLocationContainer.visibility = View.GONE
        showGenericDialog(message)
        refreshFabMenu()
    }

    private fun removeLocation() {
        SupportTixSingleton.supportTicket.latitude = null
        SupportTixSingleton.supportTicket.longitude = null
        binding.newTixLocationContainer.visibility = View.GONE
        refreshFabMenu()
    }

    /**
     * The menu offers what the ticket still lacks: a location, an attachment. With both set it
     * hides.
     */
    private fun refreshFabMenu() {
        val ticket = SupportTixSingleton.supportTicket
        val hasLocation = ticket.latitude != null && ticket.longitude != null
        // A location counts only when both coordinates are set; an attachment counts by a
        // non-empty path alone.
        val hasAttachment = !ticket.attachmentPath.isNullOrEmpty()
        fabLocation.visibility = if (hasLocation) View.GONE else View.VISIBLE
        fabImages.visibility = if (hasAttachment) View.GONE else View.VISIBLE
        fabDocuments.visibility = if (hasAttachment) View.GONE else View.VISIBLE
        // Example: with a location but no attachment, the location button is gone, the image and
        // document buttons show, and the menu stays visible.
        if (hasLocation && hasAttachment) fabMenu.hideMenu(true) else fabMenu.showMenu(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera and storage requests come from the shared picker helpers, the location
        // request from requestLocation.
        if (requestCode != RC_HANDLE_CAMERA_PERM && requestCode != RC_HANDLE_READ_STORAGE_PERM
            && requestCode != RC_HANDLE_LOCATION_PERM) return

        // An empty result means the request was interrupted and is handled like a denial. Only the
        // first result is read, which for location is ACCESS_FINE_LOCATION.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showGenericDialog("Permission is needed to continue.")
            refreshFabMenu()
            return
        }
        // A grant repeats the action that asked for the permission.
        when (requestCode) {
            RC_HANDLE_CAMERA_PERM -> openCamera()
            RC_HANDLE_READ_STORAGE_PERM -> openMedia()
            RC_HANDLE_LOCATION_PERM -> requestLocation()
        }
    }

    // Navigation

    private fun next() {
        val ticket = SupportTixSingleton.supportTicket
        // Trimmed, so a title of only spaces fails the check, and the trimmed text is what gets
        // submitted.
        ticket.title = binding.supportNewTixTitle.text.toString().trim()
        // Checked in order, so only the first missing field is reported.
        when {
            ticket.title.isNullOrEmpty() -> showGenericDialog("Please enter the title of your ticket.")
            ticket.category.isNullOrEmpty() -> showGenericDialog("Please choose a category.")
            // The description must have non-blank text, while title and category only need to be
            // non-empty.
            ticket.description.isNullOrBlank() -> showGenericDialog("Please describe your issue.")
            else -> startActivity(Intent(this, SubmitNewTicketProgressActivity::class.java))
        }
    }

    /**
     * The submit screen closed after a successful submit: the ticket is cleared, and the dashboard
     * loads the new totals.
     */
    private fun onTicketSubmitted() {
        resetTicket()
        SupportTixSingleton.supportDataSummary = null
        leave()
    }

    private fun cancel() {
        dialogService.genericDialog(this, "", "Discard this ticket?")
            .setPositiveButton("Yes") { _: DialogInterface, _: Int ->
                resetTicket()
                leave()
            }
            .setNegativeButton("No") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Both the support dashboard and the leave dashboard finished themselves when they opened this
     * screen, so the one it came from is started again.
     */
    private fun leave() {
        if (origin == 0) {
            startActivity(Intent(this, LeaveMainActivity::class.java))
        } else {
            startActivity(Intent(this, SupportMainActivity::class.java))
        }
        finish()
    }

    private fun resetTicket() {
        // A new ticket with every field null replaces the old one, so the next ticket starts
        // empty.
        SupportTixSingleton.supportTicket =
            SupportTicket(null, null, null, null, null, null, null, null, null, null, null, null, null)
    }

    override fun showGenericDialog(msg: String) {
        dialogService.genericDialog(this, "", msg)
            .setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Back asks whether to discard the ticket, like Cancel, instead of closing the screen.
     */
    override fun onBackPressed() {
        cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription, then dismisses any dialog still open so it does not outlive
        // the window.
        compositeDisposable.clear()
        attachDialog?.dismiss()
        categoryDialog?.dismiss()
        categoryDownloadDialog?.dismiss()
    }
}

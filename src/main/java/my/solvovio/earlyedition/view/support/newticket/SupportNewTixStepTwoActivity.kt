/*
 * Runs the second step of creating a support ticket: the user writes a description and may add a
 * location, up to three images and up to three documents. Everything is kept on the shared
 * SupportTixSingleton.supportTicket object: onCreate fills the fields from it, and Next writes the
 * description and location back, then starts step three and finishes. Images come from the camera
 * or the gallery, after a chain of permission requests; each one is rotated by its EXIF tag and
 * saved as a new JPEG in cacheDir. Documents come from a file chooser. Rx bus subscriptions open
 * images full screen and remove items; onDestroy disposes them.
 */
package my.solvovio.earlyedition.view.support.newticket

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.reactivex.disposables.CompositeDisposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.helpdesk.SupportDocument
import my.solvovio.earlyedition.util.dialog.DialogService
import my.solvovio.earlyedition.util.helpdesk.SupportDocRxBus
import my.solvovio.earlyedition.util.helpdesk.SupportImagesRxBus
import my.solvovio.earlyedition.view.support.SupportDocsRvAdapter
import my.solvovio.earlyedition.view.support.SupportImagesFullScreenActivity
import my.solvovio.earlyedition.view.support.SupportImagesRvAdapter
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SupportNewTixStepTwoActivity : AppCompatActivity() {

    /**
     * Built in onCreate and used by the remove confirmations; backOnStep makes its own instance
     * instead.
     */
    lateinit var dialogService: DialogService
    private lateinit var txtNewTix2Next: TextView
    private lateinit var newTixStepTwoParent: CoordinatorLayout
    private lateinit var txtNewTix2Cancel: TextView
    private lateinit var newTixInstruction2Wrapper: NestedScrollView
    private lateinit var supportImageProcessProgress: SpinKitView
    private lateinit var fabMenu: FloatingActionMenu
    lateinit var fabLocation: FloatingActionButton
    lateinit var fabImages: FloatingActionButton
    lateinit var fabDocuments: FloatingActionButton
    lateinit var newTixLocation: AutoCompleteTextView
    lateinit var imagesRv: RecyclerView
    lateinit var documentsRv: RecyclerView
    lateinit var locationWrapper: ConstraintLayout
    lateinit var imgWrapper: ConstraintLayout
    lateinit var documentWrapper: ConstraintLayout
    lateinit var editTextTixDetail: EditText
    lateinit var txtTixTitle: TextView
    /**
     * Bottom sheet holding the cancel, camera and gallery buttons. It starts hidden and only
     * fabImages opens it.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Set true only when fabImages expands the sheet; onBackPressed reads it to decide whether
     * back leaves the step.
     */
    var isBottomSheetOpen = false

    //bottom sheet menu
    lateinit var btnBottomSheetCancel: Button
    lateinit var btnBottomSheetCamera: Button
    lateinit var btnBottomSheetGallery: Button

    lateinit var txtRemoveLocation: TextView
    lateinit var txtRemoveImages: TextView
    lateinit var txtRemoveDocuments: TextView

    /**
     * Absolute paths of the re-encoded JPEGs in cacheDir. This same list object is handed to every
     * new SupportImagesRvAdapter. fabImages refuses more once its size is 3.
     */
    private val imagePaths: MutableList<String> = mutableListOf()
    /**
     * Picked documents. This same list object is handed to every SupportDocsRvAdapter, and
     * fabDocuments refuses more at size 3.
     */
    private val docPaths: MutableList<SupportDocument> = mutableListOf()

    lateinit var imgAddLocation: ImageView
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by createImageFile to "file:" plus the absolute path of the empty file the camera writes
     * into. The CAMERA_REQ branch strips the prefix again. It stays null until the camera is first
     * launched.
     */
    var mCurrentPhotoPath : String? = null
    /**
     * Holds only the prefix given to createTempFile, not the final file name.
     */
    var tempFileName:String? = null
    /**
     * Chooses where the permission chain ends: openMedia when true, openCamera when false. The
     * camera and gallery buttons set it before starting the chain.
     */
    private var pickFromGallery = false

    /**
     * onActivityResult and onRequestPermissionsResult branch on these codes, so each must be
     * distinct within its own kind of callback.
     */
    companion object {
        const val SELECT_MEDIA: Int = 991
        const val CAMERA_REQ: Int = 999
        private const val RC_HANDLE_CAMERA_PERM = 2
        private const val RC_HANDLE_READ_STORAGE_PERM = 331
        private const val RC_HANDLE_STORAGE_PERM = 332
        private const val PICK_FILE_CODE = 232
    }

    /**
     * Last known keyboard state, so onKeyboardVisibilityChanged fires only on a change and not on
     * every layout pass.
     */
    private var isKeyboardShowing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_new_tix_step_two)

        dialogService = DialogService()

        txtNewTix2Next = findViewById(R.id.txt_new_tix_2_next)
        newTixStepTwoParent = findViewById(R.id.new_tix_step_two_parent)
        txtNewTix2Cancel = findViewById(R.id.txt_new_tix_2_cancel)
        newTixInstruction2Wrapper = findViewById(R.id.new_tix_instruction_2_wrapper)
        supportImageProcessProgress = findViewById(R.id.support_image_process_progress)
        fabMenu = findViewById(R.id.fab_new_tix)
        fabLocation = findViewById(R.id.fab_location)
        fabImages = findViewById(R.id.fab_images)
        fabDocuments = findViewById(R.id.fab_attachment)
        newTixLocation = findViewById(R.id.support_new_tix_location)
        imagesRv = findViewById(R.id.support_new_tix_images_rv)
        documentsRv = findViewById(R.id.support_new_tix_doc_rv)
        locationWrapper = findViewById(R.id.new_tix_location_container)
        imgWrapper = findViewById(R.id.new_tix_images_container)
        documentWrapper = findViewById(R.id.new_tix_doc_container)
        txtRemoveLocation = findViewById(R.id.txt_remove_location)
        txtTixTitle = findViewById(R.id.txt_new_tix_title_label)
        editTextTixDetail = findViewById(R.id.support_new_tix_detail)
        val bottomSheet = findViewById<LinearLayout>(R.id.bottom_sheet)
        btnBottomSheetCancel = findViewById(R.id.btnsheet_cancel)
        btnBottomSheetCamera = findViewById(R.id.btnsheet_opencam)
        btnBottomSheetGallery = findViewById(R.id.btnsheet_opengallery)
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // The title comes from the shared ticket object and cannot be edited on this step.
        txtTixTitle.text = SupportTixSingleton.supportTicket.title

        // STATE_HIDDEN is only accepted when the behavior is hideable, so isHideable has to be set
        // before the state.
        sheetBehavior.isHideable = true
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        fabMenu.setMenuButtonColorNormalResId(R.color.colorAccent)
        fabMenu.setClosedOnTouchOutside(true)

        // Images scroll in a horizontal strip and documents in a vertical list. Both adapters
        // begin on the empty lists declared above.
        val imagesManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        imagesRv.layoutManager = imagesManager

        val documentsManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        documentsRv.layoutManager = documentsManager

        val imagesAdapter = SupportImagesRvAdapter(imagePaths, 0)
        imagesRv.adapter = imagesAdapter

        val documentsAdapter = SupportDocsRvAdapter(docPaths, 0)
        documentsRv.adapter = documentsAdapter

        //Location auto complete
        val list = resources.getStringArray(R.array.location_suggestion).toMutableList()
        // Suggestions for the location field come from the location_suggestion string array.
        val locationAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, list)
        newTixLocation.setAdapter(locationAdapter)

        editTextTixDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            // Next is enabled while the field holds text and disabled when it is empty; the click
            // handler re-checks that the field is non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    txtNewTix2Next.isEnabled = true
                    txtNewTix2Next.alpha = 1f
                } else {
                    txtNewTix2Next.isEnabled = false
                    txtNewTix2Next.alpha = 0.5f
                }
            }
        })


        //check if user already write description
        if(SupportTixSingleton.supportTicket.description.isNullOrEmpty()){
            editTextTixDetail.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editTextTixDetail, InputMethodManager.SHOW_IMPLICIT)
        }else{
            editTextTixDetail.setText(SupportTixSingleton.supportTicket.description.toString())
            txtNewTix2Next.isEnabled = true
            txtNewTix2Next.alpha = 1f
        }

        // The location container opens only when a location was stored earlier; otherwise it waits
        // for fabLocation.
        if(!SupportTixSingleton.supportTicket.location.isNullOrEmpty()){
            locationWrapper.visibility = View.VISIBLE
            newTixLocation.setText(SupportTixSingleton.supportTicket.location)
        }

        // The keyboard counts as open when the root height minus the bottom of the visible frame
        // is more than 15% of the root height. For example, with a root of 2000 px the threshold
        // is 300 px. A bottom at 1200 gives 800, which means open; a bottom at 1900 gives 100,
        // which means closed.
        newTixStepTwoParent.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                newTixStepTwoParent.getWindowVisibleDisplayFrame(r)
                val heightDiff: Int = newTixStepTwoParent.rootView.height - r.bottom
                if (heightDiff > (newTixStepTwoParent.rootView.height) * 0.15) {
                    if(!isKeyboardShowing){
                        isKeyboardShowing = true
                        onKeyboardVisibilityChanged(true)
                    }
                } else {
                    if(isKeyboardShowing){
                        isKeyboardShowing = false
                        onKeyboardVisibilityChanged(false)
                    }
                }
            }
        })

        // Nothing is saved while the description is empty. An empty location field leaves any
        // stored location untouched, so only the remove link clears it.
        txtNewTix2Next.setOnClickListener {
            if(editTextTixDetail.text.toString().isNotEmpty()){
                SupportTixSingleton.supportTicket.description = editTextTixDetail.text.toString()
                if(newTixLocation.text.toString().isNotEmpty()){
                    SupportTixSingleton.supportTicket.location = newTixLocation.text.toString()
                }
                startActivity(Intent(applicationContext, SupportNewTixStepThreeActivity::class.java))
                finish()
            }
        }

        txtNewTix2Cancel.setOnClickListener {
            backOnStep()
        }

        // Hides the sheet and brings back the FAB menu that fabImages hid.
        btnBottomSheetCancel.setOnClickListener {
            fabMenu.showMenu(true)
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            isBottomSheetOpen = false
        }

        btnBottomSheetCamera.setOnClickListener {
            pickFromGallery = false
            openCamera()
        }

        btnBottomSheetGallery.setOnClickListener {
            pickFromGallery = true
            openMedia()
        }

        // Clears the stored location, empties its field and hides it.
        txtRemoveLocation.setOnClickListener {
            SupportTixSingleton.supportTicket.location = null
            newTixLocation.setText("")
            locationWrapper.visibility = View.GONE
        }

        // Only reveals the location field; the typed value is saved when Next is tapped.
        fabLocation.setOnClickListener {
            locationWrapper.visibility = View.VISIBLE
            fabMenu.close(true)
        }

        // With fewer than three images, the FAB menu hides and the sheet toggles between expanded
        // and collapsed. Collapsing clears isBottomSheetOpen but does not hide the sheet.
        fabImages.setOnClickListener {
            if (imagePaths.size == 3) {
                Toast.makeText(this, "Limit reached", Toast.LENGTH_SHORT).show()
            } else {
                fabMenu.hideMenu(true)
                if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    isBottomSheetOpen = true
                } else {
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    isBottomSheetOpen = false
                }
            }
        }

        // Documents skip the bottom sheet and the permission checks and go straight to the system
        // file chooser.
        fabDocuments.setOnClickListener {
            if (docPaths.size == 3) {
                Toast.makeText(this, "Limit reached", Toast.LENGTH_SHORT).show()
            } else {
                fabMenu.hideMenu(true)
                openDocument()
            }
        }

        // The image bus sends an Int position to view and a String path to delete. The casts
        // assume exactly those types, and a mismatched event would throw inside the subscriber.
        compositeDisposable.add(SupportImagesRxBus.toObservable().subscribe { any1 ->
            run {
                if (any1 != null) {
                    openImageInFullScreen(any1 as Int)
                }
            }
        })

        compositeDisposable.add(SupportImagesRxBus.toObservableDelete().subscribe { any1 ->
            run {
                if (any1 != null) {
                    removeImageFromList(any1 as String)
                }
            }
        })

        // Unlike the two image subscriptions, this one does not check for null before casting.
        compositeDisposable.add(SupportDocRxBus.toObservableDelete().subscribe { any1 ->
            run {
                removeDocFromList(any1 as SupportDocument)
            }
        })

    }

    /**
     * While the keyboard is open, the FAB button and the instruction panel are hidden, which
     * leaves room for typing.
     */
    private fun onKeyboardVisibilityChanged(opened: Boolean) {
        if(opened){
            fabMenu.hideMenuButton(true)
            newTixInstruction2Wrapper.visibility = View.GONE
        }else{
            fabMenu.showMenuButton(true)
            newTixInstruction2Wrapper.visibility = View.VISIBLE
        }
    }

    /**
     * The document is removed only on Yes. List.remove drops the first element equal to doc, and
     * the list is then rebuilt.
     */
    private fun removeDocFromList(doc: SupportDocument){
        dialogService.genericDialog(this@SupportNewTixStepTwoActivity, "Confirmation", "Are you sure you want to remove this document?")
            .setPositiveButton("Yes") { dialogInterface, i ->
                dialogInterface.dismiss()
                docPaths.remove(doc)
                updateDocRecyclerView()
            }
            .setNegativeButton("No"){dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * On Yes, the first entry equal to path is removed. The image file in cacheDir stays on disk.
     */
    private fun removeImageFromList(path: String){
        dialogService.genericDialog(this@SupportNewTixStepTwoActivity, "Confirmation", "Are you sure you want to remove this image?")
            .setPositiveButton("Yes"){dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                imagePaths.remove(path)
                updateImageRecyclerView()
            }
            .setNegativeButton("No"){dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Sends a copy of the current paths and the tapped position. Changes made by the full-screen
     * screen do not come back to imagePaths.
     */
    private fun openImageInFullScreen(pathPos: Int){
        val intent = Intent(this@SupportNewTixStepTwoActivity, SupportImagesFullScreenActivity::class.java)
        intent.putStringArrayListExtra("path", ArrayList(imagePaths) )
        intent.putExtra("img_pos", pathPos)
        startActivity(intent)
    }

    /**
     * Accepts any MIME type. The result arrives in onActivityResult under PICK_FILE_CODE.
     */
    private fun openDocument(){
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        val intentPick = Intent.createChooser(intent, "Pick a file")
        startActivityForResult(intentPick,
            PICK_FILE_CODE
        )
    }

    /**
     * When CAMERA is already granted, the camera opens straight away without the storage checks.
     * Only after a new CAMERA grant does the result callback run the WRITE and then READ storage
     * chain, which comes back here.
     */
    private fun openCamera() {

        val permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            requestCameraPermission()
        } else {
            if(permissionCheck==PackageManager.PERMISSION_GRANTED){
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Runs only if some app can handle image capture; otherwise the tap does nothing.
                if (intent.resolveActivity(packageManager) != null) {
                    // Create the File where the photo should go
                    val photoFile = createImageFile()

                    val photoURI = FileProvider.getUriForFile(
                        this,
                        packageName + ".provider",
                        photoFile
                    )

                    intent.putExtra( MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(intent, CAMERA_REQ)
                }
            }
        }
    }

    private fun requestCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)

        // A permission request is sent only when no rationale is needed. When a rationale is due,
        // as after an earlier denial, the user only sees a toast and nothing is requested.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions,
                RC_HANDLE_CAMERA_PERM
            )
            return
        }

        Toast.makeText(this@SupportNewTixStepTwoActivity, "need access", Toast.LENGTH_SHORT).show()
    }

    private fun requestReadStoragePermission(){
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        // Same rule as requestCameraPermission. A grant comes back under
        // RC_HANDLE_READ_STORAGE_PERM.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_READ_STORAGE_PERM)
            return
        }

        Toast.makeText(this, "need access", Toast.LENGTH_SHORT).show()
    }


    /**
     * createTempFile puts random digits between the prefix and ".jpg", so the real name is longer
     * than tempFileName. The returned file already exists and is empty.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "examplesupport_" + timeStamp + "_"
        val storageDir = applicationContext.filesDir
        val image = File.createTempFile(imageFileName,".jpg",storageDir)

        tempFileName = imageFileName

        mCurrentPhotoPath = "file:" + image.absolutePath
        return image
    }

    /**
     * A new adapter is built on every call. Both branches hide the sheet, restore the FAB menu and
     * clear the spinner, so the method also ends the image-processing state. runOnUiThread runs at
     * once when called from the main thread.
     */
    private fun updateImageRecyclerView(){
        if(imagePaths.size > 0){
            runOnUiThread {
                imgWrapper.visibility = View.VISIBLE
                val imagesAdapter = SupportImagesRvAdapter(imagePaths, 0)
                imagesRv.adapter = imagesAdapter
                imagesAdapter.notifyDataSetChanged()
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                fabMenu.showMenu(true)
                hideImageWorkDialog()
            }
        }else{
            runOnUiThread {
                imgWrapper.visibility = View.GONE
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                fabMenu.showMenu(true)
                hideImageWorkDialog()
            }
        }
    }

    /**
     * Grant chain for the camera: CAMERA, then WRITE_EXTERNAL_STORAGE, then READ_EXTERNAL_STORAGE,
     * and finally openCamera, or openMedia when the chain started from the gallery button. Each
     * grant triggers the next check. Any request code other than the camera and storage codes
     * goes to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != RC_HANDLE_CAMERA_PERM && requestCode != RC_HANDLE_STORAGE_PERM && requestCode != RC_HANDLE_READ_STORAGE_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        // A grant moves to the next step. A denial, or an empty result array from a cancelled
        // request, ends the chain with no message.
        when (requestCode){
            RC_HANDLE_CAMERA_PERM -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkWriteStoragePermission()
                }
            }
            RC_HANDLE_READ_STORAGE_PERM -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pickFromGallery) openMedia() else openCamera()
                }
            }
            RC_HANDLE_STORAGE_PERM -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkReadStoragePermission()
                }
            }
        }

    }

    /**
     * Reached only after a new CAMERA grant. When WRITE is already granted it goes straight to
     * openCamera without checking READ.
     */
    private fun checkWriteStoragePermission(){
        val permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestWriteStoragePermission()
        } else {
            if(permissionCheck==PackageManager.PERMISSION_GRANTED){
                openCamera()
            }
        }
    }

    /**
     * The last link of the chain. The flag decides whether the gallery or the camera opens once
     * READ is granted.
     */
    private fun checkReadStoragePermission(){
        val permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestReadStoragePermission()
        } else {
            if(permissionCheck==PackageManager.PERMISSION_GRANTED){
                if (pickFromGallery) openMedia() else openCamera()
            }
        }
    }

    /**
     * A grant comes back under RC_HANDLE_STORAGE_PERM, which then checks READ.
     */
    private fun requestWriteStoragePermission() {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_STORAGE_PERM)
            return
        }

        Toast.makeText(this@SupportNewTixStepTwoActivity, "need access", Toast.LENGTH_SHORT).show()
    }

    /**
     * The gallery needs both storage permissions. A denied WRITE is requested first, and its grant
     * chains on to READ. If WRITE is granted but READ is not, only READ is requested.
     */
    private fun openMedia(){
        val permissionCheckWriteStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionCheckReadStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        if(permissionCheckWriteStorage != PackageManager.PERMISSION_GRANTED || permissionCheckReadStorage!=PackageManager.PERMISSION_GRANTED){
            if(permissionCheckWriteStorage==PackageManager.PERMISSION_DENIED){
                requestWriteStoragePermission()
            }else{
                requestReadStoragePermission()
            }
        }else{
            if(permissionCheckWriteStorage==PackageManager.PERMISSION_GRANTED && permissionCheckReadStorage==PackageManager.PERMISSION_GRANTED){
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                startActivityForResult(intent, SELECT_MEDIA)
            }
        }
    }

    /**
     * The progress spinner is shown before the request code is checked. Every path hides it again,
     * through updateImageRecyclerView or hideImageWorkDialog. resultCode is checked only for the
     * camera; a null data intent is treated as a cancel and brings the menu back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The spinner replaces the image strip for every request code; every branch below hides it
        // again.
        showImageWorkDialog()
        when(requestCode){
            PICK_FILE_CODE -> {
                if (data != null){
                    // The display name is read through OpenableColumns. The type value is computed
                    // here but not used afterwards.
                    val uri = data.data
                    val type = data.data?.let { contentResolver.getType(it) }
                    val fileName = SupportDocument("", "", null)

                    val cursor = contentResolver.query(uri!!, null, null, null, null)
                    cursor?.use {
                        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        it.moveToFirst()
                        fileName.docName = it.getString(nameIndex)
                    }

                    fileName.docPath = (File(uri.path)).absolutePath
                    docPaths.add(fileName)
                    updateDocRecyclerView()
                    hideImageWorkDialog()

                }else{
                    fabMenu.showMenu(true)
                    hideImageWorkDialog()
                }
            }
            SELECT_MEDIA -> {
                if (data != null) {
                    // The gallery URI is turned into a filesystem path through the DATA column. An
                    // empty result makes File("") resolve against the working directory.
                    val selectedImageUri = data.data
                    addCompressedImage(File(getRealPathFromURI(selectedImageUri!!)).absolutePath)
                }else{
                    fabMenu.showMenu(true)
                    hideImageWorkDialog()
                }
            }
            CAMERA_REQ -> {
                if (resultCode == RESULT_OK && mCurrentPhotoPath != null) {
                    // The "file:" prefix is removed because both ExifInterface and the fallback in
                    // compressImageToFile expect a plain path.
                    addCompressedImage(mCurrentPhotoPath!!.removePrefix("file:"))
                }else{
                    fabMenu.showMenu(true)
                    hideImageWorkDialog()
                }
            }
        }
    }

    /** Adds a compressed copy of the photo at sourcePath, or tells the user it could not be read. */
    private fun addCompressedImage(sourcePath: String) {
        // Loading errors other than IOException are not caught here and go up into
        // onActivityResult.
        try {
            val path = compressImageToFile(sourcePath)
            if(path!=null) {
                imagePaths.add(path.absolutePath)
            }else{
                Toast.makeText(this, "Unable to load photo", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Unable to load photo", Toast.LENGTH_SHORT).show()
        }
        // Runs on both success and failure, so the spinner and the FAB menu always come back.
        updateImageRecyclerView()
    }

    private fun showImageWorkDialog(){
        supportImageProcessProgress.visibility = View.VISIBLE
        imagesRv.visibility = View.INVISIBLE
    }

    private fun hideImageWorkDialog(){
        // Handler() posts to the calling thread's Looper. The 300 ms delay keeps the spinner
        // visible briefly even when the work finishes sooner.
        Handler().postDelayed({supportImageProcessProgress.visibility = View.GONE
            imagesRv.visibility = View.VISIBLE}, 300)
    }

    /**
     * Works like updateImageRecyclerView but leaves the spinner alone. The PICK_FILE_CODE branch
     * hides the spinner itself right after calling this.
     */
    private fun updateDocRecyclerView(){
        if(docPaths.size > 0){
            runOnUiThread {
                documentWrapper.visibility = View.VISIBLE
                val documentsAdapter = SupportDocsRvAdapter(docPaths, 0)
                documentsRv.adapter = documentsAdapter
                documentsAdapter.notifyDataSetChanged()
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                fabMenu.showMenu(true)
            }
        }else{
            runOnUiThread {
                documentWrapper.visibility = View.GONE
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                fabMenu.showMenu(true)
            }
        }
    }

    fun getImageUri(img :Bitmap ):Uri {
        // insertImage saves the bitmap into MediaStore and returns its content URI as a string,
        // which is parsed here.
        val path = MediaStore.Images.Media.insertImage(contentResolver, img, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Returns an empty string when the query yields no cursor.
     */
    fun getRealPathFromURI(uri: Uri) :String {
        val cursor = contentResolver.query(uri, null, null, null, null)
        // Kotlin's use accepts a null Closeable, so the cursor is closed when one exists and
        // nothing fails when there is none.
        return cursor.use {
            cursor?.moveToFirst()
            // The fallback index of 0 applies only when there is no cursor, and in that case
            // getString is skipped anyway.
            val idx =  cursor?.getColumnIndex(MediaStore.Images.ImageColumns.DATA) ?: 0
            cursor?.getString(idx) ?: ""
        }
    }

    /**
     * Decodes the photo at path, rotates it upright by its EXIF tag and writes it out as a new
     * JPEG file in cacheDir. It returns null only when decoding yields no bitmap; read errors are
     * thrown to the caller.
     */
    private fun compressImageToFile(path: String): File?{
        var bitmap: Bitmap?
        val imageUri: Uri = Uri.parse(path)

        // First tries the path parsed as a URI. If that throws, it retries with a file URI built
        // from the same path. An exception from the retry goes up to addCompressedImage.
        bitmap = try {
            MediaStore.Images.Media.getBitmap(
                this.contentResolver,
                imageUri
            )
        } catch (exception: Exception) {
            MediaStore.Images.Media.getBitmap(
                this.contentResolver,
                Uri.fromFile(File(path))
            )
        }

        if (bitmap == null) {
            return null
        }

        // EXIF is read from the source file because Bitmap.compress writes no EXIF. The rotation
        // therefore has to be applied to the pixels, or the new file would show sideways.
        val ei = ExifInterface(path)
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

        // For example, a 4000x3000 photo tagged ROTATE_90 becomes a 3000x4000 bitmap. Flip and
        // transpose tags, and files with no tag, are kept as decoded.
        bitmap = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotateImage(bitmap, 90f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotateImage(bitmap, 180f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotateImage(bitmap, 270f)
            }
            else -> {
                bitmap
            }
        }

        // At quality 100 the JPEG keeps nearly all detail, so the new file is not much smaller
        // than the decoded image would allow.
        val imgQuality = 100;

        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, imgQuality, baos)
        val byteArray = baos.toByteArray()


        // The file is named after the current time in milliseconds and stays in cacheDir until
        // something removes it.
        val savedFile= File(cacheDir,System.currentTimeMillis().toString()+".jpeg")
        FileOutputStream(savedFile).use { fos ->
            fos.write(byteArray)
            fos.flush()
        }

        val file_size = (savedFile.length() / 1024).toString().toInt()

        return savedFile
    }

    /**
     * Returns a new bitmap rotated clockwise by angle, with bilinear filtering. The source bitmap
     * is not changed.
     */
    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }

    /**
     * On Yes, step one starts and this activity finishes. Text typed here is not written to the
     * ticket on this path.
     */
    private fun backOnStep(){
        val dialogService = DialogService()
        dialogService.genericDialog(this, "", "Go back to previous page?")
            .setPositiveButton("Yes") { dialogInterface, i ->
                startActivity(Intent(applicationContext, SupportNewTixStepOneActivity::class.java))
                finish()
            }
            .setNegativeButton("No"){dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Disposing the subscriptions stops bus events from reaching this finished activity.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * While the sheet is flagged open, back only shows a hint; the sheet has to be closed with its
     * Cancel button.
     */
    override fun onBackPressed() {
        if(isBottomSheetOpen){
            Toast.makeText(this, "Tap Cancel to close bottom menu", Toast.LENGTH_SHORT).show()
        }else{
            backOnStep()
        }
    }

}

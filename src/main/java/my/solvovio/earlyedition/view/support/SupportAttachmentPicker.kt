package my.solvovio.earlyedition.view.support

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import my.solvovio.earlyedition.databinding.SupportPopupAttachmentBinding

/**
 * A helpdesk screen that takes one attachment (the new ticket, a ticket's reply): the photo the
 * camera writes is kept here for its SaveImageCallback.
 */
interface SupportAttachmentHost {
    /** "file:"-prefixed path of the photo the camera writes. */
    var mCurrentPhotoPath: String?
    var tempFileName: String?
    fun showGenericDialog(msg: String)
}

/**
 * The request codes the pickers below use: the host's onActivityResult takes the picked camera
 * photo, gallery image or document, and its onRequestPermissionsResult opens the camera or the
 * gallery again once allowed.
 */
object SupportAttachmentPicker {
    const val SELECT_MEDIA: Int = 991
    const val CAMERA_REQ: Int = 999
    const val PICK_FILE_CODE = 232
    const val RC_HANDLE_CAMERA_PERM = 2
    const val RC_HANDLE_READ_STORAGE_PERM = 331
}

/**
 * The chooser: camera, gallery or document. It closes on each choice, but stays open for a
 * document when the host shows the copy's progress in it.
 */
fun <T> T.showAttachmentChooser(keepOpenForDocument: Boolean): AlertDialog where T : Activity, T : SupportAttachmentHost {
    val popupBinding = SupportPopupAttachmentBinding.inflate(layoutInflater)
    val dialog = AlertDialog.Builder(this)
        .setView(popupBinding.root)
        .create()
    popupBinding.supportPopupCameraWrapper.setOnClickListener {
        dialog.dismiss()
        openCamera()
    }
    popupBinding.supportPopupGalleryWrapper.setOnClickListener {
        dialog.dismiss()
        openMedia()
    }
    popupBinding.supportPopupDocWrapper.setOnClickListener {
        if (!keepOpenForDocument) dialog.dismiss()
        openDocument()
    }
    dialog.show()
    return dialog
}

fun <T> T.openCamera() where T : Activity, T : SupportAttachmentHost {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(arrayOf(Manifest.permission.CAMERA), SupportAttachmentPicker.RC_HANDLE_CAMERA_PERM)
        return
    }
    val photoFile = createImageFile()
    // The authority must match the FileProvider declared for packageName + ".provider".
    val photoURI = FileProvider.getUriForFile(this, "$packageName.provider", photoFile)
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    try {
        startActivityForResult(intent, SupportAttachmentPicker.CAMERA_REQ)
    } catch (e: ActivityNotFoundException) {
        showGenericDialog("No camera app found.")
    }
}

private fun <T> T.createImageFile(): File where T : Activity, T : SupportAttachmentHost {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "examplesupport_" + timeStamp + "_"
    val image = File.createTempFile(imageFileName, ".jpg", applicationContext.filesDir)
    tempFileName = imageFileName
    mCurrentPhotoPath = "file:" + image.absolutePath
    return image
}

fun Activity.openMedia() {
    // From Android 13 a picked image is readable without the storage permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), SupportAttachmentPicker.RC_HANDLE_READ_STORAGE_PERM)
        return
    }
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "image/*"
    startActivityForResult(intent, SupportAttachmentPicker.SELECT_MEDIA)
}

fun Activity.openDocument() {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "*/*"
    startActivityForResult(Intent.createChooser(intent, "Pick a file"), SupportAttachmentPicker.PICK_FILE_CODE)
}

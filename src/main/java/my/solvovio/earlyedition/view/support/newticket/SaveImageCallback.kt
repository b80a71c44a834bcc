/*
 * Runs after an image is saved: records the path and file name on the activity, copies them and
 * the MIME type into the shared ticket's attachment fields, then refreshes the image attachment
 * view.
 */
package my.solvovio.earlyedition.view.support.newticket

import android.graphics.Bitmap

import java.io.File

import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SaveImageCallback(
    private val activity: SupportNewTixStepOneActivity,
    private val compressedFile: File,
    private val mimeType: String
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // Strip the "file:" scheme to get a plain filesystem path
        activity.imagePath = activity.mCurrentPhotoPath!!.replace("file:", "")
        activity.imageName = compressedFile.name
        SupportTixSingleton.supportTicket.attachmentName = activity.imageName
        SupportTixSingleton.supportTicket.attachmentPath = activity.imagePath
        SupportTixSingleton.supportTicket.attachmentType = mimeType

        activity.updateImageAttachmentWrapper()
    }
}

/*
 * Records a saved image as the draft message's attachment once saving finishes; the bitmap
 * argument itself is not read.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.graphics.Bitmap
import java.io.File
import kotlin.jvm.internal.Ref
import my.solvovio.earlyedition.dto.helpdesk.TicketAttachment
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

internal class SaveImageCallback(
    private val activity: SupportTixDetailActivity,
    private val compressedFile: Ref.ObjectRef<File>,
    private val mimeType: String
) : Function1<Bitmap, Unit> {
    override fun invoke(p1: Bitmap) {
        // Strips the "file:" prefix to get a plain path, so "file:/a/b.jpg" becomes "/a/b.jpg".
        val filePath: String = activity.mCurrentPhotoPath!!.replace("file:", "")
        activity.imagePath = filePath
        // The name comes from the compressed file held in the shared ref, not from the path above.
        activity.imageName = compressedFile.element.name
        val attachment = TicketAttachment(
            mimeType, null,
            activity.imageName, activity.imagePath
        )
        SupportTixSingleton.draftTicketMessage?.attachment = attachment
        activity.updateImageAttachmentWrapper()
    }
}

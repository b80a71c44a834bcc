/*
 * Turns a processed image file into the draft message's attachment, taking the MIME type from the
 * picked content's URI when there is one.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.content.Intent
import java.io.File
import my.solvovio.earlyedition.dto.helpdesk.TicketAttachment
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

internal class ImageProcessCallback(
    private val intent: Intent,
    private val activity: SupportTixDetailActivity
) : Function1<File, Unit> {
    override fun invoke(p1: File) {
        val uri = intent.data
        var mimeType: String? = null
        if (uri != null) {
            val contentResolver = activity.contentResolver
            mimeType = contentResolver.getType(uri)
        }
        activity.imagePath = p1.absolutePath
        activity.imageName = p1.name
        // With no URI, or a type the resolver cannot find, the MIME type falls back to
        // "image/jpeg".
        val attachment =
            TicketAttachment(mimeType ?: "image/jpeg", null, activity.imageName, activity.imagePath)
        // The safe call means nothing is attached when there is no draft message.
        SupportTixSingleton.draftTicketMessage?.attachment = attachment

        activity.updateImageAttachmentWrapper()
    }
}

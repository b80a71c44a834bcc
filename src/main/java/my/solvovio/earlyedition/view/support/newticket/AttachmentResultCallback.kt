/*
 * Handles the result of copying a picked document into a File. If the file exists, it sets the
 * path on the shared SupportDocument, gives the document to the activity, fills the shared
 * ticket's attachment fields and refreshes the document view. If the file is missing, it hides the
 * attachment views and shows an error dialog.
 */
package my.solvovio.earlyedition.view.support.newticket

import android.util.Log
import android.view.View

import java.io.File

import kotlin.jvm.internal.Ref

import my.solvovio.earlyedition.dto.helpdesk.SupportDocument
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class AttachmentResultCallback(
    private val supportDocument: Ref.ObjectRef<SupportDocument>,
    private val activity: SupportNewTixStepOneActivity,
    private val mimeType: String
) : (File) -> Unit {
    override fun invoke(file: File) {
        // A missing file counts as a failed copy.
        if (file.exists()) {
            supportDocument.element.docPath = file.absolutePath
            activity.setSupportDoc(supportDocument.element)
            SupportTixSingleton.supportTicket.attachmentName = file.name
            SupportTixSingleton.supportTicket.attachmentPath = file.absolutePath
            SupportTixSingleton.supportTicket.attachmentType = mimeType

            activity.updateDocWrapper()
        } else {
            Log.e("copy doc","failed")
            activity.newTixAttachmentContainer.visibility = View.GONE
            activity.attachmentSpinKitView.visibility = View.GONE

            // An exception from dismissing the dialog is only printed, so the error dialog below
            // still shows.
            try {
                activity.attachDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            activity.showGenericDialog("Attach file failed. Please try again.")
        }

    }
}

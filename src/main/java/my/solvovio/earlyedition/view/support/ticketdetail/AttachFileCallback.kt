/*
 * Finishes attaching a document once its file is ready. It closes the attach dialog, then either
 * records the file's path and name on the shared SupportDocument and hands it to the activity, or
 * logs and reports the failure.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.app.AlertDialog
import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref
import my.solvovio.earlyedition.dto.helpdesk.SupportDocument

internal class AttachFileCallback(private val attachDialog: AlertDialog, private val supportDocument: Ref.ObjectRef<SupportDocument>, private val activity: SupportTixDetailActivity, private val mimeType: String) : Function1<File, Unit> {
    override fun invoke(p1: File) {
        // A failure to dismiss is only logged, so the attachment is still handled.
        try {
            attachDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (p1.exists()) {
            supportDocument.element.docPath = p1.absolutePath
            supportDocument.element.docName = p1.name
            activity.supportDoc = supportDocument.element
            activity.updateAttachmentPopup(supportDocument.element, mimeType)
        } else {
            Log.e("copy doc", "failed")
            activity.showGenericDialog("Attach file failed. Please try again.")
        }
    }


}

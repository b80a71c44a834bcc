/*
 * Handles a failed image save: shows the error as a toast, hides the attachment and progress
 * views, restores the attachment buttons, then logs the error.
 */
package my.solvovio.earlyedition.view.support.newticket

import android.util.Log
import android.view.View
import android.widget.Toast

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

class SaveImageErrorCallback(private val activity: SupportNewTixStepOneActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // View changes are posted to the main thread, while the log call below runs at once on the
        // calling thread.
        activity.runOnUiThread {
            Toast.makeText(App.instance.applicationContext, error.localizedMessage, Toast.LENGTH_SHORT)
                .show()

            activity.newTixAttachmentContainer.visibility = View.GONE
            activity.attachmentSpinKitView.visibility = View.GONE

            // Without a location the whole FAB menu is shown; with one, only the document and
            // image buttons return.
            if (SupportTixSingleton.supportTicket.latitude == null || SupportTixSingleton.supportTicket.longitude == null) {
                activity.fabMenu.showMenu(true)
            } else {
                activity.fabDocuments.visibility = View.VISIBLE
                activity.fabImages.visibility = View.VISIBLE
                activity.fabLocation.visibility = View.GONE
            }
        }

        // localizedMessage can be null, so toString is logged instead.
        Log.e("save img err", error.localizedMessage ?: error.toString())

    }
}

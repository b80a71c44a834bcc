/*
 * Tells the user that an image could not be saved, using an error dialog, and logs the cause.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import android.util.Log

internal class SaveImageErrorCallback(private val activity: SupportTixDetailActivity) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        activity.showErrorDialog("Unable to save image, please try again")
        // localizedMessage can be null, hence the toString fallback.
        Log.e("save img err", p1.localizedMessage ?: p1.toString())
    }
}

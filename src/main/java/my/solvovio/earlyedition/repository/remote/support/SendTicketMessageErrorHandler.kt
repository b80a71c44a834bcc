/*
 * Reports a failed ticket-message send in two steps. It first passes the throwable to the
 * WorkStatus emitter. It then shows a short toast with the error's text, posted to the main
 * thread.
 */
package my.solvovio.earlyedition.repository.remote.support

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import io.reactivex.ObservableEmitter

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.fcm.WorkStatus

internal class SendTicketMessageErrorHandler(
        private val emitter: ObservableEmitter<WorkStatus>
) : Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {

        // If the subscriber has already disposed, the error is dropped here and is not routed to
        // RxJava's global error handler.
        if (!emitter.isDisposed) {
            emitter.onError(throwable)
        }
        try {
            // A Toast needs a Looper thread, so it is posted to the main looper; this invoke may
            // run on a background scheduler.
            Handler(Looper.getMainLooper()).apply {

                post {
                    Toast.makeText(
                            App.instance.applicationContext,

                            throwable.localizedMessage.let {
                                // If localizedMessage is null or blank, the toast shows "Unable to
                                // send message". Otherwise it shows the exception's own text.
                                if (!it.isNullOrBlank()){
                                    it
                                }else{
                                    "Unable to send message"
                                }
                            },Toast.LENGTH_SHORT).show()
                }

            }
        }catch (exc: Exception){
            exc.printStackTrace()
        }

    }
}

/*
 * Turns the Retrofit response of a ticket-message send into a WorkStatus event. A 2xx response
 * emits COMPLETED. Any other code fails the emitter and shows the status code in a toast on the
 * main thread.
 */
package my.solvovio.earlyedition.repository.remote.support

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import io.reactivex.ObservableEmitter

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.fcm.WorkStatus

import retrofit2.Response

internal class SendTicketMessageResponseHandler(
        private val emitter: ObservableEmitter<WorkStatus>
) : Function1<Response<List<TicketMessage>>, Unit> {
    override fun invoke(response: Response<List<TicketMessage>>) {
        // The returned message list is not read; only the HTTP status decides the outcome.
        if (response.isSuccessful){
            emitter.onNext(WorkStatus.COMPLETED)
        }else{
            // Example: a 500 response with message "Server Error" gives the error text "500 :
            // Server Error".
            emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
            try {
                // The error has already been delivered before the toast is posted, so a failure
                // while showing the toast cannot stop it. For the 500 example, the toast reads
                // "500 : Unable to send message".
                Handler(Looper.getMainLooper()).apply {
                    post {
                        Toast.makeText(
                                App.instance.applicationContext,
                                "${response.code()} : Unable to send message", Toast.LENGTH_SHORT).show()
                    }
                }
            }catch (exc: Exception){
                exc.printStackTrace()
            }
        }
    }
}

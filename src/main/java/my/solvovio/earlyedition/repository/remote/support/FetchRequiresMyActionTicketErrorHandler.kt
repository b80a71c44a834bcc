/*
 * On a failed fetch of tickets that require action, logs the message under "err :" and passes the
 * throwable to the Single. Nothing is sent once the Single is disposed, and emitter exceptions are
 * printed.
 */
package my.solvovio.earlyedition.repository.remote.support

import android.util.Log

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket

internal class FetchRequiresMyActionTicketErrorHandler(private val emitter : SingleEmitter<List<SimpleTicket>>) : (Throwable) -> Unit{

    override fun invoke(e: Throwable) {
        Log.e("err :",e.localizedMessage ?: "no error")
        try {
            if (!emitter.isDisposed) emitter.onError(e)
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

}

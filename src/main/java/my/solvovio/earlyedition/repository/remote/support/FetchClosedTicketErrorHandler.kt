/*
 * Forwards a request failure to a Single of ticket lists unless it is disposed. Any exception
 * thrown while doing so is printed instead of escaping.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket

internal class FetchClosedTicketErrorHandler(private val emitter : SingleEmitter<List<SimpleTicket>>) : (Throwable) -> Unit{

    override fun invoke(e: Throwable) {

        try {
            if (!emitter.isDisposed) emitter.onError(e)
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

}

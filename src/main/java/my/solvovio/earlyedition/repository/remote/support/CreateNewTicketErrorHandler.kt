/*
 * Passes a failure on to a Boolean Single as its error, and does nothing once that emitter is
 * disposed.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

internal class CreateNewTicketErrorHandler(private val emitter : SingleEmitter<Boolean>) : (Throwable) -> Unit{

    override fun invoke(e: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(e)
        }
    }

}

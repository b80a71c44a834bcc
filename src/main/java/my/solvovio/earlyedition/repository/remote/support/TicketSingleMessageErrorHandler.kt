/*
 * Forwards failures of the single-message lookup to the String emitter, but only while the
 * subscriber has not disposed.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

internal class TicketSingleMessageErrorHandler(
        private val emitter: SingleEmitter<String>
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(throwable)
        }
    }
}

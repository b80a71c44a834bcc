/*
 * Forwards failures of the ticket-message fetch to the Boolean emitter, but only while the
 * subscriber has not disposed.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.ObservableEmitter

internal class TicketMessagesErrorHandler(
        private val emitter: ObservableEmitter<Boolean>
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(throwable)
        }
    }
}

/*
 * Forwards failures of the ticket-category fetch to the Single emitter, but only while the
 * subscriber has not disposed.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.helpdesk.OperatorType

internal class TicketCategoriesErrorHandler(
        private val emitter: SingleEmitter<List<OperatorType>>
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(throwable)
        }
    }
}

/*
 * Forwards failures of the ticket timeline fetch to the Single emitter, but only while the
 * subscriber has not disposed.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.helpdesk.SupportTimeline

internal class TicketTimelineErrorHandler(
    private val emitter: SingleEmitter<List<SupportTimeline>>
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(throwable)
        }
    }
}

/*
 * Forwards failures of the support summary call to its Single emitter, but only while the
 * subscriber has not disposed.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary

internal class SummaryV2ErrorHandler(
        private val emitter: SingleEmitter<SupportDataSummary>
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(throwable)
        }
    }
}

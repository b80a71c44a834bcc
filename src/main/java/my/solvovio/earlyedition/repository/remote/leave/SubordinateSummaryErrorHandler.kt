/*
 * Forwards any throwable it is invoked with, unchanged, to onError, failing the Single of
 * LeaveSummary.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveSummary

internal class SubordinateSummaryErrorHandler(
        private val emitter: SingleEmitter<LeaveSummary>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}

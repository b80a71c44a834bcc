/*
 * Forwards any throwable from the carry-forward summary request unchanged as the error of the
 * summary Single.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.CarryForwardSummary

internal class FetchCarryForwardSummaryErrorHandler(private val emitter: SingleEmitter<CarryForwardSummary>): (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

/*
 * Passes a failed summary request's throwable straight to the Single's emitter.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveSummary

internal class LeaveSummaryErrorHandler(private val emitter: SingleEmitter<LeaveSummary>) :
    (Throwable) -> Unit {
    /**
     * The throwable is forwarded as-is, keeping its type and message.
     */
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

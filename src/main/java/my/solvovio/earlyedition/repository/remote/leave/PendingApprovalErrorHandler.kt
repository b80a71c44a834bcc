/*
 * Sends a failed pending-approval request's throwable unchanged to the list Single's emitter.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.PendingApprovalLeave

internal class PendingApprovalErrorHandler(private val emitter: SingleEmitter<List<PendingApprovalLeave>>) :
    (Throwable) -> Unit {
    /**
     * Subscribers get the original exception without any wrapping.
     */
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

/*
 * Relays a failed pending-leave request's throwable unchanged to the Single's emitter.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.Leave

internal class PendingLeaveListErrorHandler(private val emitter: SingleEmitter<List<Leave>>) :
    (Throwable) -> Unit {
    /**
     * The caller sees the original exception as-is.
     */
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

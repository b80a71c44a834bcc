/*
 * Forwards a failed hotline request's throwable directly to the Single's emitter.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveHotline

internal class LeaveHotlineErrorHandler(private val emitter: SingleEmitter<LeaveHotline>) :
    (Throwable) -> Unit {
    /**
     * No wrapping, so the caller sees the original exception.
     */
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

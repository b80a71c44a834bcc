/*
 * Forwards any throwable from the approve-leave request to the Boolean Single as its error,
 * unchanged.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter

internal class ApproveLeaveErrorHandler(private val emitter: SingleEmitter<Boolean>): (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

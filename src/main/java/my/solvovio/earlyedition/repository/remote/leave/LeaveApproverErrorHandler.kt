/*
 * Passes any throwable it is invoked with, unchanged, to the emitter's onError, failing the Single
 * of SimpleStaff lists.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.SimpleStaff

internal class LeaveApproverErrorHandler(
        private val emitter: SingleEmitter<List<SimpleStaff>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}

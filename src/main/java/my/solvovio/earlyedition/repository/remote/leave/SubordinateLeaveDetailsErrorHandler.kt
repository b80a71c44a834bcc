/*
 * Forwards any throwable it is invoked with, unchanged, to onError, failing the Single of
 * StaffLeaveDetail lists.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.StaffLeaveDetail

internal class SubordinateLeaveDetailsErrorHandler(
        private val emitter: SingleEmitter<List<StaffLeaveDetail>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}

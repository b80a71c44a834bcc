/*
 * Forwards any throwable it is invoked with, unchanged, to onError, failing the Single of
 * LeaveSubordinate lists.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveSubordinate

internal class SubordinateListErrorHandler(
        private val emitter: SingleEmitter<List<LeaveSubordinate>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}

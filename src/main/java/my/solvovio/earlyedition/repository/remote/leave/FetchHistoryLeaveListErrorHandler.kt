/*
 * Forwards any throwable from the leave history request unchanged as the error of the leave-list
 * Single.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.Leave

internal class FetchHistoryLeaveListErrorHandler(private val emitter: SingleEmitter<List<Leave>>): (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

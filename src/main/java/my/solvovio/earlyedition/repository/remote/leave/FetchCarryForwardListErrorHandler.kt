/*
 * Forwards any throwable from the carry-forward list request unchanged as the error of the list
 * Single.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.CarryForward

internal class FetchCarryForwardListErrorHandler(private val emitter: SingleEmitter<List<CarryForward>>): (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

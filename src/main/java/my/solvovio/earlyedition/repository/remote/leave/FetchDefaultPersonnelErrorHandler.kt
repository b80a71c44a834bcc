/*
 * Forwards any throwable from the default-personnel request unchanged as the error of the
 * LeavePersonnel Single.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeavePersonnel

internal class FetchDefaultPersonnelErrorHandler(private val emitter: SingleEmitter<LeavePersonnel>): (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

/*
 * Relays a request failure unchanged to the LeaveDayStatistic Single's emitter.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveDayStatistic

internal class LeaveDayStatisticErrorHandler(private val emitter: SingleEmitter<LeaveDayStatistic>) :
    (Throwable) -> Unit {
    /**
     * Subscribers receive the original throwable, with its type and message intact.
     */
    override fun invoke(err: Throwable) {
        emitter.onError(err)
    }
}

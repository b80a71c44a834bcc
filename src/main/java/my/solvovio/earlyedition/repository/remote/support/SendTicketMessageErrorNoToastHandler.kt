/*
 * Forwards every send failure straight to the WorkStatus emitter as onError, with no toast for the
 * user.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.ObservableEmitter

import my.solvovio.earlyedition.fcm.WorkStatus

internal class SendTicketMessageErrorNoToastHandler(
        private val emitter: ObservableEmitter<WorkStatus>
) : Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}

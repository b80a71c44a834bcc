/*
 * Passes any throwable it is invoked with, unchanged, to onError, failing the Single of
 * PanelClinic lists.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.PanelClinic

internal class ClinicsErrorHandler(
        private val emitter: SingleEmitter<List<PanelClinic>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}

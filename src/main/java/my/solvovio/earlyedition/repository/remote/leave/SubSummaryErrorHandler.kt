/*
 * Forwards any failure, unchanged, as the error of the emitter that expects a SubordinatesSummary.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.SubordinatesSummary

internal class SubSummaryErrorHandler(private val emitter: SingleEmitter<SubordinatesSummary>) : (Throwable) -> Unit {

	override fun invoke(t: Throwable) {
		emitter.onError(t)
	}
}

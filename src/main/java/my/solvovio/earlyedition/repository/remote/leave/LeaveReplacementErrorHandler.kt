/*
 * Forwards any failure, unchanged, as the error of the emitter that expects a list of SimpleStaff.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.SimpleStaff

internal class LeaveReplacementErrorHandler(private val emitter: SingleEmitter<List<SimpleStaff>>) : (Throwable) -> Unit {

	override fun invoke(t: Throwable) {
		emitter.onError(t)
	}
}

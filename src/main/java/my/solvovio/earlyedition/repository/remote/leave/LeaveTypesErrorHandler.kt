/*
 * Forwards any failure, unchanged, as the error of the emitter that expects a list of LeaveType.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveType

internal class LeaveTypesErrorHandler(private val emitter: SingleEmitter<List<LeaveType>>) : (Throwable) -> Unit {

	override fun invoke(t: Throwable) {
		emitter.onError(t)
	}
}

/*
 * Passes any request failure, unchanged, to the Boolean emitter as its error.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter

internal class RejectLeaveErrorHandler(private val emitter: SingleEmitter<Boolean>) : (Throwable) -> Unit {

	override fun invoke(t: Throwable) {
		emitter.onError(t)
	}
}

/*
 * Passes any request failure, unchanged, to the emitter as its error, ending the Single of Int.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter

internal class LeaveDurationErrorHandler(private val emitter: SingleEmitter<Int>) : (Throwable) -> Unit {

	override fun invoke(t: Throwable) {
		emitter.onError(t)
	}
}

/*
 * Unwraps the content list of a successful response and emits it as the leave types. A missing
 * body, null content or a failed status ends the Single with an error.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import my.solvovio.earlyedition.dto.leave.LeaveType
import retrofit2.Response

internal class LeaveTypesResponseHandler(private val emitter: SingleEmitter<List<LeaveType>>) : (Response<LeaveContentWrapper<LeaveType>>) -> Unit {

	override fun invoke(resp: Response<LeaveContentWrapper<LeaveType>>) {

		if (resp.isSuccessful) {
			val body = resp.body()?.content
			if (body != null) {
				emitter.onSuccess(body)
			} else {
				emitter.onError(Throwable("Server return null on list"))
			}
		} else {
			// The error body is ignored, and an empty reason phrase falls back to "Unable to load
			// data".
			emitter.onError(Throwable("${resp.code()} : ${if (resp.message().isNullOrEmpty()) "Unable to load data" else resp.message()}"))
		}
	}
}

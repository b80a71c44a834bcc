/*
 * Unwraps the content list of a successful response and emits it. A missing body, null content or
 * a failed status ends the Single with an error instead.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import my.solvovio.earlyedition.dto.leave.SimpleStaff
import retrofit2.Response

internal class LeaveReplacementResponseHandler(private val emitter: SingleEmitter<List<SimpleStaff>>) : (Response<LeaveContentWrapper<SimpleStaff>>) -> Unit {

	override fun invoke(resp: Response<LeaveContentWrapper<SimpleStaff>>) {

		if (resp.isSuccessful) {
			val body = resp.body()?.content
			if (body != null) {
				emitter.onSuccess(body)
			} else {
				emitter.onError(Throwable("Server return null on list"))
			}
		} else {
			// For example, a 503 with an empty reason phrase yields "503 : Unable to load data".
			// The error body is not read here.
			emitter.onError(Throwable("${resp.code()} : ${if (resp.message().isNullOrEmpty()) "Unable to load data" else resp.message()}"))
		}
	}
}

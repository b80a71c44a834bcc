/*
 * Turns a Retrofit response carrying a leave duration into the result of an RxJava Single of Int.
 * A successful response with a body emits its day count. Every other case emits one Throwable
 * whose message joins a code with some text. That text comes from the parsed error JSON when it
 * can be read, and otherwise from the HTTP code and reason phrase.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveDuration
import retrofit2.Response

internal class LeaveDurationResponseHandler(private val emitter: SingleEmitter<Int>) : (Response<LeaveDuration>) -> Unit {

	override fun invoke(resp: Response<LeaveDuration>) {
		if (resp.isSuccessful) {
			val body = resp.body()
			if (body != null) {
				// A null day count is reported as 0, not as an error.
				emitter.onSuccess(body.durationInDays ?: 0)
			} else {
				emitter.onError(Throwable("Server return null on duration"))
			}

		} else {
			val errorBody = resp.errorBody()
			if (errorBody != null) {
				val objectMapper = ObjectMapper()
				try {
					// Parsing replaces the HTTP code with the server's own status and message, for
					// example "status : message".
					val errResp = objectMapper.readValue(errorBody.charStream().readText(), LeaveDurationErrResponseType())
					emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))
				} catch (e: Exception) {
					Log.e("err mapping :", "$e")
					// Parsing failed. For example, a 400 with an empty reason phrase yields "400 :
					// Unable to count duration, please try again".
					if (resp.message().isNullOrEmpty()) {
						emitter.onError(Throwable("${resp.code()} : Unable to count duration, please try again"))
					} else {
						emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
					}
				}
			} else {
				if (resp.message().isNullOrEmpty()) {
					emitter.onError(Throwable("${resp.code()} : Unable to count duration, please try again"))
				} else {
					emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
				}
			}

		}
	}
}

/*
 * Maps the reject-leave response to a Single of Boolean. A successful response with a body emits
 * true, and every other case emits a Throwable. For failures it first tries to parse the error
 * body with Jackson into a status and a message. It falls back to the HTTP code plus the reason
 * phrase, or a fixed text when that phrase is empty.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import okhttp3.ResponseBody
import retrofit2.Response

internal class RejectLeaveResponseHandler(private val emitter: SingleEmitter<Boolean>) : (Response<ResponseBody>) -> Unit {

	override fun invoke(resp: Response<ResponseBody>) {
		if (resp.isSuccessful) {
			val body = resp.body()
			if (body != null) {
				// The body's content is never read; only its presence decides success.
				emitter.onSuccess(true)
			} else {
				emitter.onError(Throwable("Server return null on responsebody"))
			}

		} else {
			val errorBody = resp.errorBody()
			if (errorBody != null) {
				val objectMapper = ObjectMapper()
				try {
					// Reading the text consumes the one-shot error body, so it is read only once
					// here.
					val errResp = objectMapper.readValue(errorBody.charStream().readText(), RejectLeaveErrResponseType())
					emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))
				} catch (e: Exception) {
					Log.e("err mapping :", "$e")
					// Parsing failed, so the HTTP code is used instead of the server's status.
					if (resp.message().isNullOrEmpty()) {
						emitter.onError(Throwable("${resp.code()} : Leave approval failed, please try again"))
					} else {
						emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
					}
				}
			} else {
				if (resp.message().isNullOrEmpty()) {
					emitter.onError(Throwable("${resp.code()} : Leave approval failed, please try again"))
				} else {
					emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
				}
			}

		}
	}


}

/*
 * Emits the subordinates summary from a successful response, or ends the Single with a Throwable.
 * On failure the error body is read as JSON into a status and a message. If that body is absent or
 * will not parse, the message becomes the HTTP code plus the reason phrase. When that phrase is
 * empty, "please try again" is used instead.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.SubordinatesSummary
import retrofit2.Response

internal class SubSummaryResponseHandler(private val emitter: SingleEmitter<SubordinatesSummary>) : (Response<SubordinatesSummary>) -> Unit {

	override fun invoke(resp: Response<SubordinatesSummary>) {
		if (resp.isSuccessful) {
			val body = resp.body()
			if (body != null) {
				emitter.onSuccess(body)
			} else {
				emitter.onError(Throwable("Server return null on responsebody"))
			}

		} else {
			val errorBody = resp.errorBody()
			if (errorBody != null) {
				val objectMapper = ObjectMapper()
				try {
					// Reading the text consumes the one-shot error body, so it is read only here.
					val errResp = objectMapper.readValue(errorBody.charStream().readText(), SubSummaryErrResponseType())
					emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))
				} catch (e: Exception) {
					Log.e("err mapping :", "$e")
					if (resp.message().isNullOrEmpty()) {
						// For example, a 500 with an unparseable body and an empty reason phrase
						// yields "500 : please try again".
						emitter.onError(Throwable("${resp.code()} : please try again"))
					} else {
						emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
					}
				}
			} else {
				if (resp.message().isNullOrEmpty()) {
					emitter.onError(Throwable("${resp.code()} : please try again"))
				} else {
					emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
				}
			}

		}
	}


}

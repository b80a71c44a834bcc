/*
 * Converts a Retrofit response into exactly one event on a LeaveHotline Single. A successful
 * response with a body succeeds. Every other outcome errors with text drawn from the JSON error
 * body, the HTTP reason phrase, or a fallback.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import my.solvovio.earlyedition.dto.leave.LeaveHotline
import retrofit2.Response

internal class LeaveHotlineResponseHandler(
    private val emitter: SingleEmitter<LeaveHotline>
) : (Response<LeaveHotline>) -> Unit {
    override fun invoke(resp: Response<LeaveHotline>) {

        if (resp.isSuccessful) {

            // A 2xx reply without a body is reported as an error instead of leaving the Single
            // pending.
            resp.body()?.let { hotline -> emitter.onSuccess(hotline) }
                ?: kotlin.run { emitter.onError(Throwable("Server return null on responsebody")) }

        } else {
            resp.errorBody()?.let { errBody ->
                try {
                    // The error body is consumed as text once, then mapped via
                    // LeaveHotlineErrResponseType into a "status : message" error.
                    val errResp = ObjectMapper().readValue<LeaveErrResponse>(
                        errBody.charStream().readText(),
                        LeaveHotlineErrResponseType()
                    )
                    emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))
                } catch (err: Exception) {
                    // Unparseable error bodies log and fall back; a 404 with phrase "Not Found"
                    // yields "404 : Not Found".
                    Log.e("err mapping :", err.toString())
                    if (resp.message().isNullOrEmpty()) {
                        emitter.onError(Throwable("${resp.code()} : please try again"))
                    } else {
                        emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
                    }
                }
            } ?: kotlin.run {
                // Same fallback when the response carries no error body.
                if (resp.message().isNullOrEmpty()) {
                    emitter.onError(Throwable("${resp.code()} : please try again"))
                } else {
                    emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
                }
            }
        }
    }
}

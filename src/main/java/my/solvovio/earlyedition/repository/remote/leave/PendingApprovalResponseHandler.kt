/*
 * Turns a Retrofit response wrapped in CarryForwardWrapper into one event on a Single of
 * PendingApprovalLeave lists. On success it emits the wrapper's content list. Every other outcome
 * errors with text from the parsed JSON error body, the HTTP reason phrase, or a list-specific
 * fallback.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.CarryForwardWrapper
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import my.solvovio.earlyedition.dto.leave.PendingApprovalLeave
import retrofit2.Response

internal class PendingApprovalResponseHandler(
    private val emitter: SingleEmitter<List<PendingApprovalLeave>>
) : (Response<CarryForwardWrapper<PendingApprovalLeave>>) -> Unit {
    override fun invoke(resp: Response<CarryForwardWrapper<PendingApprovalLeave>>) {

        if (resp.isSuccessful) {

            // Both a missing body and a null content field fall through to the error, so the
            // Single never stays pending.
            resp.body()?.content?.let { list -> emitter.onSuccess(list) }
                ?: kotlin.run { emitter.onError(Throwable("Server return null on list")) }

        } else {
            resp.errorBody()?.let { errBody ->
                try {
                    // Reads the error body once and maps it via PendingApprovalErrResponseType
                    // into "status : message".
                    val errResp = ObjectMapper().readValue<LeaveErrResponse>(
                        errBody.charStream().readText(),
                        PendingApprovalErrResponseType()
                    )
                    emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))

                } catch (err: Exception) {
                    // Failed mapping logs and uses the code; 500 with an empty phrase becomes "500
                    // : Failed to fetch list, please try again".
                    Log.e("err mapping :", err.toString())
                    if (resp.message().isNullOrEmpty()) {
                        emitter.onError(Throwable("${resp.code()} : Failed to fetch list, please try again"))
                    } else {
                        emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
                    }
                }
            } ?: kotlin.run {
                // Same fallback when no error body exists.
                if (resp.message().isNullOrEmpty()) {
                    emitter.onError(Throwable("${resp.code()} : Failed to fetch list, please try again"))
                } else {
                    emitter.onError(Throwable("${resp.code()} : ${resp.message()}"))
                }
            }
        }
    }
}

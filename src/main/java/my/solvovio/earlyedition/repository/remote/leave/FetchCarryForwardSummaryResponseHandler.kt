/*
 * Emits the CarryForwardSummary body itself on success, and an error when the body is null. A
 * failed call is reported as "code : status message", with the error body left unread.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.CarryForwardSummary
import retrofit2.Response

internal class FetchCarryForwardSummaryResponseHandler(private val emitter: SingleEmitter<CarryForwardSummary>): (Response<CarryForwardSummary>) -> Unit {
    override fun invoke(res: Response<CarryForwardSummary>) {
        if (res.isSuccessful) {
            val body = res.body()
            body?.let {
                emitter.onSuccess(body)
            } ?: let {
                emitter.onError(Throwable("Server return null list"))
            }
        } else {
            var errMessage =  res.message()
            // A null or empty reason phrase is replaced, for example giving "404 : Unable to load
            // data".
            if (errMessage.isNullOrEmpty()) errMessage = "Unable to load data"
            emitter.onError(Throwable("${res.code()} : $errMessage"))
        }
    }
}

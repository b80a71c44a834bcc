/*
 * Unwraps a CarryForwardWrapper response into its content list and emits it on the Single. A null
 * body and a null content list are reported with the same error text. A failed call does not parse
 * the error body; it reports "code : status message" instead.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.CarryForward
import my.solvovio.earlyedition.dto.leave.CarryForwardWrapper
import retrofit2.Response

internal class FetchCarryForwardListResponseHandler(private val emitter: SingleEmitter<List<CarryForward>>): (Response<CarryForwardWrapper<CarryForward>>) -> Unit {
    override fun invoke(res: Response<CarryForwardWrapper<CarryForward>>) {
        if (res.isSuccessful) {
            val body = res.body()
            body?.let {
                val cf = it.content
                // An empty but non-null list is emitted as success. Only null is treated as an
                // error.
                cf?.let {
                    emitter.onSuccess(cf)
                } ?: let {
                    emitter.onError(Throwable("Server return null on list"))
                }
            } ?: let {
                emitter.onError(Throwable("Server return null on list"))
            }
        } else {
            var errMessage =  res.message()
            // For example, a 502 with an empty reason phrase emits "502 : Unable to load data".
            if (errMessage.isNullOrEmpty()) errMessage = "Unable to load data"
            emitter.onError(Throwable("${res.code()} : $errMessage"))
        }
    }
}

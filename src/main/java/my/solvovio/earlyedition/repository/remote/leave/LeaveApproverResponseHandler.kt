/*
 * Emits the wrapped SimpleStaff list from a successful response, or an error made of the HTTP code
 * and reason phrase, with "Unable to load data" when that phrase is empty.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import my.solvovio.earlyedition.dto.leave.SimpleStaff
import retrofit2.Response

internal class LeaveApproverResponseHandler(
        private val emitter: SingleEmitter<List<SimpleStaff>>
) : (Response<LeaveContentWrapper<SimpleStaff>>) -> Unit {
    override fun invoke(response: Response<LeaveContentWrapper<SimpleStaff>>) {
        if (response.isSuccessful) {
            // The elvis branch covers both a null body and null content.
            response.body()?.content?.let { emitter.onSuccess(it) }
                    ?: emitter.onError(Throwable("Server return null on list"))
        }

        else emitter.onError(Throwable("${response.code()} : ${response.message().orEmpty().ifEmpty { "Unable to load data" }}"))
    }

}

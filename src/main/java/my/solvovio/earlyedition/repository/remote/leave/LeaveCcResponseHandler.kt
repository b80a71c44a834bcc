/*
 * Emits the wrapped SimpleStaff list from a successful response; otherwise it fails the Single
 * with the HTTP code followed by the reason phrase.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import my.solvovio.earlyedition.dto.leave.SimpleStaff
import retrofit2.Response

internal class LeaveCcResponseHandler(
        private val emitter: SingleEmitter<List<SimpleStaff>>
) : (Response<LeaveContentWrapper<SimpleStaff>>) -> Unit {
    override fun invoke(response: Response<LeaveContentWrapper<SimpleStaff>>) {
        if (response.isSuccessful) {
            response.body()?.content?.let { emitter.onSuccess(it) }
                    ?: emitter.onError(Throwable("Server return null on list"))
        } else {
            // orEmpty then ifEmpty means a null or empty phrase falls back to the default, so a
            // 404 with no phrase gives "404 : Unable to load data".
            emitter.onError(Throwable("${response.code()} : ${response.message()
                .orEmpty().ifEmpty { "Unable to load data" }}"))
        }
    }

}

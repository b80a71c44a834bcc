/*
 * Delivers the content list of a LeaveContentWrapper response to a Single, or an error made from
 * the HTTP code and phrase.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import retrofit2.Response

internal class UpcomingLeaveListResponseHandler(private val emitter: SingleEmitter<List<Leave>>) :
    (Response<LeaveContentWrapper<Leave>>) -> Unit {
    override fun invoke(res: Response<LeaveContentWrapper<Leave>>) {
        // The error body is never read; a failed 401 with phrase "Unauthorized" yields "401 :
        // Unauthorized".
        if (res.isSuccessful) {
            res.body()?.content?.let { list -> emitter.onSuccess(list) }
                ?: kotlin.run { emitter.onError(Throwable("Server return null list")) }
        } else emitter.onError(
            Throwable(
                "${res.code()} : " + res.message().let { if (it.isNullOrEmpty()) "Unable to load data" else it }
            )
        )
    }
}

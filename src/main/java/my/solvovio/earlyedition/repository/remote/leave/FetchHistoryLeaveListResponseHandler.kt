/*
 * Unwraps a LeaveContentWrapper response into its list of Leave records and emits that list. A
 * null body and a null content list share one error text. A failed status is reported as "code :
 * status message" without reading the error body.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import retrofit2.Response

internal class FetchHistoryLeaveListResponseHandler(private val emitter: SingleEmitter<List<Leave>>): (Response<LeaveContentWrapper<Leave>>) -> Unit {
    override fun invoke(res: Response<LeaveContentWrapper<Leave>>) {
        if (res.isSuccessful) {
            res.body()?.let {
                val leaveList = it.content
                // An empty list still counts as success. Only a null content list is rejected.
                leaveList?.let {
                    emitter.onSuccess(leaveList)
                } ?: let {
                    emitter.onError(Throwable("Server return null list"))
                }
            } ?: let {
                emitter.onError(Throwable("Server return null list"))
            }
        } else {
            var errMessage =  res.message()
            // For example, a 503 with an empty reason phrase emits "503 : Unable to load data".
            if (errMessage.isNullOrEmpty()) errMessage = "Unable to load data"
            emitter.onError(Throwable("${res.code()} : $errMessage"))
        }
    }
}

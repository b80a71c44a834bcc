/*
 * Maps a Retrofit response holding a wrapped StaffLeaveDetail list onto the Single emitter.
 * Success yields the content list. A failure is turned into an error text from the server's
 * LeaveErrResponse JSON, or from the HTTP code and reason phrase when that JSON cannot be read.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import kotlin.io.readText
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import my.solvovio.earlyedition.dto.leave.StaffLeaveDetail
import retrofit2.Response

internal class SubordinateLeaveDetailsResponseHandler(
        private val emitter: SingleEmitter<List<StaffLeaveDetail>>
) : (Response<LeaveContentWrapper<StaffLeaveDetail>>) -> Unit {
    override fun invoke(response: Response<LeaveContentWrapper<StaffLeaveDetail>>) {

        if (response.isSuccessful) {

            val wrapper = response.body()

            // A missing wrapper and a missing content list are checked separately so that each
            // produces its own error message.
            if (wrapper != null) {

                wrapper.content?.let { emitter.onSuccess(it) } ?:
                emitter.onError(Throwable("Server return null on subordinate list"))

            } else emitter.onError(Throwable("Server return null on content wrapper"))
        }
        else {

            val errBody = response.errorBody()

            if (errBody != null) {

                val om = ObjectMapper()

                try {

                    // The error body is read fully as text and mapped to LeaveErrResponse; the
                    // resulting status and message form the error text.
                    val errResp: LeaveErrResponse =
                            om.readValue(errBody.charStream().readText(), SubordinateLeaveDetailsErrResponseType())

                    emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))
                }
                catch (e: Exception) {

                    // The mapping exception is only logged here; the emitted error is built from
                    // the HTTP response instead.
                    Log.e("err mapping :", e.toString())

                    if (response.message().isNullOrEmpty())
                        // For example, a 503 with no reason phrase gives "503 : please try again".
                        emitter.onError(Throwable("${response.code()} : please try again"))
                    else
                        emitter.onError(Throwable("${response.code()} : ${response.message()}"))
                }
            }
            else if (response.message().isNullOrEmpty())
                emitter.onError(Throwable("${response.code()} : please try again"))
        }
    }
}

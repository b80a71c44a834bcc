/*
 * Turns a Retrofit response into one terminal event on a LeaveDayStatistic Single. On success it
 * emits the body. Otherwise it emits an error whose text comes from the server's JSON error, the
 * HTTP reason phrase or a fixed fallback.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import my.solvovio.earlyedition.dto.leave.LeaveDayStatistic
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import retrofit2.Response

internal class LeaveDayStatisticResponseHandler(
    private val emitter: SingleEmitter<LeaveDayStatistic>
) : (Response<LeaveDayStatistic>) -> Unit {

    override fun invoke(res: Response<LeaveDayStatistic>) {
        if (res.isSuccessful) {

            // A successful status with no body still ends in an error, so the Single never stays
            // pending.
            res.body()?.let { body -> emitter.onSuccess(body) }
                ?: kotlin.run { emitter.onError(Throwable("Server return null on content")) }

        } else {
            res.errorBody()?.let { errBody ->
                try {
                    // Reads the error body text once and parses it through
                    // LeaveDayStatisticErrResponseType into "status : message".
                    val errResp = ObjectMapper().readValue<LeaveErrResponse>(
                        errBody.charStream().readText(),
                        LeaveDayStatisticErrResponseType()
                    )
                    emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))

                } catch (err: Exception) {
                    // A body that is not valid LeaveErrResponse JSON falls back to code plus
                    // reason phrase; 500 with no phrase gives "500 : please try again".
                    Log.e("err mapping :", err.toString())
                    if (res.message().isNullOrEmpty()) {
                        emitter.onError(Throwable("${res.code()} : please try again"))
                    } else {
                        emitter.onError(Throwable("${res.code()} : ${res.message()}"))
                    }
                }
            } ?: kotlin.run {
                // Same fallback when no error body exists.
                if (res.message().isNullOrEmpty()) {
                    emitter.onError(Throwable("${res.code()} : please try again"))
                } else {
                    emitter.onError(Throwable("${res.code()} : ${res.message()}"))
                }
            }
        }
    }
}

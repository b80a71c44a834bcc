/*
 * Maps a Retrofit LeaveSummary response onto the Single emitter. The body is the result itself,
 * with no content wrapper to unwrap. On failure, the error body is parsed with Jackson as
 * LeaveErrResponse to form the error text, and the HTTP code and reason phrase are used when
 * parsing fails.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import kotlin.io.readText
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import my.solvovio.earlyedition.dto.leave.LeaveSummary
import retrofit2.Response

internal class SubordinateSummaryResponseHandler(
        private val emitter: SingleEmitter<LeaveSummary>
) : (Response<LeaveSummary>) -> Unit {

    override fun invoke(response: Response<LeaveSummary>) {

        if (response.isSuccessful) {

            val respSum = response.body()

            // Only a null body counts as an error here; the summary's own fields are not checked.
            if (respSum != null) emitter.onSuccess(respSum)
            else emitter.onError(Throwable("Server return null on responsebody"))

        } else {

            val errBody = response.errorBody()

            if (errBody != null) {

                val om = ObjectMapper()

                try {

                    // Any exception from reading or mapping the error body is caught below and
                    // replaced by HTTP-based text.
                    val errResp: LeaveErrResponse =
                            om.readValue(errBody.charStream().readText(), SubordinateSummaryErrResponseType())

                    emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))
                }
                catch (e: Exception) {

                    Log.e("err mapping :", e.toString())

                    if (response.message().isNullOrEmpty())
                        // Example: a 401 with no reason phrase gives "401 : please try again".
                        emitter.onError(Throwable("${response.code()} : please try again"))
                    else
                        emitter.onError(Throwable("${response.code()} : ${response.message()}"))
                }

            } else if (response.message().isNullOrEmpty())
                emitter.onError(Throwable("${response.code()} : please try again"))
        }
    }
}

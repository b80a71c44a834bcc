/*
 * Maps a Retrofit response holding a wrapped LeaveSubordinate list onto the Single emitter. On
 * success it emits the content list. On failure, Jackson parses the error body as LeaveErrResponse
 * to form the error text, and the HTTP code and reason phrase are used when parsing fails.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import kotlin.io.readText
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import my.solvovio.earlyedition.dto.leave.LeaveSubordinate
import retrofit2.Response

internal class SubordinateListResponseHandler(
        private val emitter: SingleEmitter<List<LeaveSubordinate>>
) : (Response<LeaveContentWrapper<LeaveSubordinate>>) -> Unit {

    override fun invoke(response: Response<LeaveContentWrapper<LeaveSubordinate>>) {

        if (response.isSuccessful) {

            // A null body and null content are treated the same; an empty list is passed on as a
            // success.
            val list = response.body()?.content

            if (list != null) emitter.onSuccess(list)
            else emitter.onError(Throwable("Server return null on list"))

        } else {

            val errBody = response.errorBody()

            if (errBody != null) {

                val om = ObjectMapper()

                try {

                    // Both reading the stream and mapping the JSON are inside the try, so either
                    // failure falls back to the HTTP-based text.
                    val errResp: LeaveErrResponse =
                            om.readValue(errBody.charStream().readText(), SubordinateListErrResponseType())

                    emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))

                } catch (e: Exception) {
                    Log.e("err mapping :", e.toString())

                    if (response.message().isNullOrEmpty())
                        // Example: a 502 with an empty reason phrase gives "502 : please try
                        // again".
                        emitter.onError(Throwable("${response.code()} : please try again"))
                    else
                        emitter.onError(Throwable("${response.code()} : ${response.message()}"))
                }

            } else if (response.message().isNullOrEmpty())
                emitter.onError(Throwable("${response.code()} : please try again"))

        }

    }
}

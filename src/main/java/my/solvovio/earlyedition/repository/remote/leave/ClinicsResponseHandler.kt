/*
 * Turns a Retrofit response carrying a wrapped PanelClinic list into a signal on the Single
 * emitter: the list on success, or an error Throwable. For a failed response, the error body is
 * parsed with Jackson as LeaveErrResponse so that its status and message become the error text. If
 * that parse fails, the HTTP code and reason phrase are used instead.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import kotlin.io.readText
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import my.solvovio.earlyedition.dto.leave.PanelClinic
import retrofit2.Response

internal class ClinicsResponseHandler(
        private val emitter: SingleEmitter<List<PanelClinic>>
) : (Response<LeaveContentWrapper<PanelClinic>>) -> Unit {

    override fun invoke(response: Response<LeaveContentWrapper<PanelClinic>>) {

        if (response.isSuccessful) {

            // A null body and a body with null content both lead to the same error; an empty list
            // still counts as success.
            val list = response.body()?.content

            if (list != null) emitter.onSuccess(list)
            else emitter.onError(Throwable("Server return null on list"))

        } else {

            val errBody = response.errorBody()

            if (errBody != null) {

                val om = ObjectMapper()

                try {

                    // The whole error stream is read as text first, so any read or JSON mapping
                    // exception lands in the catch below.
                    val errResp: LeaveErrResponse =
                            om.readValue(errBody.charStream().readText(), ClinicsErrResponseType())

                    emitter.onError(Throwable("${errResp.status} : ${errResp.message}"))

                } catch (e: Exception) {
                    Log.e("err mapping :", e.toString())

                    if (response.message().isNullOrEmpty())
                        // Example: a 500 with an empty reason phrase gives "500 : Failed to load
                        // list, please try again".
                        emitter.onError(Throwable("${response.code()} : Failed to load list, please try again"))
                    else
                        emitter.onError(Throwable("${response.code()} : ${response.message()}"))
                }

            } else if (response.message().isNullOrEmpty())
                emitter.onError(Throwable("${response.code()} : Failed to load list, please try again"))
        }
    }

}

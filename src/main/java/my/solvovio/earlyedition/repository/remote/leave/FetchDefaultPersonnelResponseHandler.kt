/*
 * Emits the LeavePersonnel parsed from a successful Retrofit response, or one error describing why
 * it could not. A successful call with a null body becomes an error. A failed call first parses
 * the error body as LeaveErrResponse to report the server's status and message. If that body is
 * missing or unparseable, the HTTP status message is used instead. When that message is empty, the
 * fallback text is the same approval text as in the approve handler.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import kotlin.io.readText
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import my.solvovio.earlyedition.dto.leave.LeavePersonnel
import retrofit2.Response

internal class FetchDefaultPersonnelResponseHandler(private val emitter: SingleEmitter<LeavePersonnel>): (Response<LeavePersonnel>) -> Unit {
    override fun invoke(res: Response<LeavePersonnel>) {
        if (res.isSuccessful) {
            val body = res.body()
            body?.let {
                // Unlike the Boolean handlers, the parsed body itself is passed on to subscribers.
                emitter.onSuccess(it)
            } ?: let {
                emitter.onError(Throwable("Server return null on responsebody"))
            }
        } else {
            val mapper = ObjectMapper()
            val objRes = res.errorBody()
            objRes?.let {
                try {
                    // Reading the stream here consumes the error body, so it cannot be read again.
                    val errorResponse : LeaveErrResponse = mapper.readValue(it.charStream().readText(), FetchDefaultPersonnelErrResponseType())
                    emitter.onError(Throwable("${errorResponse.status} : ${errorResponse.message}"))
                }
                catch (ex : Exception) {
                    // Parse failures are only logged. The subscriber sees the HTTP status fallback
                    // instead.
                    Log.e("err mapping :", ex.toString())
                    if (!res.message().isNullOrEmpty()) {
                        emitter.onError(Throwable("${res.code()} : ${res.message()}"))
                    } else {
                        emitter.onError(Throwable("${res.code()} : Leave approval failed, please try again"))
                    }
                }
            } ?:let {
                if (!res.message().isNullOrEmpty()) {
                    emitter.onError(Throwable("${res.code()} : ${res.message()}"))
                } else {
                    emitter.onError(Throwable("${res.code()} : Leave approval failed, please try again"))
                }
            }
        }
    }
}

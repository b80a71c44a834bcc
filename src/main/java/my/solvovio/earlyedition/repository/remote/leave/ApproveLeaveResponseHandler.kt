/*
 * Turns a Retrofit response to a leave approval into one signal on a Boolean Single. A successful
 * call that has a body emits true. Other outcomes emit an error message of the form "code : text".
 * For a failed call, the error body is first parsed as LeaveErrResponse so that the server's
 * status and message are reported. A missing or unparseable error body falls back to the HTTP
 * status message, or to a fixed approval text when that message is empty.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import kotlin.io.readText
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import okhttp3.ResponseBody
import retrofit2.Response

internal class ApproveLeaveResponseHandler(private val emitter: SingleEmitter<Boolean>): (Response<ResponseBody>) -> Unit {
    override fun invoke(res: Response<ResponseBody>) {
        if (res.isSuccessful) {
            val body = res.body()
            // Only the body's presence matters. A null body on a successful status becomes an
            // error.
            body?.let {
                emitter.onSuccess(true)
            } ?: let {
                emitter.onError(Throwable("Server return null on responsebody"))
            }
        } else {
            val mapper = ObjectMapper()
            val objRes = res.errorBody()
            objRes?.let {
                try {
                    // Reading the stream here consumes the error body, so it cannot be re-read
                    // later.
                    val errorResponse : LeaveErrResponse = mapper.readValue(it.charStream().readText(), ApproveLeaveErrResponseType())
                    emitter.onError(Throwable("${errorResponse.status} : ${errorResponse.message}"))
                }
                catch (ex : Exception) {
                    // A parse failure is logged and then reported through the HTTP status instead.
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

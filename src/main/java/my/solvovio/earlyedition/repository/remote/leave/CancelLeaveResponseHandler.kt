/*
 * Turns a Retrofit response to a leave cancellation into one signal on a Boolean Single. Unlike
 * the apply and approve handlers, any successful status emits true without looking at the body. A
 * failed call is reported as "code : text". The text comes from the parsed LeaveErrResponse if
 * possible, then from the HTTP status message, then from a generic retry text.
 */
package my.solvovio.earlyedition.repository.remote.leave

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.SingleEmitter
import kotlin.io.readText
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse
import okhttp3.ResponseBody
import retrofit2.Response

internal class CancelLeaveResponseHandler(private val emitter: SingleEmitter<Boolean>): (Response<ResponseBody>) -> Unit {
    override fun invoke(res: Response<ResponseBody>) {
        // For example, a 204 with no body still counts as success here.
        if (res.isSuccessful) {
            emitter.onSuccess(true)
        } else {
            val mapper = ObjectMapper()
            val objRes = res.errorBody()
            objRes?.let {
                try {
                    // Reading the stream consumes the error body.
                    val errorResponse : LeaveErrResponse = mapper.readValue(it.charStream().readText(), CancelLeaveErrResponseType())
                    emitter.onError(Throwable("${errorResponse.status} : ${errorResponse.message}"))
                }
                catch (ex : Exception) {
                    Log.e("err mapping :", ex.toString())
                    if (!res.message().isNullOrEmpty()) {
                        emitter.onError(Throwable("${res.code()} : ${res.message()}"))
                    } else {
                        emitter.onError(Throwable("${res.code()} : please try again"))
                    }
                }
            } ?:let {
                if (!res.message().isNullOrEmpty()) {
                    emitter.onError(Throwable("${res.code()} : ${res.message()}"))
                } else {
                    emitter.onError(Throwable("${res.code()} : please try again"))
                }
            }
        }
    }
}

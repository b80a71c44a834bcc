/*
 * Turns a Retrofit response into a Boolean Single. Any 2xx status emits true, and any other status
 * emits an error such as "500 : Internal Server Error".
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import okhttp3.ResponseBody

import retrofit2.Response

internal class CreateNewTicketResponseHandler(private val emitter : SingleEmitter<Boolean>) : (Response<ResponseBody>)->Unit{

    override fun invoke(response: Response<ResponseBody>) {
        if (response.isSuccessful)
            emitter.onSuccess(true)
        else emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
    }
}

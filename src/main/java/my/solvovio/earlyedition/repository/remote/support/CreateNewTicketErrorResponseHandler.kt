/*
 * Settles a Boolean Single from a Retrofit response. A 2xx status emits true, and any other status
 * emits an error made of the status code and the reason phrase. If there is an error body, it is
 * read as text and parsed into DefErrorResponse with Jackson. Parse success, parse failure and a
 * missing body all produce the same error text.
 */
package my.solvovio.earlyedition.repository.remote.support

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.SingleEmitter

import kotlin.io.readText

import my.solvovio.earlyedition.dto.DefErrorResponse

import okhttp3.ResponseBody

import retrofit2.Response

internal class CreateNewTicketErrorResponseHandler(private val emitter : SingleEmitter<Boolean>) : (Response<ResponseBody>)->Unit {

    override fun invoke(response: Response<ResponseBody>) {
        if (response.isSuccessful)
            emitter.onSuccess(true)
        else {
            val errorResponse = response.errorBody()
            if (errorResponse != null){
                val mapper = ObjectMapper()
                try {
                    // Reading the char stream consumes the error body. JSON that is malformed or
                    // does not match DefErrorResponse throws here and ends up in the catch below.
                    val defErrorResponse = mapper.readValue<DefErrorResponse>(errorResponse.charStream().readText(), object : TypeReference<DefErrorResponse>(){})
                    // The parsed error body is not used yet; still report the failure
                    if (response.message().isNotEmpty() && response.message().isNotBlank())
                        emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
                    else
                        emitter.onError(Throwable("${response.code()} : Unknown error"))


                } catch (e : java.lang.Exception){

                    if (response.message().isNotEmpty() && response.message().isNotBlank())
                        emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
                    else
                        emitter.onError(Throwable("${response.code()} : Unknown error"))


                }
            } else {
                // A blank reason phrase falls back to "Unknown error". For example, code 500 with
                // an empty message gives "500 : Unknown error", while 404 with "Not Found" gives
                // "404 : Not Found".
                if (response.message().isNotEmpty() && response.message().isNotBlank())
                    emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
                else
                    emitter.onError(Throwable("${response.code()} : Unknown error"))

            }

        }

    }

}

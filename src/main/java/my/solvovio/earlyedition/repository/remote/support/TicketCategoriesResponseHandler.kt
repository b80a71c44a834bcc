/*
 * Resolves the ticket-category Single from a paged Retrofit response. It succeeds only with a
 * non-empty content list.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.OperatorType

import retrofit2.Response

internal class TicketCategoriesResponseHandler(
        private val emitter: SingleEmitter<List<OperatorType>>
) : Function1<Response<PageWrapper<OperatorType>>, Unit>{
    override fun invoke(response: Response<PageWrapper<OperatorType>>) {
        if (response.isSuccessful) {
            try {
                // A null body or null content makes !! throw. The catch below turns that into
                // onError, so the Single still terminates.
                response.body()!!.content!!.let {
                    if (it.isNotEmpty()){
                        emitter.onSuccess(it)
                    }else{
                        emitter.onError(Throwable("Empty list retrieved from the server, please try again"))
                    }
                }
            } catch (exc: Exception) {
                emitter.onError(exc)
            }
        } else {
            // If the server message is null or empty, it is replaced. Example: a 503 response with
            // an empty message gives "error 503. please try again".
            emitter.onError(Throwable("error ${response.code()}. ${if (response.message().isNullOrEmpty()) "please try again" else response.message()}"))
        }
    }
}

/*
 * Maps a paged ticket response from the agent check into a Single. A non-empty content list from a
 * 2xx response is emitted as the result, and any other status is reported with its code and reason
 * phrase.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket

import retrofit2.Response

internal class FetchIsAgentResponseHandler(private val emitter : SingleEmitter<List<SimpleTicket>>)
    : (Response<PageWrapper<SimpleTicket>>) -> Unit {

    override fun invoke(response: Response<PageWrapper<SimpleTicket>>) {

        if (response.isSuccessful){
            val body = response.body()?.content
            // Null body, null content and an empty list share one error, so this Single never
            // succeeds with zero tickets. For example, status 403 with "Forbidden" yields "Error
            // code: 403, Forbidden".
            if (body.isNullOrEmpty()){
                emitter.onError(Throwable("list is empty"))
            } else {
                emitter.onSuccess(body)
            }
        } else {
            emitter.onError(Throwable("Error code: ${response.code()}, ${response.message() ?: "null"}"))
        }

    }

}

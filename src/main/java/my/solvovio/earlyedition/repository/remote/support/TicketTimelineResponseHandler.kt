/*
 * Resolves the ticket timeline Single from a paged Retrofit response. It succeeds only when the
 * content list is present and non-empty.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.SupportTimeline

import retrofit2.Response

internal class TicketTimelineResponseHandler(
        private val emitter: SingleEmitter<List<SupportTimeline>>
) : Function1<Response<PageWrapper<SupportTimeline>>, Unit>{
    override fun invoke(response: Response<PageWrapper<SupportTimeline>>) {

        if (response.isSuccessful){

            // A null body gets its own error text, separate from a body whose content is null or
            // empty.
            if (response.body() != null){

                // A null content list and an empty one both fail with "Timeline list is empty", so
                // callers cannot tell them apart by message.
                response.body()?.content?.apply {

                    if (this.isNotEmpty()){
                        emitter.onSuccess(this)
                    }else{
                        emitter.onError(Throwable("Timeline list is empty"))
                    }

                }?: emitter.onError(Throwable("Timeline list is empty"))

            }else{
                emitter.onError(Throwable("Response body was null"))
            }

        }else{
            emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
        }

    }
}

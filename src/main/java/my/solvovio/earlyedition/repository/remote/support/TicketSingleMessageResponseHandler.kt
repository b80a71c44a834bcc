package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage

import retrofit2.Response

/**
 * Looks up one message by messageId in the fetched page and emits its attachment URL.
 */
internal class TicketSingleMessageResponseHandler(
        private val emitter: SingleEmitter<String>,
        private val messageId: Int )
    : Function1<Response<PageWrapper<TicketMessage>>, Unit> {
    override fun invoke(response: Response<PageWrapper<TicketMessage>>) {
        if (response.isSuccessful){

            response.body()?.apply {
                content?.apply {

                    //find message specific of id and return the url from attachment
                    forEach {
                      // A match whose attachment or URL is null fails with "url doesn't exist
                      // anymore".
                      if (it.id == messageId){

                          it.attachment?.url?.apply {
                              emitter.onSuccess(this)
                          }?: emitter.onError(Throwable("url doesn't exist anymore"))

                      }
                    }

                }
            }
            // No message with that id (or no page at all): fail instead of leaving the caller
            // waiting. After an onSuccess above this does nothing.
            emitter.tryOnError(Throwable("url doesn't exist anymore"))

        }else{
            // A non-2xx response fails with the status code, using "null" when there is no reason
            // phrase.
            emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
        }
    }
}

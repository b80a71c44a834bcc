/*
 * Processes a page of ticket messages before storing them. It marks each message SENT and sets its
 * type by comparing the author with the current user. It then saves the batch with
 * SupportLocalRepo and emits true once saved. An empty list emits true without touching the
 * database, and a missing body or content fails the stream.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.ObservableEmitter

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.repository.local.databaseV2.SupportLocalRepo
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

import retrofit2.Response

internal class TicketMessagesResponseHandler(
        private val emitter: ObservableEmitter<Boolean>
) : Function1<Response<PageWrapper<TicketMessage>>, Unit>{
    override fun invoke(response: Response<PageWrapper<TicketMessage>>) {
        if (response.isSuccessful){

            // The elvis at the end of this block handles both a null body and a null content list.
            response.body()?.content?.apply {

                if (isNotEmpty()){

                    // strip the mail domain so it can be compared with the author username
                    val currentUser = (SupportTixSingleton.sName?:"").let{
                        if (it.contains("@campus.example")){
                            it.replace("@campus.example", "")
                        }else{
                            it
                        }
                    }

                    forEach {
                        val operator = it.authorUsername?:"no username from server"
                        it.ticketMessageStatus = "SENT"
                         // The current-user match ignores case, so author "USER1" gets type 1. The
                         // "support" check is exact and only runs when the author is not the
                         // current user.
                         when {
                             operator.equals(currentUser, true) -> {
                                 //back end response current user
                                 it.type = 1
                             }
                             "support" == operator -> {
                                 //back end response support
                                 it.type = 2
                             }
                             else -> {
                                 // Any other author, including one with no username, gets type 0.
                                 it.type = 0
                             }
                         }
                    }

                    try {
                        // A false return fails the stream instead of emitting. A thrown exception
                        // is wrapped as the cause of a new Throwable.
                        if (SupportLocalRepo.saveTicketMessages(this)){
                            emitter.onNext(true)
                        }else{
                            emitter.onError(Throwable("Unable to save in database"))
                        }
                    }catch (exc : Exception){
                        emitter.onError(Throwable(exc))
                    }

                }else{
                    // An empty page still counts as success, so the subscriber gets true with
                    // nothing saved.
                    emitter.onNext(true)
                }

            }?: emitter.onError(Throwable("message list is null, "))

        }else{
            emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
        }
    }
}

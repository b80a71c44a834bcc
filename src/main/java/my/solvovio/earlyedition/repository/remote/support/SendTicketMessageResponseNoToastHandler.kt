/*
 * Maps a send response to WorkStatus with no toast. A 2xx response emits COMPLETED and ignores the
 * body. Any other code fails with "code : message", for example "404 : Not Found".
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.ObservableEmitter

import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.fcm.WorkStatus

import retrofit2.Response

internal class SendTicketMessageResponseNoToastHandler(
        private val emitter: ObservableEmitter<WorkStatus>
) : Function1<Response<List<TicketMessage>>, Unit> {
    override fun invoke(response: Response<List<TicketMessage>>) {
        if (response.isSuccessful){
            emitter.onNext(WorkStatus.COMPLETED)
        }else{
            emitter.onError(Throwable("${response.code()} : ${response.message() ?: "null"}"))
        }
    }
}

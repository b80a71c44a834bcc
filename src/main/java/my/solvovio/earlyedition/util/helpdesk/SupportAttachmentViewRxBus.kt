package my.solvovio.earlyedition.util.helpdesk

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries the TicketMessage whose document attachment was tapped in the conversation. No replay:
 * events sent while nobody is subscribed are lost.
 */
object SupportAttachmentViewRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

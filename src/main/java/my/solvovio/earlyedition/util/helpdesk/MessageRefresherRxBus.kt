package my.solvovio.earlyedition.util.helpdesk

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries a new TicketMessage to send, from the ticket detail screens to the conversation. No
 * replay: events sent while nobody is subscribed are lost.
 */
object MessageRefresherRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

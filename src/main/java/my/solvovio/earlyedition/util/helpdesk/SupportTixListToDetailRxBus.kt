package my.solvovio.earlyedition.util.helpdesk

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries the SimpleTicket tapped in a ticket list, to open its detail. No replay: events sent
 * while nobody is subscribed are lost.
 */
object SupportTixListToDetailRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

package my.solvovio.earlyedition.util.helpdesk

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries the failed TicketMessage whose options (resend, delete) were asked for. No replay:
 * events sent while nobody is subscribed are lost.
 */
object SupportMessageOptionRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

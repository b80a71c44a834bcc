package my.solvovio.earlyedition.util.helpdesk

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries scroll requests from the conversation to the detail screen ("expand"). No replay: events
 * sent while nobody is subscribed are lost.
 */
object SupportScrollRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

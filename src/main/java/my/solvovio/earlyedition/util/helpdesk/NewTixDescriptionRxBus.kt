package my.solvovio.earlyedition.util.helpdesk

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells the new-ticket screen that the description in SupportTixSingleton changed (payload true).
 * No replay: events sent while nobody is subscribed are lost.
 */
object NewTixDescriptionRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

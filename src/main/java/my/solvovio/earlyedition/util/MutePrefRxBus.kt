/*
 * Passes any object to the current subscribers. A PublishSubject gives late subscribers no earlier
 * events.
 */
package my.solvovio.earlyedition.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object MutePrefRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

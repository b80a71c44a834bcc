/*
 * Emits each sent object to whoever is subscribed at that moment. It keeps no replay for later
 * subscribers.
 */
package my.solvovio.earlyedition.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object TwofaRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

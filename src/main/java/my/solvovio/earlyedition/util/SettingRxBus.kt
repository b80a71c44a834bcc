/*
 * Relays any sent object to the current subscribers only. Nothing is buffered for subscribers that
 * join later.
 */
package my.solvovio.earlyedition.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object SettingRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus
}

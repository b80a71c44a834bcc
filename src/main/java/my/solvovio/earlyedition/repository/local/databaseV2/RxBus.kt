/*
 * Same PublishSubject relay as ReadPrefsBus, but a separate stream, so its sends never reach
 * ReadPrefsBus subscribers.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable() : Observable<Any> {
        return bus
    }
}

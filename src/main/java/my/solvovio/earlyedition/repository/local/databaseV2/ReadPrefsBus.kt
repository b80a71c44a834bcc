/*
 * Relays each sent object to current toObservable subscribers; PublishSubject replays nothing, so
 * later subscribers miss earlier sends.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ReadPrefsBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> {
        return bus
    }
}

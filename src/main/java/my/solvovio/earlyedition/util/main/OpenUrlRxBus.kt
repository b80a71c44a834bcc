/*
 * Shared bus carrying Companion objects; each send reaches current subscribers only, and earlier
 * values are never replayed.
 */
package my.solvovio.earlyedition.util.main

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.solvovio.earlyedition.dto.companion.Companion

object OpenUrlRxBus {
    private val bus = PublishSubject.create<Companion>()

    fun send(o: Companion){
        bus.onNext(o)
    }

    fun toObservable():Observable<Companion> = bus

}

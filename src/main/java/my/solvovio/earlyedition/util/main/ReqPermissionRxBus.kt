/*
 * Shared event bus delivering each sent value to current subscribers, with no replay.
 */
package my.solvovio.earlyedition.util.main

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ReqPermissionRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any){
        bus.onNext(o)
    }

    fun toObservable():Observable<Any> = bus
}

/*
 * Shared event bus; values sent before an observer subscribes are lost to that observer.
 */
package my.solvovio.earlyedition.util.main

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object GuestAgreementRxBus {
    var bus = PublishSubject.create<Any>()

    fun send(o: Any){
        bus.onNext(o)
    }

    fun toObservable():Observable<Any> = bus
}

/*
 * Process-wide event bus: values passed to send reach only observers subscribed at that moment.
 */
package my.solvovio.earlyedition.util.leave

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object NotifyLeaveAppRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o:Any){
        bus.onNext(o)
    }

    fun toObservable():Observable<Any> = bus
}

/*
 * Process-wide event bus: objects passed to send reach current toObservable subscribers only;
 * earlier events aren't replayed.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object UpcomingRxBus {
    private val bus: PublishSubject<Any> = PublishSubject.create()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> {
        return bus
    }
}

package my.solvovio.earlyedition.util.helpdesk

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries the SupportDocument to remove from the new-ticket document list. No replay: events sent
 * while nobody is subscribed are lost.
 */
object SupportDocRxBus {
    private val deleteBus = PublishSubject.create<Any>()

    fun sendDelete(o: Any) {
        deleteBus.onNext(o)
    }

    fun toObservableDelete(): Observable<Any> = deleteBus
}

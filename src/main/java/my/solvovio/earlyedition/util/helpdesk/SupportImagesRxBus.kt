package my.solvovio.earlyedition.util.helpdesk

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Carries the tapped image position (send) and the image path to remove (sendDelete). No replay:
 * events sent while nobody is subscribed are lost.
 */
object SupportImagesRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus

    private val deleteBus = PublishSubject.create<Any>()

    fun sendDelete(o: Any) {
        deleteBus.onNext(o)
    }

    fun toObservableDelete(): Observable<Any> = deleteBus
}

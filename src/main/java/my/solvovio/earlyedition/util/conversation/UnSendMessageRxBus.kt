package my.solvovio.earlyedition.util.conversation

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells that a message send was cancelled before it finished (the chat screen was left while
 * sending). Only subscribers present at the time get the event; nothing is replayed.
 */
object UnSendMessageRxBus {
    private val bus: PublishSubject<Any> = PublishSubject.create()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObservable(): Observable<Any> = bus.hide()
}

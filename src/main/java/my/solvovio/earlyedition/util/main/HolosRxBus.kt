/*
 * Shared bus of strings; observers receive only strings sent after they subscribe.
 */
package my.solvovio.earlyedition.util.main

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object HolosRxBus{
    private val bus = PublishSubject.create<String>()

    fun send(o:String){
        bus.onNext(o)
    }

    fun toObservable():Observable<String> = bus

}

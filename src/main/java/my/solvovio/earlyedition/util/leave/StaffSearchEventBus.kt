package my.solvovio.earlyedition.util.leave

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Carries the item picked in a leave search list (a PanelClinic from the clinic list) to the
 * dialog that opened it. Same shape as SubordinatesEventBus: every open subscription gets each
 * event, and events sent while none is open are lost; a subscriber cancels its channel when done.
 */
object StaffSearchEventBus {

    internal val channel: BroadcastChannel<Any> = BroadcastChannel(1)

    fun send(event: Any, context: CoroutineContext = Dispatchers.Default) {
        GlobalScope.launch(context = context) { channel.send(event) }
    }

    fun subscribe(): ReceiveChannel<Any> = channel.openSubscription()
}

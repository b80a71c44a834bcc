package my.solvovio.earlyedition.util.leave

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Carries pending-leave selections (a Bundle with "ID" and "ADAPTER_POS") to the approval screen.
 * Same shape as SubordinatesEventBus: every open subscription gets each event, and events sent
 * while none is open are lost.
 */
object PendingLeavesEventBus {

    internal val channel: BroadcastChannel<Any> = BroadcastChannel(1)

    fun send(event: Any, context: CoroutineContext = Dispatchers.Default) {
        GlobalScope.launch(context = context) { channel.send(event) }
    }

    fun subscribe(): ReceiveChannel<Any> = channel.openSubscription()
}

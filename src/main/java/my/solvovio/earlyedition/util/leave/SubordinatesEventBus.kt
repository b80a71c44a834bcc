/*
 * Fans arbitrary event objects out to all subscribers through one shared broadcast channel; each
 * send runs in its own coroutine, and the typed helper filters a subscription down to one event
 * type.
 */
package my.solvovio.earlyedition.util.leave

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object SubordinatesEventBus {

    /**
     * Capacity one: a send suspends while a subscriber still holds an unreceived event.
     */
    internal val channel: BroadcastChannel<Any> = BroadcastChannel(1)

    fun send(event: Any, context: CoroutineContext = Dispatchers.Default) {
        GlobalScope.launch(context = context) { channel.send(event) }
    }

    fun subscribe(): ReceiveChannel<Any> = channel.openSubscription()

    /**
     * Only events sent after this subscription opens are delivered.
     */
    inline fun <reified T> subscribeToEvent(): Flow<T> = subscribe().consumeAsFlow().filter { it is T }.map { it as T }

}

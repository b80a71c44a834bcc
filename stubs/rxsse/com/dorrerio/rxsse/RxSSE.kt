// Stand-in for RxSSE (its library is not served): the server-sent events of an OkHttp request as a
// Flowable. OkHttp's own SSE reader (okhttp-sse) parses the stream.
package com.dorrerio.rxsse

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class RxSSE(private val client: OkHttpClient) {

    fun connectTo(request: Request): Flowable<ServerSentEvent> = Flowable.create({ emitter ->
        val source = EventSources.createFactory(client).newEventSource(request, object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                emitter.onNext(ServerSentEvent(id ?: "", 0L, type ?: "message", data))
            }

            override fun onClosed(eventSource: EventSource) {
                emitter.onComplete()
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                emitter.tryOnError(t ?: IOException("event stream failed: ${response?.code()}"))
            }
        })
        emitter.setCancellable { source.cancel() }
    }, BackpressureStrategy.BUFFER)
}

/*
 * Immutable value holding one server-sent event's last id, retry value, event name and data.
 */
package com.dorrerio.rxsse

data class ServerSentEvent(val lastId: String, val retry: Long, val event: String, val data: String)

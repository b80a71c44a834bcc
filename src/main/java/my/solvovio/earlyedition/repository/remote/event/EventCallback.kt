/*
 * Receives an event-list request's outcome: a possibly null list, or error text.
 */
package my.solvovio.earlyedition.repository.remote.event

import my.solvovio.earlyedition.dto.EventDetails

interface EventCallback {
    fun onFetchEvents(eventList: List<EventDetails>?)
    fun onFailFetchEvents(errMsg: String)
}

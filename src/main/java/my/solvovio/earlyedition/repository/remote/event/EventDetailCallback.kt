/*
 * Receives one event's details, possibly null, or error text on failure.
 */
package my.solvovio.earlyedition.repository.remote.event

import my.solvovio.earlyedition.dto.EventDetails

interface EventDetailCallback {
    fun onFetchContent(eventDetails: EventDetails?)
    fun onFailedFetch(errMsg: String)
}

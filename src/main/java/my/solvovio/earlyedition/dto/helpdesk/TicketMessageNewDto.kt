/*
 * Carries a new message for a ticket. lastMessageEpochDate is a plain Long here, unlike the
 * Timestamp that TicketMessage uses.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketMessageNewDto(
        @JsonProperty("lastMessageEpochDate") var lastMessageEpochDate:Long?,
        @JsonProperty("message") var message: String?,
        @JsonProperty("ticketId") var ticketId:Int?
) {
}

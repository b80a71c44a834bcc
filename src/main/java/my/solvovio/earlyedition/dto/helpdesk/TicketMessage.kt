/*
 * Holds one helpdesk ticket message that Jackson maps to and from JSON. Every field is nullable,
 * so any key absent from the JSON becomes null.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.sql.Timestamp

/**
 * Unknown JSON keys are skipped instead of failing deserialization. The attachment key nests a
 * TicketAttachment object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketMessage(
        @JsonProperty("id") var id:Int?,
        @JsonProperty("message") var message: String?,
        @JsonProperty("ticketId") var ticketId: Int?,
        @JsonProperty("ticketMessageStatus") var ticketMessageStatus:String?,
        @JsonProperty("attachment") var attachment: TicketAttachment?,
        @JsonProperty("authorUsername") var authorUsername:String?,
        @JsonProperty("dateCreated") var dateCreated: Timestamp?,
        @JsonProperty("type") var type:Int?
) {
}

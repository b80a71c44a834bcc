/*
 * Holds one helpdesk timeline entry: when it was created, its message, an active flag and an
 * assignment reason.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.sql.Timestamp

/**
 * Unknown JSON fields are ignored, and dateCreated is a java.sql.Timestamp rather than a Date.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SupportTimeline(
        @JsonProperty("dateCreated")
        var dateCreated: Timestamp?,
        @JsonProperty("message")
        var message: String?,
        @JsonProperty("active")
        var active: Boolean?,
        @JsonProperty("assignReason")
        var assignReason: String?
)

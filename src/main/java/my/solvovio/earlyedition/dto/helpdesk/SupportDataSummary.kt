/*
 * Receives summary counts from JSON: Jackson fills each field by its JsonProperty name and drops
 * unknown keys.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * percentResolved arrives as text rather than a number, and totalNeedAction is a Long while the
 * other totals are Int.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class SupportDataSummary(
        @JsonProperty("percentResolved")
        var percentResolved: String?,

        @JsonProperty("totalOpen")
        var totalOpen: Int?,

        @JsonProperty("totalProgress")
        var totalProgress: Int?,

        @JsonProperty("totalClosed")
        var totalClosed: Int?,

        @JsonProperty("agentRole")
        var agentRole: Boolean?,

        @JsonProperty("totalNeedAction")
        var totalNeedAction: Long?
)

/*
 * Maps a JSON summary of carry-forward and golden-handshake totals, ignoring unknown keys.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so the class can be built with no arguments and missing keys stay
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CarryForwardSummary(
        @JsonProperty("lastCarryForward") var lastCarryForward: Int? = null,
        @JsonProperty("totalCarryForward") var totalCarryForward: Int? = null,
        @JsonProperty("totalGoldenHandshake") var totalGoldenHandshake: Int? = null
) {
}

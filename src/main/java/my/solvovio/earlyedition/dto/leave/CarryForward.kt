/*
 * Maps one JSON record that pairs a yearRange string with integer carryForward and goldenHandshake
 * values. Unknown keys are ignored, and every field may be null.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CarryForward(
        @JsonProperty("yearRange") var yearRange: String?,
        @JsonProperty("carryForward") var carryForward: Int?,
        @JsonProperty("goldenHandshake") var goldenHandshake: Int?
) {
}

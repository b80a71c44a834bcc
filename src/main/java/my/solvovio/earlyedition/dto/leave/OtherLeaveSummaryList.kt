/*
 * Wraps one nullable leave type string read from JSON, ignoring any other keys.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class OtherLeaveSummaryList(
    @JsonProperty("leaveType") var leaveType: String?,
)

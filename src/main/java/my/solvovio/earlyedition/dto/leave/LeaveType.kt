/*
 * Pairs a leave code with its leave type name, both optional strings read from JSON.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveType(
    @JsonProperty("code") var code: String?,
    @JsonProperty("leaveType") var leaveType: String?
)

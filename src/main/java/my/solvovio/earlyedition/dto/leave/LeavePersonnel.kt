/*
 * Carries a default approver and a clerk list parsed from JSON, ignoring unknown keys; either may
 * be null.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LeavePersonnel(
        @JsonProperty("defaultApprover") var defaultApprover: SimpleStaff?,
        @JsonProperty("leaveClerkList") var leaveClerkList: List<SimpleStaff>?
)

/*
 * Carries a leave application through Jackson, binding each nullable, mutable property to the JSON
 * key of the same name, so absent keys deserialize to null.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys in incoming JSON are ignored, so payloads with added fields still deserialize.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveFormApp(
    @JsonProperty("approverEmplId")
    var approverEmplId: String?,
    @JsonProperty("clerkEmplIdCCList")
    var clerkEmplIdCCList: List<String>?,
    @JsonProperty("endDate")
    var endDate: Long?,
    @JsonProperty("leaveTypeCode")
    var leaveTypeCode: String?,
    @JsonProperty("medCertIssuedBy")
    var medCertIssuedBy: String?,
    @JsonProperty("medCertNo")
    var medCertNo: String?,
    @JsonProperty("reason")
    var reason: String?,
    @JsonProperty("replacementEmplId")
    var replacementEmplId: String?,
    @JsonProperty("startDate")
    var startDate: Long?,
    @JsonProperty("unrecordedLeaveDetails")
    var unrecordedLeaveDetails: String?,
)

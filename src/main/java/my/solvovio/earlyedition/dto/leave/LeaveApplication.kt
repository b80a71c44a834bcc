/*
 * Holds one leave request as read from or written to JSON by Jackson, each property bound to the
 * JSON field of the same name. Every property is nullable, so a field that is absent from the
 * input ends up null.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.sql.Timestamp

/**
 * Unknown JSON fields are skipped rather than failing, and the two dates bind to
 * java.sql.Timestamp.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveApplication(

    @JsonProperty("approverEmplId") var approverEmplId: String?,

    @JsonProperty("clerkEmplIdCCList") var clerkEmplIdCCList: List<String>?,

    @JsonProperty("endDate") var endDate: Timestamp?,

    @JsonProperty("leaveTypeCode") var leaveTypeCode: String?,

    @JsonProperty("medCertIssuedBy") var medCertIssuedBy: String?,

    @JsonProperty("medCertNo") var medCertNo: String?,

    @JsonProperty("reason") var reason: String?,

    @JsonProperty("replacementEmplId") var replacementEmplId: String?,

    @JsonProperty("startDate") var startDate: Timestamp?,

    @JsonProperty("unrecordedLeaveDetails") var unrecordedLeaveDetails: String?

)

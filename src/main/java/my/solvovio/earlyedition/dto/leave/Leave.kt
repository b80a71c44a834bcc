/*
 * Carries one leave record mapped by Jackson: its type, reason, remark, duration, start, end and
 * apply timestamps, status, approver and medical certificate details, plus startMonth, endMonth
 * and selected, which have no JSON name annotation.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.sql.Timestamp

/**
 * Unknown keys are ignored; status, approver, medCertIssuedBy and medCertNo have no default, so
 * every constructor call must pass them, while other fields fall back to null and selected to
 * false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Leave(
    @JsonProperty("id")
    var id: Int? = null,

    @JsonProperty("leaveTypeCode")
    var leaveTypeCode: String? = null,

    @JsonProperty("leaveType")
    var leaveType: String? = null,

    @JsonProperty("reason")
    var reason: String? = null,

    @JsonProperty("remark")
    var remark: String? = null,

    @JsonProperty("duration")
    var duration: Int? = null,

    @JsonProperty("startDate")
    var startDate: Timestamp? = null,

    @JsonProperty("endDate")
    var endDate: Timestamp? = null,

    var startMonth: String? = null,
    var endMonth: String? = null,

    @JsonProperty("applyDate")
    var applyDate: Timestamp? = null,

    @JsonProperty("status")
    var status: String?,

    @JsonProperty("approver")
    var approver: String?,

    @JsonProperty("medCertIssuedBy")
    var medCertIssuedBy: String?,

    @JsonProperty("medCertNo")
    var medCertNo: String?,

    var selected: Boolean = false
)

/*
 * Carries one pending leave request as Jackson reads it from JSON, with dates as Long values and a
 * numeric duration, alongside two flags, isChecked and isSending, which have no JsonProperty name
 * and start as false.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped rather than failing the read; applicantName, status and
 * applicantImageUrl have no default, so direct constructor calls must pass them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PendingApprovalLeave(
    @JsonProperty("id")
    var id: Long? = null,
    @JsonProperty("applicantName")
    var applicantName: String?,
    @JsonProperty("applyDate")
    var applyDate: Long? = null,
    @JsonProperty("duration")
    var duration: Int? = null,
    @JsonProperty("endDate")
    var endDate: Long? = null,
    @JsonProperty("leaveTypeCode")
    var leaveTypeCode: String? = null,
    @JsonProperty("leaveType")
    var leaveType: String? = null,
    @JsonProperty("reason")
    var reason: String? = null,
    @JsonProperty("startDate")
    var startDate: Long? = null,
    @JsonProperty("status")
    var status: String?,
    var isChecked: Boolean = false,
    @JsonProperty("applicantImageUrl")
    var applicantImageUrl: String?,
    var isSending: Boolean = false
)

/*
 * Holds one leave application as a Jackson-mapped data holder; each nullable, mutable property
 * binds to the JSON key of the same name.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing. The five properties without defaults must be
 * passed in Kotlin constructor calls, even as null. duration is stored as given, not computed from
 * the dates.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StaffLeaveDetail (
    @JsonProperty("id")
    var id: Long? = null,

    @JsonProperty("applicantName")
    var applicantName: String?,

    @JsonProperty("leaveTypeCode")
    var leaveTypeCode: String? = null,

    @JsonProperty("leaveType")
    var leaveType: String? = null,

    @JsonProperty("reason")
    var reason: String? = null,

    @JsonProperty("startDate")
    var startDate: Long? = null,

    @JsonProperty("endDate")
    var endDate: Long? = null,

    @JsonProperty("duration")
    var duration: Int? = null,

    @JsonProperty("status")
    var status: String?,

    @JsonProperty("applyDate")
    var applyDate: Long? = null,

    @JsonProperty("remark")
    var remark: String?,

    @JsonProperty("applicantImageUrl")
    var applicantImageUrl: String?,

    @JsonProperty("approver")
    var approver : String?
)

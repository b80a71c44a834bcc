/*
 * Holds a leave summary read from JSON by Jackson: annual and medical leave counts, one nested
 * other-leave entry and approval fields, with unknown keys ignored.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each count is a nullable Int, so an absent or null key stays null rather than zero, while
 * hasSubordinate alone defaults to false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveSummary(
    @JsonProperty("annualLeaveApplicableBalanceCount") var annualLeaveApplicableBalanceCount: Int?,
    @JsonProperty("annualLeaveEntitlementCount") var annualLeaveEntitlementCount: Int?,
    @JsonProperty("annualLeaveTakenCount") var annualLeaveTakenCount: Int?,
    @JsonProperty("annualLeaveTotalBalanceCount") var annualLeaveTotalBalanceCount: Int?,
    @JsonProperty("annualLeaveTotalCount") var annualLeaveTotalCount: Int?,
    @JsonProperty("lastCarryForwardCount") var lastCarryForwardCount: Int?,
    @JsonProperty("medicalLeaveTakenCount") var medicalLeaveTakenCount: Int?,
    @JsonProperty("otherLeaveSummaryList") var otherLeaveSummaryList: OtherLeaveSummaryList?,

    @JsonProperty("hasSubordinate") var hasSubordinate: Boolean = false,
    @JsonProperty("requiresMyApproval") var requiresMyApproval: Int?,
)

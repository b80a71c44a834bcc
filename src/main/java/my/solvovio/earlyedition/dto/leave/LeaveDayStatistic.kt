/*
 * Holds one leave statistic record that Jackson maps to and from JSON, binding each property to
 * the key of the same name. Every field is nullable and mutable, so absent keys deserialize to
 * null and values can be set after creation.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveDayStatistic(
    @JsonProperty("statisticTitle")
    var statisticTitle: String?,
    @JsonProperty("dayDuration")
    var dayDuration: Int?,
    @JsonProperty("startDate")
    var startDate: Long?,
    @JsonProperty("endDate")
    var endDate: Long?,

    @JsonProperty("mondayCount")
    var mondayCount: Int?,
    @JsonProperty("tuesdayCount")
    var tuesdayCount: Int?,
    @JsonProperty("wednesdayCount")
    var wednesdayCount: Int?,
    @JsonProperty("thursdayCount")
    var thursdayCount: Int?,
    @JsonProperty("fridayCount")
    var fridayCount: Int?,
    @JsonProperty("saturdayCount")
    var saturdayCount: Int?,
    @JsonProperty("sundayCount")
    var sundayCount: Int?,

    @JsonProperty("comment")
    var comment: String?
)

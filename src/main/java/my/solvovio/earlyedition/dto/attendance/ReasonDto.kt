/*
 * Carries a reason for one attendance record; reason is its only non-nullable property.
 */
package my.solvovio.earlyedition.dto.attendance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReasonDto(
    var attendanceId: Int?,
    var emplid: String?,
    var date: Long?,
    var timeIn: String?,
    var timeOut: String?,
    var reason: String,
    var attendanceStatus: String?,

)

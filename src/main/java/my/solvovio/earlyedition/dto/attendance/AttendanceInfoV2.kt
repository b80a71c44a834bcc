/*
 * Carries one attendance check record read by Jackson; without JsonProperty names, JSON keys bind
 * by the Kotlin property names.
 */
package my.solvovio.earlyedition.dto.attendance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date

/**
 * needReason, noCheckIn and hasDone are non-null Booleans, unlike every other field, which is
 * nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AttendanceInfoV2(
    var checkType: String?,
    var needReason: Boolean,
    var checkUserId: String?,
    var checkName: String?,
    var eventName: String?,
    var eventType: String?,
    var messageType: String?,
    var message: String?,
    var noCheckIn: Boolean,
    var hasDone: Boolean,
    var attendanceId: Int?,
    var emplid: String?,
    var checkTime: Date?,
    var name: String?,
    var attendanceStatus: String?,
    var effectiveAttendanceStatus: String?,
)

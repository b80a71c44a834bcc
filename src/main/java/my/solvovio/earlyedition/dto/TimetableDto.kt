/*
 * Jackson-mapped timetable slot with course, group, day and slot numbers, Long start and finish
 * times, their text descriptions, venue and semester, all nullable. It has no ignoreUnknown
 * annotation, so unknown keys follow the mapper's own setting.
 */
package my.solvovio.earlyedition.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class TimetableDto(

    @JsonProperty("courseCode")
    var courseCode: String?,

    @JsonProperty("groupId")
    var groupId: Int?,

    @JsonProperty("day")
    var day: Int?,

    @JsonProperty("slot")
    var slot: Int?,

    @JsonProperty("dayDescription")
    var dayDescription: String?,

    @JsonProperty("timeStart")
    var timeStart: Long?,

    @JsonProperty("timeFinish")
    var timeFinish: Long?,

    @JsonProperty("timeDescription")
    var timeDescription: String?,

    @JsonProperty("venueCode")
    var venueCode: String?,

    @JsonProperty("venue")
    var venue: String?,

    @JsonProperty("semesterCode")
    var semesterCode: String?
)

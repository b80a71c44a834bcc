/*
 * Pairs a timetable entry list with its semester code and matricsNo value, each bound from the
 * same-named JSON key.
 */
package my.solvovio.earlyedition.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable and mutable, and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimetableWrapperDto(
    @JsonProperty(value = "semesterCode")
    var semesterCode: String?,
    @JsonProperty(value = "matricsNo")
    var matricsNo: String?,
    @JsonProperty(value = "timetableList")
    var timetableList: List<TimetableDto>?
)

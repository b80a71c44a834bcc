/*
 * Holds an error response body, binding the JSON keys exception, message, status and error onto
 * nullable fields.
 */
package my.solvovio.earlyedition.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimetableErrorDto(
    @JsonProperty(value = "exception")
    val exception: String?,
    @JsonProperty(value = "message")
    val message: String?,
    @JsonProperty(value = "status")
    val status: Int?,
    @JsonProperty(value = "error")
    val error: String?
)

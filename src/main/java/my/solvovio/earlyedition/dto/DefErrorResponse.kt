/*
 * Jackson-mapped error body with exception, message, error, timestamp and status, all nullable so
 * absent keys stay null; unknown keys are ignored.
 */
package my.solvovio.earlyedition.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DefErrorResponse(

    @JsonProperty("exception")
    var exception: String?,

    @JsonProperty("message")
    var message: String?,

    @JsonProperty("error")
    var error: String?,

    @JsonProperty("timestamp")
    var timestamp: String?,

    @JsonProperty("status")
    var status: Int?
)

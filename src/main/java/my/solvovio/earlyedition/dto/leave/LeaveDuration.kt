/*
 * Wraps one nullable day count that Jackson binds to the JSON key durationInDays.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveDuration(
    @JsonProperty("durationInDays")
    var durationInDays: Int?
)

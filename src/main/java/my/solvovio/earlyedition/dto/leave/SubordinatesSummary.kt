/*
 * Holds nullable counts of available and on-leave subordinates.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys other than available and onLeave are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SubordinatesSummary (
    @JsonProperty("available")
    var available : Int?,

    @JsonProperty("onLeave")
    var onLeave : Int?
)

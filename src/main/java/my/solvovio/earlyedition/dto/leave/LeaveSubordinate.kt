/*
 * Maps JSON describing one subordinate, including whether they are on leave, onto a data class.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and every field is nullable, so an absent key leaves null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveSubordinate(
        @JsonProperty("emplId") var emplId: String?,
        @JsonProperty("name") var name: String?,
        @JsonProperty("salutation") var salutation: String?,
        @JsonProperty("onLeave") var onLeave: Boolean?,
        @JsonProperty("leaveDate") var leaveDate: String?,
        @JsonProperty("imageUrl") var imageUrl: String?
)

/*
 * Carries a staff member's id, name, salutation and position as read from JSON; every field is
 * nullable but has no default.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SimpleStaff (
    @JsonProperty("emplId")
    var emplId: String?,
    @JsonProperty("name")
    var name: String?,
    @JsonProperty("salutation")
    var salutation: String?,
    @JsonProperty("position")
    var position: String?
)

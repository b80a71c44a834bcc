/*
 * Holds an alias and a username decoded from JSON by Jackson; both may be null, and unknown keys
 * are ignored.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MeDto(
        @JsonProperty("alias") var alias: String?,
        @JsonProperty("username") var username: String?
)

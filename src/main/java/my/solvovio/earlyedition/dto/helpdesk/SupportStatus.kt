/*
 * Holds one helpdesk status read from JSON: a code, a status text and an integer ordering.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Unknown JSON fields are ignored rather than failing the read, and the class is Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SupportStatus(
        @JsonProperty("code")
        var code: String?,
        @JsonProperty("status")
        var status: String?,
        @JsonProperty("ordering")
        var ordering: Int?
): Serializable

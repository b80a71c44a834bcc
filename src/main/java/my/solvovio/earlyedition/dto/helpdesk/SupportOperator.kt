/*
 * Maps an entry with code, category, active flag, ordering and two timestamps to and from JSON,
 * and is Serializable.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.sql.Timestamp

/**
 * Unknown JSON keys are ignored, and because every field is nullable, a key absent from the input
 * leaves that field null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class SupportOperator(
        @JsonProperty("code")
        var code: String?,

        @JsonProperty("category")
        var category: String?,

        @JsonProperty("active")
        var active: Boolean?,

        @JsonProperty("ordering")
        var ordering: Int?,

        @JsonProperty("dateCreated")
        var dateCreated: Timestamp?,

        @JsonProperty("dateUpdated")
        var dateUpdated: Timestamp?
) : Serializable

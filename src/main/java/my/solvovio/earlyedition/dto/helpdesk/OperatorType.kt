/*
 * Maps a helpdesk operator type from JSON; every field defaults to null, so any subset of keys
 * deserializes, and unknown keys are skipped.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Equality and hashCode compare all six fields, audit dates included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OperatorType  (

    @JsonProperty("code")
    var code: String? = null,

    @JsonProperty("category")
    var category: String? = null,

    @JsonProperty("active")
    var active: Boolean? = null,

    @JsonProperty("ordering")
    var ordering: Int? = null,

    //audit
    @JsonProperty("dateCreated")
    var dateCreated: Date? = null,

    @JsonProperty("dateUpdated")
    var dateUpdated: Date? = null
)

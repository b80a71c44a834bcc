/*
 * Holds a status, a message, an author and an author alias, all nullable.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Properties are val, so an instance can't be changed once built; unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamStatusDto (
        @JsonProperty("status")
        val status: String?,

        @JsonProperty("message")
        val message: String?,

        @JsonProperty("authorAlias")
        val authorAlias: String?,

        @JsonProperty("author")
        val author: String?
)

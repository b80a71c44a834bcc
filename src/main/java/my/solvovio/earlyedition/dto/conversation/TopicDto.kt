/*
 * Holds a conversation topic bound to JSON through its constructor parameters; unknown keys are
 * ignored, and because me is non-null the object cannot be built without it.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TopicDto (

    @param:JsonProperty("topicCode")
    var topicCode :String?,

    @param:JsonProperty("label")
    var label :String?,

    @param:JsonProperty("me")
    var me: MeDto
)

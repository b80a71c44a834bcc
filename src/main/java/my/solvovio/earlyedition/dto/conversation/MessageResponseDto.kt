/*
 * Holds the JSON reply to a sent message: its topic code, whether that topic is new, and an avatar
 * URL.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown keys are ignored, and topicIsNew defaults to false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageResponseDto(

    @JsonProperty("topicCode")
    var topicCode: String?,

    @JsonProperty("topicIsNew")
    var topicIsNew: Boolean = false,

    @JsonProperty("avatarUrl")
    var avatarUrl: String?,

): Serializable

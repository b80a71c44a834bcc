/*
 * Maps one message record to and from JSON, with an optional StreamAttachmentDto nested under the
 * attachment key.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.sql.Date

/**
 * Only type and sentTime are non-nullable; sentTime uses java.sql.Date, and unknown keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamMessageDto (
        @JsonProperty("id")
        var id: Long?,

        @JsonProperty("topicCode")
        var topicCode: String?,

        @JsonProperty("type")
        var type: String,

        @JsonProperty("author")
        var author: String?,

        @JsonProperty("authorAlias")
        var authorAlias: String?,

        @JsonProperty("message")
        var message: String?,

        @JsonProperty("attachment")
        var attachment: StreamAttachmentDto?,

        @JsonProperty("sentTime")
        var sentTime: Date

)

/*
 * Carries one conversation message as JSON, with Jackson binding each property to its
 * @JsonProperty key; the author username travels under the key "author", and any attachment nests
 * as a ConversationAttachmentDto.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.sql.Timestamp

/**
 * Unknown JSON keys are skipped rather than failing the read; id and sendStatus fall back to 0,
 * while the other fields are nullable but have no default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MessageDto(

        @JsonProperty("id")
        var id: Int = 0,

        @JsonProperty("topicCode")
        var topicCode: String?,

        @JsonProperty("type")
        var type: String?,

        @JsonProperty("authorAlias")
        var authorAlias: String?,

        @JsonProperty("author")
        var authorUsername: String?,

        @JsonProperty("message")
        var message: String?,

        @JsonProperty("attachment")
        var attachment: ConversationAttachmentDto?,

        @JsonProperty("sentTime")
        var sentTime: Timestamp?,

        @JsonProperty("sendStatus")
        var sendStatus: Int = 0,

        @JsonProperty("senderType")
        var senderType: Int?,

        @JsonProperty("clientRefId")
        var clientRefId: String?

)

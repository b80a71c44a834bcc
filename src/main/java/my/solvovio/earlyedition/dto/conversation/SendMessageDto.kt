/*
 * Carries an outgoing message request whose text, optional attachment and topic code are bound
 * from JSON.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import my.solvovio.earlyedition.model.Attachment

@JsonIgnoreProperties(ignoreUnknown = true)
data class SendMessageDto(

    @JsonProperty("attachmentFile")
    var attachmentFile: Attachment?,

    @JsonProperty("message")
    var message: String?,

    @JsonProperty("topicCode")
    var topicCode: String?,

    @JsonIgnore
    var roomId: Long = -1,

    )

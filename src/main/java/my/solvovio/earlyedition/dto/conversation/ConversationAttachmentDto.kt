/*
 * Carries one conversation attachment decoded from JSON by Jackson, holding its file type, URL,
 * title and file name, each nullable; unknown keys are ignored.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConversationAttachmentDto(
        @JsonProperty("fileType") var fileType: String?,
        @JsonProperty("url") var url: String?,
        @JsonProperty("fileTitle") var fileTitle: String?,
        @JsonProperty("fileName") var fileName: String?
)

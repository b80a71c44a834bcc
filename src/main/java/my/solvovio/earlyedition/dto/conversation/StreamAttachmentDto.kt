/*
 * Holds a file type, file name and url as nullable strings, each bound to a JSON key of the same
 * name.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamAttachmentDto(
        @JsonProperty("fileType") var fileType: String?,
        @JsonProperty("fileName") var fileName: String?,

        @JsonProperty("url")
        var url: String?
)

/*
 * Describes one ticket attachment from JSON: its file type, title, file name and URL, each a
 * nullable string.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are ignored, and unlike SupportStatus this class is not Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketAttachment(
        @JsonProperty("fileType")
        var fileType: String?,
        @JsonProperty("fileTitle")
        var fileTitle: String?,
        @JsonProperty("fileName")
        var fileName: String?,
        @JsonProperty("url")
        var url: String?
)

/*
 * Holds one extra entry that Jackson reads from JSON: a link, a type, a background colour, and an
 * optional label with its colour.
 */
package my.solvovio.earlyedition.fcm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON fields this class does not declare are skipped instead of making the read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ExtraDto(
    @JsonProperty("url")
    var url: String?,
    @JsonProperty("type")
    var type: String?,
    @JsonProperty("bgColor")
    var bgColor: String,
    @JsonProperty("label")
    var label: String?,
    @JsonProperty("labelColor")
    var labelColor: String?
)

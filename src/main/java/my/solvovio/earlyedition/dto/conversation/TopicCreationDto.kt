/*
 * Bundles three nullable strings bound to JSON keys: a sticker owner username, a vehicle plate
 * number and a message.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unrecognised keys in the payload are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TopicCreationDto (
        @JsonProperty("stickerOwnerUsername")
        var stickerOwnerUsername: String?,

        @JsonProperty("vehiclePlateNo")
        var vehiclePlateNo: String?,

        @JsonProperty("message")
        var message: String?
)

/*
 * Six nullable string properties, each bound by @JsonProperty to a JSON key of the same name, so
 * any of them may come through as null.
 */
package my.solvovio.earlyedition.dto.conversation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys with no matching property are ignored instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StickerOwnerDto(
        @JsonProperty("stickerOwnerName") var stickerOwnerName: String?,
        @JsonProperty("stickerOwnerPicUrl") var stickerOwnerPicUrl: String?,
        @JsonProperty("stickerOwnerUsername") var stickerOwnerUsername: String?,
        @JsonProperty("stickerSerialNum") var stickerSerialNum: String?,
        @JsonProperty("vehiclePlateNo") var vehiclePlateNo: String?,
        @JsonProperty("vehicleType") var vehicleType: String?
)

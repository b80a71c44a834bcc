/*
 * Maps a JSON object with a title and three hotline title and phone-number pairs onto a data
 * class.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and any missing key leaves its
 * field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveHotline(
        @JsonProperty("title") var title: String?,
        @JsonProperty("hotline1Title") var hotline1Title: String?,
        @JsonProperty("hotline1PhoneNo") var hotline1PhoneNo: String?,
        @JsonProperty("hotline2Title") var hotline2Title: String?,
        @JsonProperty("hotline2PhoneNo") var hotline2PhoneNo: String?,
        @JsonProperty("hotline3Title") var hotline3Title: String?,
        @JsonProperty("hotline3PhoneNo") var hotline3PhoneNo: String?
)

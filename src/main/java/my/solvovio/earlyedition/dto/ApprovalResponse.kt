/*
 * Jackson-mapped response carrying fid, code, message and a success flag that defaults to false;
 * unknown fields are ignored.
 */
package my.solvovio.earlyedition.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ApprovalResponse(

    @JsonProperty("fid")
    var fid: String?,

    @JsonProperty("code")
    var code: String?,

    @JsonProperty("success")
    var success: Boolean = false,

    @JsonProperty("message")
    var message: String?
)

/*
 * Holds one page of a paged JSON response: the items of type T in content, plus the paging counts
 * and the first, last and empty flags read alongside them.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored instead of failing the read; every field is nullable with no
 * default, so each absent key gives null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CarryForwardWrapper<T>(
    @JsonProperty("content")
    var content: List<T>?,

    @JsonProperty("totalPages")
    var totalPages: Int?,

    @JsonProperty("last")
    var last: Boolean?,

    @JsonProperty("totalElements")
    var totalElements: Int?,

    @JsonProperty("first")
    var first: Boolean?,

    @JsonProperty("numberOfElements")
    var numberOfElements: Int?,

    @JsonProperty("size")
    var size: Int?,

    @JsonProperty("number")
    var number: Int?,

    @JsonProperty("empty")
    var empty: Boolean?
)

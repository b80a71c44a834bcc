/*
 * Mirrors a paged JSON result: a content list of T alongside page counters and first, last and
 * empty flags, all nullable.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because T is erased at runtime, callers must pass the full generic type, such as a
 * TypeReference, or content elements arrive as maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LeaveContentWrapper<T>(

    @JsonProperty("content") var content: List<T>?,

    @JsonProperty("totalPages") var totalPages: Int?,

    @JsonProperty("last") var last: Boolean?,

    @JsonProperty("totalElements") var totalElements: Int?,

    @JsonProperty("first") var first: Boolean?,

    @JsonProperty("numberOfElements") var numberOfElements: Int?,

    @JsonProperty("size") var size: Int?,

    @JsonProperty("number") var number: Int?,

    @JsonProperty("empty") var empty: Boolean?

)

/*
 * Maps one helpdesk agent record to and from JSON, with each field bound by its JsonProperty name,
 * and is Serializable so Java serialization can write it.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.sql.Timestamp

/**
 * Extra JSON keys are ignored instead of failing the read, and because every field is nullable a
 * missing key leaves null; memberList is typed Any?, so it holds whatever untyped value Jackson
 * builds.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
data class SupportAgent(
        @JsonProperty("version")
        var version: Int?,

        @JsonProperty("dateCreated")
        var dateCreated: Timestamp?,

        @JsonProperty("dateUpdated")
        var dateUpdated: Timestamp?,

        @JsonProperty("createdBy")
        var createdBy: String?,

        @JsonProperty("updatedBy")
        var updatedBy: String?,

        @JsonProperty("activeFlag")
        var activeFlag: Int?,

        @JsonProperty("id")
        var id: Int?,

        @JsonProperty("name")
        var name: String?,

        @JsonProperty("type")
        var type: String?,

        @JsonProperty("active")
        var active: Boolean?,

        @JsonProperty("expertiseTag")
        var expertiseTag: String?,

        @JsonProperty("memberList")
        var memberList: Any?
) : Serializable

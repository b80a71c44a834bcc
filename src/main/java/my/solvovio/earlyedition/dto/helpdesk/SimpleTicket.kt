/*
 * Holds one help desk ticket as Jackson maps it to and from JSON, binding each constructor
 * parameter to the JSON key named in its @JsonProperty. Every property is a nullable var, so a
 * ticket may carry null for any field and can be changed after it is built. As a data class, its
 * equality, hash code and copy cover all of these properties.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.sql.Timestamp

/**
 * With ignoreUnknown set, JSON keys that match no property are skipped instead of failing the
 * read. Java serialization of a ticket also needs the nested operator, status and agent objects to
 * be serializable when they are not null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SimpleTicket(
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
    @JsonProperty("ownerEmail")
    var ownerEmail: String?,
    @JsonProperty("title")
    var title: String?,
    @JsonProperty("ticketNumber")
    var ticketNumber: String?,
    @JsonProperty("message")
    var message: String?,
    @JsonProperty("category")
    var category: String?,
    @JsonProperty("operatorCode")
    var operatorCode: String?,
    @JsonProperty("operator")
    var operator: SupportOperator?,
    @JsonProperty("status")
    var status: SupportStatus?,
    @JsonProperty("dueDate")
    var dueDate: Timestamp?,
    @JsonProperty("openDate")
    var openDate: Timestamp?,
    @JsonProperty("closeDate")
    var closeDate: Timestamp?,
    @JsonProperty("reopenDate")
    var reopenDate: Timestamp?,
    @JsonProperty("lastResponseDate")
    var lastResponseDate: Timestamp?,
    @JsonProperty("lastMessageDate")
    var lastMessageDate: Timestamp?,
    @JsonProperty("isAnswered")
    var isAnswered: String?,
    @JsonProperty("currentAgent")
    var currentAgent: SupportAgent?,
    @JsonProperty("enteredFor")
    var enteredFor: String?,
    @JsonProperty("locationCode")
    var locationCode: String?,
    @JsonProperty("level")
    var level: String?,
    @JsonProperty("remark")
    var remark: String?,
    @JsonProperty("latitude")
    var latitude: Double?,
    @JsonProperty("longitude")
    var longitude: Double?
):Serializable

/*
 * Describes one support ticket: its title, category and number, the reporter's email, the open
 * date, the description, the location with coordinates, and one attachment's name, path and type.
 */
package my.solvovio.earlyedition.dto.helpdesk

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.Date

/**
 * Unknown JSON fields are ignored, and the remaining fields bind by property name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SupportTicket(
        var title: String?,
        var category: String?,
        var ticketNumber: String?,
        var userEmail: String?,
        var openDate: Date?,
        var description: String?,
        var location: String?,
        var attachmentName: String?,
        var attachmentPath: String?,
        var attachmentType: String?,
        var operatorTypeCode: String?,
        var latitude: Double?,
        var longitude: Double?
)

/*
 * Attachment details that Message embeds, so its fields become columns of the message table.
 */
package my.solvovio.earlyedition.model

import java.io.Serializable

data class Attachment(
    val attachmentId: Long = 0,
    var fileType: String?,
    var fileTitle: String?,
    var url: String?
) : Serializable

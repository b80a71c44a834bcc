package my.solvovio.earlyedition.model

import java.io.Serializable

/**
 * id and messageStatus default to 0; every other field is nullable.
 */
data class Message(
    val id: Long = 0,
    var serverId: Long?,
    var message: String?,
    var messageStatus: Int = 0,
    val attachmentFile: Attachment?,
    var authorAlias: String?,
    var author: String?,
    var sentTime: Long?,
    var type: String?,
    var senderType: Int?,
    var topicCode: String?
) : Serializable

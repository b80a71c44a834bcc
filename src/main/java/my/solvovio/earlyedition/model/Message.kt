package my.solvovio.earlyedition.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * id and messageStatus default to 0; every other field is nullable. A server message is stored
 * once (serverId is unique; drafts have none).
 */
@Entity(tableName = "message", indices = [Index(value = ["serverId"], unique = true)])
data class Message(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    var serverId: Long?,
    var message: String?,
    @ColumnInfo(name = "status")
    var messageStatus: Int = 0,
    @Embedded
    val attachmentFile: Attachment?,
    var authorAlias: String?,
    var author: String?,
    @ColumnInfo(name = "conversation_date")
    var sentTime: Long?,
    var type: String?,
    var senderType: Int?,
    @ColumnInfo(name = "topic")
    var topicCode: String?
) : Serializable

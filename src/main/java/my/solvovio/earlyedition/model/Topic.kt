package my.solvovio.earlyedition.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "topic")
data class Topic (@PrimaryKey(autoGenerate = true) val id: Long = 0, @ColumnInfo(name = "topic") val topicCode: String?, val label: String?, @Embedded val me: Me?){
    /** When the topic last changed; the newest row of a topic code is the one read. */
    @ColumnInfo(name = "last_message_update")
    var lastMessageUpdate: Long? = null

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore messages.
     */
    @Ignore
    var messages: List<Message>? = null
}

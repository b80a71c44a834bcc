package my.solvovio.earlyedition.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import my.solvovio.earlyedition.model.Message

@Dao
interface MessageDao {

    @Insert
    fun insertMessage(message: Message): Long

    /** A message the stream brings again (after a reconnect) is already stored: it is skipped. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMessages(message: List<Message>)

    @Delete
    fun deleteMessage(message: Message)

    @Query("SELECT * FROM message WHERE topic = :topicCode ORDER BY conversation_date DESC")
    fun selectAllMessageByTopic(topicCode: String): PagingSource<Int, Message>

    /**
     * With no messages for the topic, MAX returns NULL, so observers may receive null despite the
     * Long type.
     */
    @Query("SELECT MAX(conversation_date) FROM message WHERE topic = :topicCode")
    fun getLastMessageDate(topicCode: String): LiveData<Long>

    @Query("UPDATE message SET status = :status WHERE id =:id")
    fun updateMessageStatus(id: Long, status: Int)

    @Query("DELETE FROM message WHERE id = :id")
    fun deleteMessageById(id: Long)

    @Query("SELECT COUNT(*) FROM message")
    fun getMessageCount(): Long

    /**
     * Marks every message still "sending" (any status but 0 and 1), across all topics, as not
     * delivered (0): called when no send is running, so none of them can still succeed.
     */
    @Query("UPDATE message SET status = 0 WHERE status NOT IN (0, 1)")
    fun updateAllSendingMessage()
}

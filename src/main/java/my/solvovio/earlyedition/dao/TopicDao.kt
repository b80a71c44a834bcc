/*
 * Room access to topics: insert or replace a topic, or observe one topic by its code.
 */
package my.solvovio.earlyedition.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import my.solvovio.earlyedition.model.Topic

@Dao
interface TopicDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(topic: Topic)

    /**
     * When several rows have the code, the one with the latest last_message_update wins.
     */
    @Query("SELECT * FROM topic WHERE topic = :topicCode ORDER BY last_message_update DESC LIMIT 1")
    fun getTopicByCode(topicCode: String): LiveData<Topic>
}

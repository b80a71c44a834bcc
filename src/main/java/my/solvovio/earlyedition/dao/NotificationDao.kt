/*
 * Room access to stored notifications, which are read as paged lists ordered newest first by
 * created_at, written with replace-on-conflict, marked read or deleted. Some operations appear
 * twice, as a suspend function and as a blocking one with the same SQL.
 */
package my.solvovio.earlyedition.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import my.solvovio.earlyedition.model.Notification

@Dao
interface NotificationDao{

    @Transaction
    @Query("SELECT * FROM notification ORDER BY created_at DESC")
    fun getNotificationList(): PagingSource<Int,Notification>

    /**
     * Every notification except those whose code equals type, still newest first.
     */
    @Transaction
    @Query("SELECT * FROM notification WHERE code != :type ORDER BY created_at DESC")
    fun getNotificationListV2(type:String): PagingSource<Int,Notification>

    /**
     * Only rows with is_already_read = 0, so setNotificationAlreadyRead and setAllToRead move rows
     * out of this list.
     */
    @Transaction
    @Query("SELECT * FROM notification WHERE is_already_read = 0 ORDER BY created_at DESC")
    fun getNotificationListUnreadOnly(): PagingSource<Int,Notification>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNotifications(list: List<Notification>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addNotificationsNonSuspend(list: List<Notification>)

    @Query("DELETE FROM notification")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM notification")
    suspend fun getNotificationsCount(): Int

    /**
     * contentId is matched against the code column, so every row sharing that code is marked read.
     */
    @Query("UPDATE notification SET is_already_read = 1 WHERE code =:contentId")
    suspend fun setNotificationAlreadyRead(contentId: String)

    @Query("DELETE FROM notification WHERE code =:contentId")
    suspend fun deleteNotificationByCode(contentId: String)

    @Query("DELETE FROM notification WHERE code =:contentId")
    fun deleteNotificationByCodeNonSuspend(contentId: String)

    /**
     * Deletes the 500 oldest rows by created_at, or every row when there are fewer, whatever the
     * current count.
     */
    @Query("DELETE FROM notification WHERE id IN(SELECT id FROM notification ORDER BY created_at ASC LIMIT 500 )")
    suspend fun deleteOnLimit()

    @Query("DELETE FROM notification WHERE id =:id")
    suspend fun deleteNotificationById(id: String)

    @Query("UPDATE notification SET is_already_read = 1")
    suspend fun setAllToRead()

    /**
     * When several rows share the code, LIMIT 1 picks one with no ordering.
     */
    @Query("SELECT * FROM notification WHERE code =:contentId LIMIT 1")
    suspend fun getNotification(contentId:String):Notification
}

package my.solvovio.earlyedition.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Model that represents the notification details
 *
 * @property code               Unique notification ID.
 * @property type               Type of notification.
 * @property title              Notification title.
 * @property message            Notification message content.
 * @property postedBy           Poster of the notification.
 * @property senderUsername     Sender of the notification.
 * @property needSilentNotify   Notification mode flag.
 * @property callbackUrl        URL to be redirected from the notification.
 * @property templateType       Notification template design.
 * @property contentId          Content ID.
 * @property dateCreated        Timestamp of the moment the content was created.
 * @property timeZone           The timezone of dateCreated.
 * @property recipientUsername  Recipient of the notification.
 * @property notificationStatus Status of the notification.
 * @property favoriteStatus     Favorite status of the notification.
 * @property readStatus         Read status of the notification.
 * @property localReadStatus    Read status of the notification, for user to mark as read (locally).
 * @property internalDateCreated    Timestamp of the moment the notification was created locally.
 * @property internalDateUpdated    Timestamp of the moment the notification was updated locally.
 * @property avatarUrl          Avatar's image URL from the sender.
 * @property extras             Extra data of the notification.
 */

@Entity(tableName = "notification")
data class Notification(
    @PrimaryKey @ColumnInfo(name = "id")
    val code: String,
    val type: String?,
    val title: String?,
    val message: String?,
    val postedBy: String?,
    val senderUsername: String?,
    val needSilentNotify: Int = 0,
    val callbackUrl: String?,
    val templateType: String?,
    @ColumnInfo(name = "code")
    val contentId: String?,
    @ColumnInfo(name = "created_at")
    val dateCreated: Long?,
    val timeZone: String?,
    val recipientUsername: String?,
    val notificationStatus: String?,
    val favoriteStatus: Int = 0,
    val readStatus: Int = 0,
    @ColumnInfo(name = "is_already_read")
    val localReadStatus : Int = 0,
    val internalDateCreated: Long?,
    val internalDateUpdated: Long?,
    val avatarUrl: String?,
    val extras: String?
)

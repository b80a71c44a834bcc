/*
 * Names the notification table and its columns as constants used when building SQL for
 * notifications.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

object NotificationTable {
    val TABLE_NAME = "Notification"
    val COLUMN_CODE = "code"
    val COLUMN_TYPE = "type"
    val COLUMN_TITLE = "title"
    val COLUMN_MESSAGE = "message"
    val COLUMN_POSTED_BY = "postedBy"
    val COLUMN_SENDER_USERNAME = "senderUsername"
    val COLUMN_NEED_SILENT_NOTIFY = "needSilentNotify"
    val COLUMN_CALLBACK_URL = "callbackUrl"
    val COLUMN_TEMPLATE_TYPE = "templateType"
    val COLUMN_CONTENT_ID = "contentId"
    val COLUMN_DATE_PUBLISHED = "datePublished"
    val COLUMN_TIMEZONE = "timeZone"
    val COLUMN_RECIPIENT_USERNAME = "recipientUsername"
    val COLUMN_NOTIFICATION_STATUS = "notificationStatus"
    /**
     * These two are declared var, unlike the rest. Code can reassign them at run time, and any SQL
     * built afterwards from them uses the new name.
     */
    var COLUMN_FAVORITE_STATUS = "favoriteStatus"
    var COLUMN_READ_STATUS = "readStatus"
    val COLUMN_INTERNAL_DATE_CREATED = "internalDateCreated"
    val COLUMN_INTERNAL_DATE_UPDATED = "internalDateUpdated"

}

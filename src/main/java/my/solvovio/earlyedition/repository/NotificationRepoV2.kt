/*
 * Turns incoming notification DTOs into Notification rows through NotificationDao, and passes
 * reads, deletes and counts straight to the same DAO. Both add paths walk the list once.
 * DELETED_HIDDEN entries are deleted at once by contentId. Every other entry gets a local read
 * status and joins one batch that is written only after the loop. addNotifications serves
 * coroutine callers and returns a MyReturnResult, while addNotificationsWrapInSingle serves RxJava
 * callers and always emits a Boolean. The paged list depends on the read_stat_prefs value in
 * App.instance.readPrefs.
 */
package my.solvovio.earlyedition.repository

import androidx.paging.PagingSource
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.Single
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dao.NotificationDao
import my.solvovio.earlyedition.fcm.NotificationDto
import my.solvovio.earlyedition.model.Notification
import my.solvovio.earlyedition.util.AppConstant
import my.solvovio.earlyedition.util.MyReturnResult
import javax.inject.Inject

/**
 * Holds no state beyond the injected DAO, so every call reads or writes the DAO directly.
 */
class NotificationRepoV2 @Inject constructor(private val notificationDao: NotificationDao) {

    suspend fun getNotification(contentId: String): Notification {
        return notificationDao.getNotification(contentId)
    }

    suspend fun deleteAll() {
        notificationDao.deleteAll()
    }

    /**
     * A missing key reads as 0, so the full list is the default; only the value 1 switches
     * getNotificationList to unread-only.
     */
    fun getReadStatPrefs(): Int {
        return App.instance.readPrefs.getInt("read_stat_prefs", 0)
    }

    /**
     * The preference is read once per call, so a PagingSource obtained before the setting changes
     * keeps its query until a new source is requested; any value other than 1 takes the second
     * query with the type string 2fa as its argument.
     */
    fun getNotificationList(): PagingSource<Int, Notification> {
        return if (getReadStatPrefs() == 1) {
            notificationDao.getNotificationListUnreadOnly()
        } else {
            notificationDao.getNotificationListV2("2fa")
        }
    }

    /**
     * A null list fails on the !! inside the try and returns an error result carrying false, as
     * does any exception from building rows or from the batch insert; deletions done before the
     * failure stay done. An empty list still calls the DAO with no rows.
     */
    suspend fun addNotifications(list: List<NotificationDto>?): MyReturnResult<Boolean> {
        val simpleDateFormat = AppConstant.DATE_SIMPLE_FORMATTER
        val notifications = ArrayList<Notification>()

        try {
            for (dto in list!!) {
                // A new ObjectMapper serializes extras to a JSON string for each item; null extras
                // stay null.
                val extraString =
                    dto.extras?.let { ObjectMapper().writeValueAsString(it) }

                // This match is case-sensitive, unlike the updated and new checks below, and
                // matching entries are removed rather than stored.
                if (dto.notificationStatus != null && dto.notificationStatus == "DELETED_HIDDEN") {
                    // A failed delete is only logged, and the loop goes on with the next item.
                    try {
                        deleteNotificationByCode(dto.contentId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // String?.equals with ignoreCase gives false for a null status, so items with
                    // any other status keep whatever localReadStatus the DTO already carried.
                    if (dto.notificationStatus.equals("updated", ignoreCase = true) ||
                        dto.notificationStatus.equals("new", ignoreCase = true)
                    ) {
                        // apply this for notification type 2FA only
                        if (dto.type != null && "2fa".equals(dto.type, ignoreCase = true)) {
                            // Only 2FA items copy the server read flag into the local one.
                            dto.localReadStatus = if (dto.readStatus) 1 else 0
                        } else {
                            // default read state (for notification type not 2FA) is always 0
                            dto.localReadStatus = 0
                        }
                    }

                    // special case for templateType = chat
                    if (dto.templateType != null && dto.templateType.equals(
                            "chat",
                            ignoreCase = true
                        )
                    ) {
                        // This runs after the 2FA step, so for chat items it sets the final value:
                        // a chat item of type 2fa with status new, readStatus false and
                        // needSilentNotify true is first set to 0 and then ends as 1.
                        if (dto.notificationStatus.equals(
                                "updated",
                                ignoreCase = true
                            ) || dto.notificationStatus.equals("new", ignoreCase = true)
                        ) {
                            if (dto.needSilentNotify) {
                                // silent chat notifications are stored as already read
                                dto.localReadStatus = 1
                            } else {
                                dto.localReadStatus = 0
                            }
                        }
                    }

                    // Booleans become 0 or 1 and dates become epoch millis; the two internal dates
                    // may be null, while datePublished is read directly.
                    val notification = Notification(
                        dto.code,
                        dto.type,
                        dto.title,
                        dto.message,
                        dto.postedBy,
                        dto.senderUsername,
                        if (dto.needSilentNotify) 1 else 0,
                        dto.callbackUrl,
                        dto.templateType,
                        dto.contentId,
                        dto.datePublished.millis,
                        dto.timeZone,
                        dto.recipientUsername,
                        dto.notificationStatus,
                        if (dto.favoriteStatus) 1 else 0,
                        if (dto.readStatus) 1 else 0,
                        dto.localReadStatus,
                        dto.internalDateCreated?.time,
                        dto.internalDateUpdated?.time,
                        dto.avatarUrl,
                        extraString
                    )

                    notifications.add(notification)
                }
            }

            // All rows go in one DAO call after the loop, so an exception anywhere in the loop
            // leaves none of them written.
            notificationDao.addNotifications(notifications)

        } catch (e: Exception) {
            e.printStackTrace()
            // A null message becomes the text null through toString.
            return MyReturnResult.error(e.message.toString(), false)
        }

        return MyReturnResult.success(true)
    }

    /**
     * Maps items the same way as addNotifications, except that updated and new items always get
     * localReadStatus 0 before the chat rule, whatever their type. Failures never reach onError:
     * the Single emits false, so subscribers must check the value.
     */
    fun addNotificationsWrapInSingle(list: List<NotificationDto>): Single<Boolean> {
        return Single.create { emitter ->
            val simpleDateFormat = AppConstant.DATE_SIMPLE_FORMATTER
            val notifications = ArrayList<Notification>()

            try {
                for (dto in list) {


                    // The delete runs synchronously inside the create block, on the thread that
                    // subscribes.
                    if (dto.notificationStatus != null && dto.notificationStatus == "DELETED_HIDDEN") {
                        try {
                            deleteNotificationByCodeNonSuspend(dto.contentId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        if (dto.notificationStatus.equals("updated", ignoreCase = true) ||
                            dto.notificationStatus.equals("new", ignoreCase = true)
                        ) {
                            dto.localReadStatus = 0
                        }

                        // special case for templateType = chat
                        if (dto.templateType != null && dto.templateType.equals(
                                "chat",
                                ignoreCase = true
                            )
                        ) {
                            if (dto.notificationStatus.equals(
                                    "updated",
                                    ignoreCase = true
                                ) || dto.notificationStatus.equals("new", ignoreCase = true)
                            ) {
                                if (dto.needSilentNotify) {
                                    // silent chat notifications are stored as already read
                                    dto.localReadStatus = 1
                                } else {
                                    dto.localReadStatus = 0
                                }
                            }
                        }

                        val notification = Notification(
                            dto.code,
                            dto.type,
                            dto.title,
                            dto.message,
                            dto.postedBy,
                            dto.senderUsername,
                            if (dto.needSilentNotify) 1 else 0,
                            dto.callbackUrl,
                            dto.templateType,
                            dto.contentId,
                            dto.datePublished.millis,
                            dto.timeZone,
                            dto.recipientUsername,
                            dto.notificationStatus,
                            if (dto.favoriteStatus) 1 else 0,
                            if (dto.readStatus) 1 else 0,
                            dto.localReadStatus,
                            dto.internalDateCreated?.time,
                            dto.internalDateUpdated?.time,
                            dto.avatarUrl,
                            // stored as JSON, as addNotifications does: ApprovalFragment reads it so
                            dto.extras?.let { ObjectMapper().writeValueAsString(it) }
                        )

                        notifications.add(notification)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // return@create skips the insert below, so only one value is emitted.
                emitter.onSuccess(false)
                return@create
            }

            try {
                // Insert failures are caught separately so that they also emit false instead of
                // reaching onError.
                notificationDao.addNotificationsNonSuspend(notifications)
                emitter.onSuccess(true)
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onSuccess(false)
            }

        }
    }

    suspend fun setNotificationAlreadyRead(contentId: String) {
        return notificationDao.setNotificationAlreadyRead(contentId)
    }

    suspend fun setAllToRead() {
        return notificationDao.setAllToRead()
    }

    /**
     * Removes by contentId even though the name says code; addNotifications calls it for
     * DELETED_HIDDEN items.
     */
    suspend fun deleteNotificationByCode(contentId: String) {
        return notificationDao.deleteNotificationByCode(contentId)
    }

    /**
     * This blocking variant serves the Single path, which cannot call suspend functions.
     */
    fun deleteNotificationByCodeNonSuspend(contentId: String) {
        return notificationDao.deleteNotificationByCodeNonSuspend(contentId)
    }

    suspend fun deleteNotificationById(code: String) {
        return notificationDao.deleteNotificationById(code)
    }

    suspend fun getNotificationsCount(): Int {
        return notificationDao.getNotificationsCount()
    }

    suspend fun deleteOnLimit() {
        return notificationDao.deleteOnLimit()
    }
}

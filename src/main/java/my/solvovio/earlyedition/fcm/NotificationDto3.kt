/*
 * Holds one notification's data as a Jackson-mapped data class; every field is mutable, and all
 * but recipientUsername have defaults, so that field must be given when constructing it.
 */
package my.solvovio.earlyedition.fcm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Extra JSON properties are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationDto3(
        var id: Long? = null,
        var commandType: String? = null,
        var type: String? = null,
        var title: String? = null,
        var message: String? = null,
        var postedBy: String? = null,
        var senderUsername: String? = null,
        var needSilentNotify: Boolean = false,
        var callbackUrl: String? = null,
        var templateType: String? = null,
        var contentId: String? = null,
        var datePublished: String? = null,
        var recipientUsername: String,
        var notificationStatus: String = "NEW",
        var favoriteStatus: Boolean = false,
        var readStatus: Boolean = false,

        var internalDateCreated : String? = null,
        var internalDateUpdated : String? = null
)

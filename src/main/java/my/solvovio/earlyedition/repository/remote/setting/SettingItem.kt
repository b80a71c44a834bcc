package my.solvovio.earlyedition.repository.remote.setting

/** One notification type and whether the signed-in user is subscribed to it. */
data class SettingItem(
    var notificationTypeCode: String? = null,
    var notificationTypeName: String? = null,
    var subscribed: Boolean = false
)

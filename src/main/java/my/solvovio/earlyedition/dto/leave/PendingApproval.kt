/*
 * Holds one pending leave request with its dates, months and day count as text, plus a non-null
 * selection flag.
 */
package my.solvovio.earlyedition.dto.leave

data class PendingApproval(
    var id: Int?,
    var imgAvatarPath: String?,
    var totalDay: String?,
    var leaveType: String?,
    var username: String?,
    var reason: String?,
    var applicationTime: String?,
    var fromDate: String?,
    var fromMonth: String?,
    var tillDate: String?,
    var tillMonth: String?,
    var isChecked: Boolean
)

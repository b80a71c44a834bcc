/*
 * Keeps one shared leave form and a leave-type list in companion-object fields, so every caller
 * reads and edits the same instances.
 */
package my.solvovio.earlyedition.dto.leave

class LeaveFormSingleton {
    companion object {
        var listOfLeaveType: List<LeaveType>? = null
        /**
         * Every field starts null except the CC list, which is an empty mutable list that callers
         * can add to directly.
         */
        var leaveForm: LeaveForm = LeaveForm(null, ArrayList(), null, null, null, null, null, null, null)
    }

    class LeaveForm(var approverEmpId: String?,
                    var clerkEmplIdCCList: MutableList<SimpleStaff>?,
                    var leaveType: LeaveType?,
                    var issuer: PanelClinic?,
                    var medicalCertNo: String?,
                    var startDate: Long?,
                    var endDate: Long?,
                    var reason: String?,
                    var replacement: String?)
}

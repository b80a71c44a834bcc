/*
 * Fills the LeaveFormActivity's approver list by passing the received staff to
 * approverAdapter.addItems and then asking the adapter to redraw every row.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import my.solvovio.earlyedition.dto.leave.SimpleStaff

class ApproverListCallback(private val activity: LeaveFormActivity) : (List<SimpleStaff>) -> Unit
{

    override fun invoke(staffList : List<SimpleStaff>)
    {
        activity.approverAdapter.addItems(staffList)
        activity.approverAdapter.notifyDataSetChanged()
    }
}

/*
 * Fills the LeaveFormActivity's CC list by giving the received staff to ccAdapter.addItems and
 * then redrawing every row.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import my.solvovio.earlyedition.dto.leave.SimpleStaff

class CcListCallback(private val activity: LeaveFormActivity) : (List<SimpleStaff>) -> Unit
{

    override fun invoke(staffList: List<SimpleStaff>) {
        activity.ccAdapter.addItems(staffList)
        activity.ccAdapter.notifyDataSetChanged()
    }
}

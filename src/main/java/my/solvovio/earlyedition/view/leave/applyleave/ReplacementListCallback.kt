/*
 * Fills the LeaveFormActivity's replacement list by passing the received staff to
 * replacementAdapter.addItems, then redrawing every row.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import my.solvovio.earlyedition.dto.leave.SimpleStaff

class ReplacementListCallback(private val activity: LeaveFormActivity) : (List<SimpleStaff>) -> Unit
{

    override fun invoke(staffList: List<SimpleStaff>) {
        activity.replacementAdapter.addItems(staffList)
        activity.replacementAdapter.notifyDataSetChanged()
    }
}

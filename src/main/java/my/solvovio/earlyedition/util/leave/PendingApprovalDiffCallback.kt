/*
 * Lets DiffUtil compare two pending-approval lists: items match by id, unchanged ones by equals,
 * and a flipped checked flag yields a payload for a partial rebind.
 */
package my.solvovio.earlyedition.util.leave

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import my.solvovio.earlyedition.dto.leave.PendingApproval

class PendingApprovalDiffCallback(
        oldList: MutableList<PendingApproval>,
        newList: MutableList<PendingApproval>
) :
        DiffUtil.Callback() {

    var mOldList = oldList
    var mNewList = newList

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            mOldList[oldItemPosition].id == mNewList[newItemPosition].id

    override fun getOldListSize(): Int = mOldList.size

    override fun getNewListSize(): Int = mNewList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            mNewList[newItemPosition] == mOldList[oldItemPosition]

    /**
     * DiffUtil calls this only for id-matched items whose contents differ; if isChecked went from
     * false to true, it returns a Bundle with STATUS_CHANGE true, otherwise null, which asks for a
     * full rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val newVersion = mNewList[newItemPosition]
        val oldVersion = mOldList[oldItemPosition]
        val diffPayload = Bundle()
        if (newVersion.isChecked != oldVersion.isChecked)
            diffPayload.putBoolean("STATUS_CHANGE", newVersion.isChecked)
        return if (diffPayload.size() == 0) null else diffPayload
    }

}

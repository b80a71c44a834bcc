/*
 * Holds the list of leave applications awaiting approval as LiveData and offers fetch, approve and
 * reject calls that return RxJava Singles from LeaveRepo. The selection helpers flip isChecked on
 * the list's own items in place and then repost the same list instance, so observers see the
 * change through a fresh notification. Callers must set pendingApprovalList before using these
 * helpers, since each one dereferences its value.
 */
package my.solvovio.earlyedition.viewmodel.leave

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single

import my.solvovio.earlyedition.dto.leave.PendingApproval
import my.solvovio.earlyedition.dto.leave.PendingApprovalLeave
import my.solvovio.earlyedition.repository.remote.leave.LeaveRepo

class ApprovalListViewModel : ViewModel(){

    var pendingApprovalList : MutableLiveData<List<PendingApprovalLeave>> = MutableLiveData()
    var willRejectList = arrayListOf<PendingApprovalLeave>()
    val dummyList = arrayListOf<PendingApprovalLeave>()
    var oldList: ArrayList<PendingApproval> = arrayListOf<PendingApproval>()
    var currentAdapterPos = -1
    private val remoteRepo = LeaveRepo()

    fun getLeavesRequiresApproval() : Single<List<PendingApprovalLeave>> {
        return remoteRepo.fetchLeavesRequiresApproval(2000, 0)
    }

    fun approveLeaveApplication(leaveIds : ArrayList<Long>) : Single<Boolean> {
        return remoteRepo.approveLeave(leaveIds)
    }

    fun rejectLeaveApplication(leaveIds : ArrayList<Long>, remark : String) : Single<Boolean> {
        return remoteRepo.rejectLeave(leaveIds, remark)
    }

    /**
     * Toggles every entry whose id matches, so entries sharing an id flip together; adapterPos is
     * only recorded in currentAdapterPos.
     */
    fun editCurrentList(id: Long, adapterPos: Int) {
        val arrList = pendingApprovalList.value
        arrList?.forEach {
            if (it.id != null && it.id == id) it.isChecked = !it.isChecked
        }
        currentAdapterPos = adapterPos
        pendingApprovalList.postValue(arrList!!)
    }

    fun selectAllInList(selectFlag: Boolean) {
        val arrList = pendingApprovalList.value
        if (selectFlag) {
            arrList?.forEach {
                it.isChecked = true
            }
        } else {
            arrList?.forEach {
                it.isChecked = false
            }
        }
        pendingApprovalList.postValue(arrList!!)
    }

    /**
     * Removes each entry whose id appears in appIds. The value is cast to MutableList, so the
     * LiveData must hold a mutable list. Entries with a null id are kept, because no Long in
     * appIds equals null.
     */
    fun removeAppFromList(appIds: ArrayList<Long>) {
        val newList = pendingApprovalList.value as MutableList<PendingApprovalLeave>
        val iterator = newList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            appIds.forEach {
                if (item.id == it) {
                    iterator.remove()
                }
            }
        }
        pendingApprovalList.postValue(newList)
    }

    /**
     * Reposts only when the list has entries, so an empty list triggers no notification.
     */
    fun setAllBackToDefault() {
        val arrList = pendingApprovalList.value as MutableList<PendingApprovalLeave>
        if (arrList.isNotEmpty()) {
            arrList.forEach {
                it.isChecked = false
            }
            pendingApprovalList.postValue(arrList)
        }
    }
}

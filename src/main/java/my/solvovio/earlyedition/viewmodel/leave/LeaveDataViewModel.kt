/*
 * Holds the state shared by the leave screens as LiveData and forwards every network request to
 * one LeaveRepo. Each request returns the repo's Single without subscribing to it. onCleared
 * clears compositeDisposable, so any subscription added there ends with the ViewModel. The
 * approval list is edited in place: toggling, selecting or resetting flips isChecked on the
 * existing items and reposts the same list. The pending and upcoming leave lists are copied before
 * an item is removed, so their observers get a new list instance.
 */
package my.solvovio.earlyedition.viewmodel.leave

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.dto.leave.LeaveHotline
import my.solvovio.earlyedition.dto.leave.LeaveSummary
import my.solvovio.earlyedition.dto.leave.PendingApprovalLeave
import my.solvovio.earlyedition.repository.remote.leave.LeaveRepo

class LeaveDataViewModel : ViewModel() {

    private val remoteRepo: LeaveRepo = LeaveRepo()

    //use for dashboard data
    val leaveSummary: MutableLiveData<LeaveSummary> = MutableLiveData()
    val pendingApprovalCounter: MutableLiveData<Int> = MutableLiveData()
    val updateDashboardFlag: MutableLiveData<Int> = MutableLiveData()
    var compositeDisposable = CompositeDisposable()

    //use for leave list
    val pendingLeaves: MutableLiveData<List<Leave>> = MutableLiveData()
    val upcomingLeaves: MutableLiveData<List<Leave>> = MutableLiveData()
    val historyLeaves: MutableLiveData<List<Leave>> = MutableLiveData()
    val leaveToBeCancel: MutableLiveData<Leave> = MutableLiveData()
    val upcomingLeaveToBeCancel: MutableLiveData<Leave> = MutableLiveData()

    //use for leave action (approve / reject)
    var pendingApprovalList: MutableLiveData<List<PendingApprovalLeave>> = MutableLiveData()
    var willRejectList = ArrayList<PendingApprovalLeave>()
    /**
     * Holds -1 until editCurrentList stores the adapter position of the last toggled row.
     */
    var currentAdapterPos: Int = -1
    var selectedApproval: MutableLiveData<Bundle> = MutableLiveData()


    fun updateDashboardApprovalCounter(count: Int) {
        // Assigning value notifies observers at once and, by LiveData's rules, may only be done on
        // the main thread.
        pendingApprovalCounter.value = count
    }

    fun updateDashboardSummaryData(index: Int) {
        updateDashboardFlag.value = index
    }

    /**
     * @description fetch the leave summary data
     *
     */
    fun getLeaveSummary(): Single<LeaveSummary> {
        return remoteRepo.fetchLeaveSummary()
    }

    /**
     * @description fetch the hotline data
     *
     */
    fun getLeaveHotlineData(): Single<LeaveHotline> {
        return remoteRepo.fetchLeaveHotline()
    }

    /**
     * @description fetch the leave which requires approval
     *
     */
    fun getLeavesRequiresApproval(): Single<List<PendingApprovalLeave>> {
        return remoteRepo.fetchLeavesRequiresApproval(2000, 0)
    }

    /**
     * @description approve the leave applications
     *
     */
    fun approveLeaveApplication(leaveIds: ArrayList<Long>): Single<Boolean> {
        return remoteRepo.approveLeave(leaveIds)
    }


    /**
     * @description reject the leave applications
     *
     */
    fun rejectLeaveApplication(leaveIds: ArrayList<Long>, remark: String): Single<Boolean> {
        return remoteRepo.rejectLeave(leaveIds, remark)
    }


    /**
     * @description get leave list and show it in upcoming tab
     */
    fun getUpcomingLeaveList(): Single<List<Leave>> {
        return remoteRepo.fetchUpcomingLeaveList()
    }

    /**
     * @description get leave list and show it in pending tab
     */
    fun getPendingLeaveList(): Single<List<Leave>> {
        return remoteRepo.fetchPendingLeaveList()
    }

    /**
     * @description send request for user previous leave record
     */
    fun getHistoryLeaveList(size: Int, page: Int): Single<List<Leave>> {
        return remoteRepo.fetchHistoryLeaveList(size, page)
    }

    /**
     * @description send cancel request for user for leave
     */
    fun cancelLeave(leaveAppId: Int, remark: String): Single<Boolean> {
        return remoteRepo.cancelLeave(leaveAppId, remark)
    }


    /**
     * Toggles the checked state of the item with the given id
     */
    fun editCurrentList(id: Long, adapterPos: Int) {
        var tempList = pendingApprovalList.value
        // map is used only for its side effect: each item whose id equals id has isChecked flipped
        // in place. For example, with items 5 and 7, editCurrentList(7, 1) flips only item 7 and
        // records position 1.
        tempList?.map {
            if (it.id != null && it.id == id) {
                it.isChecked = !it.isChecked
            }
        }
        currentAdapterPos = adapterPos
        // A list must already be loaded, because of the non-null assertion. postValue later
        // delivers the same mutated instance on the main thread.
        pendingApprovalList.postValue(tempList!!)
    }

    fun selectAllInList(selectFlag: Boolean) {
        // Every item's isChecked is set to selectFlag in place, and the same list is reposted.
        var tempList = pendingApprovalList.value
        if (selectFlag) {
            tempList?.map {
                it.isChecked = true
            }
        } else {
            tempList?.map {
                it.isChecked = false
            }
        }
        pendingApprovalList.postValue(tempList!!)
    }


    fun removeAppFromList(appIds: ArrayList<Long>) {
        // The loaded list must also be a MutableList, because items are removed in place through
        // its iterator.
        var tempList = pendingApprovalList.value as MutableList<PendingApprovalLeave>
        val iterator = tempList.iterator()
        while (iterator.hasNext()) {
            val testItem = iterator.next()
            // Each item is checked against every id in appIds; ids [1,2,3] with appIds [2] leave
            // [1,3].
            for (a in appIds) {
                if (testItem.id == a) {
                    iterator.remove()
                }
            }
        }
        pendingApprovalList.postValue(tempList)
    }

    fun setAllBackToDefault() {
        val tempList = pendingApprovalList.value as MutableList<PendingApprovalLeave>
        // An empty list is not reposted, so observers get no update in that case.
        if (tempList.isNotEmpty()) {
            tempList.forEach { it.isChecked = false }
            pendingApprovalList.postValue(tempList)
        }

    }


    fun removeLeave(l: Leave) {
        val lList = ArrayList<Leave>()
        // Copies into a new list so the LiveData receives a different instance. If nothing is
        // loaded yet, an empty list is posted.
        pendingLeaves.value?.map {
            lList.add(it)
        }
        // remove drops only the first element equal to l under Leave's equals; if l is absent, the
        // copy is posted unchanged.
        lList.remove(l)
        pendingLeaves.postValue(lList!!)
    }

    fun removeUpcoming(l: Leave) {
        val uList = ArrayList<Leave>()
        // Same copy-then-remove as removeLeave, applied to upcomingLeaves.
        upcomingLeaves.value?.map {
            uList.add(it)
        }
        uList.remove(l)
        upcomingLeaves.postValue(uList!!)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }

}

package my.solvovio.earlyedition.viewmodel.leave

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single

import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.repository.remote.leave.LeaveRepo

class LeaveListViewModel : ViewModel() {

    private val remoteRepo: LeaveRepo = LeaveRepo()

    val pendingLeaves: MutableLiveData<List<Leave>> = MutableLiveData()
    val upcomingLeaves: MutableLiveData<List<Leave>> = MutableLiveData()
    val historyLeaves: MutableLiveData<List<Leave>> = MutableLiveData()
    val lList = ArrayList<Leave>()
    val uList = ArrayList<Leave>()

    val leaveToBeCancel: MutableLiveData<Leave> = MutableLiveData()
    val upcomingLeaveToBeCancel: MutableLiveData<Leave> = MutableLiveData()

    /**
     * Use for UI interactions
     */
    fun removeLeave(l: Leave) {
        // A fresh copy each call; observers get a new list instance, not the one already held.
        val lList = ArrayList<Leave>()
        pendingLeaves.value?.map {
            lList.add(it)
        }
        // Drops only the first element equal to l. If l is absent, an identical copy is still
        // posted.
        lList.remove(l)
        // postValue works from any thread. Delivery happens later on the main thread.
        pendingLeaves.postValue(lList!!)
    }

    fun removeUpcoming(l: Leave) {
        // Same copy-and-remove steps as removeLeave, for upcoming leaves.
        val uList = ArrayList<Leave>()
        upcomingLeaves.value?.map {
            uList.add(it)
        }
        uList.remove(l)
        upcomingLeaves.postValue(uList!!)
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
}

/*
 * Turns each leave-related remote call into an RxJava Single. Every method builds a service from
 * LeaveRemoteService with one shared Basic credential, then subscribes to the matching service
 * call inside Single.create. The emitter is handed to a dedicated response handler and error
 * handler pair, so how the returned Single finishes depends on those handlers. The inner
 * subscription is registered as the emitter's disposable, so disposing the outer Single also
 * disposes the network call. Credentials are copied from LeaveSingleton once, when the repository
 * is constructed.
 */
package my.solvovio.earlyedition.repository.remote.leave

import io.reactivex.Single
import my.solvovio.earlyedition.dto.leave.CarryForward
import my.solvovio.earlyedition.dto.leave.CarryForwardSummary
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.dto.leave.LeaveDayStatistic
import my.solvovio.earlyedition.dto.leave.LeaveFormApp
import my.solvovio.earlyedition.dto.leave.LeaveHotline
import my.solvovio.earlyedition.dto.leave.LeavePersonnel
import my.solvovio.earlyedition.dto.leave.LeaveSubordinate
import my.solvovio.earlyedition.dto.leave.LeaveSummary
import my.solvovio.earlyedition.dto.leave.LeaveType
import my.solvovio.earlyedition.dto.leave.PanelClinic
import my.solvovio.earlyedition.dto.leave.PendingApprovalLeave
import my.solvovio.earlyedition.dto.leave.SimpleStaff
import my.solvovio.earlyedition.dto.leave.StaffLeaveDetail
import my.solvovio.earlyedition.dto.leave.SubordinatesSummary
import my.solvovio.earlyedition.viewmodel.leave.LeaveSingleton
import okhttp3.Credentials

/**
 * Each instance keeps the credential it was built with, so a LeaveRepo created before
 * LeaveSingleton holds the right username and password sends stale credentials until a new
 * instance is made.
 */
class LeaveRepo {

    /**
     * Read once at construction; later changes in LeaveSingleton do not reach this val.
     */
    val username = LeaveSingleton.username
    val password = LeaveSingleton.password

    /**
     * OkHttp's Credentials.basic produces an HTTP Basic Authorization header value encoding
     * username:password, and every service below is created with it.
     */
    val basic = Credentials.basic(username, password)

    fun fetchLeaveSummary(): Single<LeaveSummary> {
        // The service is created as soon as the method is called, but Single.create is lazy: no
        // request runs until the returned Single is subscribed, and each new subscription issues
        // the request again with this same service instance.
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            // setDisposable links the emitter to the inner subscription, so disposing the outer
            // Single also disposes the inner one, and the handlers receive the emitter to complete
            // it.
            it.setDisposable(leaveService
                .getLeaveSummary()
                .subscribe(LeaveSummaryResponseHandler(it), LeaveSummaryErrorHandler(it)))
        }
    }

    fun fetchLeaveHotline(): Single<LeaveHotline> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.getLeaveHotline().subscribe(LeaveHotlineResponseHandler(it), LeaveHotlineErrorHandler(it)))
        }
    }

    fun fetchPendingLeaveList(): Single<List<Leave>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            // Always asks for page 0 with size 20, so at most the first twenty pending entries are
            // returned and callers cannot page further.
            it.setDisposable(leaveService.getPendingHistory(20, 0).subscribe(PendingLeaveListResponseHandler(it), PendingLeaveListErrorHandler(it)))
        }
    }

    fun fetchUpcomingLeaveList(): Single<List<Leave>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            // Same fixed first page of twenty as the pending list; there is no paging parameter
            // here.
            it.setDisposable(leaveService.getUpcomingHistory(20, 0).subscribe(UpcomingLeaveListResponseHandler(it), UpcomingLeaveListErrorHandler(it)))
        }
    }

    /**
     * Unlike the pending and upcoming lists, paging is left to the caller, and size and page are
     * forwarded unchanged.
     */
    fun fetchHistoryLeaveList(size: Int, page: Int): Single<List<Leave>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.getLeaveHistory(size, page).subscribe(FetchHistoryLeaveListResponseHandler(it), FetchHistoryLeaveListErrorHandler(it)))
        }
    }

    fun fetchCarryForwardSummary(): Single<CarryForwardSummary> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.getCarryForwardSummary().subscribe(FetchCarryForwardSummaryResponseHandler(it), FetchCarryForwardSummaryErrorHandler(it)))
        }
    }

    fun fetchCarryForwardList(): Single<List<CarryForward>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.getCarryForwardList().subscribe(FetchCarryForwardListResponseHandler(it), FetchCarryForwardListErrorHandler(it)))
        }
    }

    /**
     * The search string s is forwarded as-is, and the same pattern is used by the approver and cc
     * lookups below, each with its own handler pair.
     */
    fun queryLeaveReplacement(s: String): Single<List<SimpleStaff>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.queryLeaveReplacement(s).subscribe(LeaveReplacementResponseHandler(it), LeaveReplacementErrorHandler(it)))
        }
    }

    fun queryLeaveApprover(s: String): Single<List<SimpleStaff>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.queryApprover(s).subscribe(LeaveApproverResponseHandler(it), LeaveApproverErrorHandler(it)))
        }
    }

    fun queryLeaveCc(s: String): Single<List<SimpleStaff>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.queryCc(s).subscribe(LeaveCcResponseHandler(it), LeaveCcErrorHandler(it)))
        }
    }

    fun queryLeaveTypes(): Single<List<LeaveType>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            // The argument "code,asc" is fixed, so every caller gets the same request and cannot
            // choose another value.
            it.setDisposable(leaveService.queryLeaveTypes("code,asc").subscribe(LeaveTypesResponseHandler(it), LeaveTypesErrorHandler(it)))
        }
    }

    fun queryClinics(): Single<List<PanelClinic>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.queryClinics().subscribe(ClinicsResponseHandler(it), ClinicsErrorHandler(it)))
        }
    }

    /**
     * Note the argument order: this method takes startDate, endDate, leaveTypeCode, but the
     * service call below expects leaveTypeCode first, then startDate and endDate.
     */
    fun queryLeaveDuration(startDate: Long, endDate: Long, leaveTypeCode: String): Single<Int> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.queryLeaveDuration(leaveTypeCode, startDate, endDate)
                .subscribe(LeaveDurationResponseHandler(it), LeaveDurationErrorHandler(it)))
        }
    }

    /**
     * The Boolean outcome comes from the handler pair; the form object is sent unchanged.
     */
    fun applyLeave(leaveForm: LeaveFormApp): Single<Boolean> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.applyLeave(leaveForm).subscribe(ApplyLeaveResponseHandler(it), ApplyLeaveErrorHandler(it)))
        }
    }

    /**
     * size and page are passed straight to getRequireApproval, so paging is up to the caller.
     */
    fun fetchLeavesRequiresApproval(size: Int, page: Int): Single<List<PendingApprovalLeave>> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            val result = ArrayList<PendingApprovalLeave>()
            // The handler pair receives the emitter and decides what list is emitted.
            it.setDisposable(leaveService.getRequireApproval(size, page).subscribe(PendingApprovalResponseHandler(it), PendingApprovalErrorHandler(it)))
        }
    }

    /**
     * Every id in leaveIds goes in a single request, so approving several leaves takes one round
     * trip.
     */
    fun approveLeave(leaveIds: ArrayList<Long>): Single<Boolean> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.approveLeave(leaveIds).subscribe(ApproveLeaveResponseHandler(it), ApproveLeaveErrorHandler(it)))
        }
    }

    /**
     * The one remark applies to every id in the list being rejected.
     */
    fun rejectLeave(leaveIds: ArrayList<Long>, remark: String): Single<Boolean> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.rejectLeave(leaveIds, remark).subscribe(RejectLeaveResponseHandler(it), RejectLeaveErrorHandler(it)))
        }
    }

    fun fetchDefaultPersonnel(): Single<LeavePersonnel> {
        val leaveService = LeaveRemoteService.create(basic!!)

        return Single.create {
            it.setDisposable(leaveService.queryLeavePersonnel().subscribe(FetchDefaultPersonnelResponseHandler(it), FetchDefaultPersonnelErrorHandler(it)))
        }
    }

    fun querySubSummary(): Single<SubordinatesSummary> {
        val leaveService = LeaveRemoteService.create(basic!!)
        return Single.create {
            it.setDisposable(leaveService.querySubsSummary().subscribe(SubSummaryResponseHandler(it), SubSummaryErrorHandler(it)))
        }
    }

    fun getSubordinateList(): Single<List<LeaveSubordinate>> {
        val leaveService = LeaveRemoteService.create(basic!!)
        return Single.create {
            // Requests page 0 with size 1000, so at most 1000 subordinates are loaded and any
            // beyond that are not fetched.
            it.setDisposable(leaveService.getAllSubordinates(1000, 0).subscribe(SubordinateListResponseHandler(it), SubordinateListErrorHandler(it)))
        }
    }

    /**
     * staffNo selects whose leave details are loaded; it is forwarded unchanged to
     * getSubordinateDetail.
     */
    fun getSubordinateLeaveDetails(staffNo: String): Single<List<StaffLeaveDetail>> {
        val leaveService = LeaveRemoteService.create(basic!!)
        return Single.create {
            it.setDisposable(leaveService.getSubordinateDetail(staffNo)
                .subscribe(SubordinateLeaveDetailsResponseHandler(it), SubordinateLeaveDetailsErrorHandler(it)))
        }
    }

    /**
     * Returns the day statistic for the staff member given by staffNo rather than for the
     * logged-in user.
     */
    fun getLeaveDayStatistic(staffNo: String): Single<LeaveDayStatistic> {
        val leaveService = LeaveRemoteService.create(basic!!)
        return Single.create {
            it.setDisposable(leaveService.queryDayStatistic(staffNo).subscribe(LeaveDayStatisticResponseHandler(it), LeaveDayStatisticErrorHandler(it)))
        }
    }

    /**
     * Emits the same LeaveSummary type as fetchLeaveSummary, but for the staff member given by
     * staffNo.
     */
    fun getSubordinateSummary(staffNo: String): Single<LeaveSummary> {
        val leaveService = LeaveRemoteService.create(basic!!)
        return Single.create {
            it.setDisposable(leaveService.getSubordinateLeaveSummary(staffNo)
                .subscribe(SubordinateSummaryResponseHandler(it), SubordinateSummaryErrorHandler(it)))
        }
    }

    /**
     * leaveAppId is an Int here, while approveLeave and rejectLeave take Long ids, so callers
     * holding Long ids must convert before calling.
     */
    fun cancelLeave(leaveAppId: Int, remark: String): Single<Boolean> {
        val leaveService = LeaveRemoteService.create(basic!!)
        return Single.create {
            it.setDisposable(leaveService.cancelLeave(leaveAppId, remark).subscribe(CancelLeaveResponseHandler(it), CancelLeaveErrorHandler(it)))
        }
    }
}

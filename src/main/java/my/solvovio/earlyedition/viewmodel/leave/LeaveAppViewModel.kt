/*
 * Holds the state behind the leave screens. It passes leave, staff, clinic and subordinate queries
 * to a single LeaveRepo and keeps selections, results and search matches in LiveData for the UI to
 * observe. Loading a subordinate's details runs a statistic request and a summary request, posts
 * each payload to its LiveData, and turns each failure into a prefixed text result instead of an
 * error. Staff search filters the built-in name list filled by addDummySearchStaffList. Clinic
 * search filters clinicList, so clinicList must be set before filterClinicSearch can find
 * anything.
 */
package my.solvovio.earlyedition.viewmodel.leave

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.dto.leave.LeaveDayStatistic
import my.solvovio.earlyedition.dto.leave.LeaveFormApp
import my.solvovio.earlyedition.dto.leave.LeavePersonnel
import my.solvovio.earlyedition.dto.leave.LeaveSubordinate
import my.solvovio.earlyedition.dto.leave.LeaveSummary
import my.solvovio.earlyedition.dto.leave.LeaveType
import my.solvovio.earlyedition.dto.leave.PanelClinic
import my.solvovio.earlyedition.dto.leave.SimpleStaff
import my.solvovio.earlyedition.dto.leave.StaffLeaveDetail
import my.solvovio.earlyedition.dto.leave.Subordinate
import my.solvovio.earlyedition.dto.leave.SubordinatesSummary
import my.solvovio.earlyedition.repository.remote.leave.LeaveRepo

class LeaveAppViewModel : ViewModel() {

    private val remoteRepo = LeaveRepo()
    var dummyList: ArrayList<Subordinate> = arrayListOf()

    var dummyStaffList: ArrayList<String> = arrayListOf(); var dummyLeaveTypeList: ArrayList<String> = arrayListOf()
    var dummyClinicList: ArrayList<String> = arrayListOf()

    var subordinateList = MutableLiveData<List<LeaveSubordinate>>()

    /**
     * The staff search fills and reposts this same list object on every call, so matches from
     * earlier calls are not kept.
     */
    var searchFilterList: MutableList<String> = mutableListOf()
    var clinicSearchFilterList: MutableList<PanelClinic> = mutableListOf()

    var observedFilterList: MutableLiveData<List<String>> = MutableLiveData<List<String>>()
    var observedClinicFilterList: MutableLiveData<List<String>> = MutableLiveData<List<String>>()

    var clinicList = MutableLiveData<List<PanelClinic>>()

    val approverName: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val replacementName: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val ccToName: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    var leaveType = MutableLiveData<String>()

    var panelClinic = MutableLiveData<PanelClinic>()

    var leaveDuration= MutableLiveData<Int>()

    var filteredClinicList = MutableLiveData<List<PanelClinic>>()

    val selectedLeaveType = MutableLiveData<LeaveType>()

    val subordinateLeaveListDetail = MutableLiveData<List<StaffLeaveDetail>>()
    val subordinateImageUrl = MutableLiveData<String>()
    val subordinateLeaveDayStatistic = MutableLiveData<LeaveDayStatistic>()

    /**
     * Filled by getOtherSubordinateDetails with the prefixed failure text from the statistic
     * request, for example "statistic : timeout".
     */
    val statisticError = MutableLiveData<String>()

    val subordinateLeaveSummary = MutableLiveData<LeaveSummary>()

    /**
     * The one-line query methods from here down to getSubordinateDetail return the repository's
     * Single without setting schedulers, so the caller picks the threads and subscribes.
     */
    fun queryApproverName(s: String): Single<List<SimpleStaff>> = remoteRepo.queryLeaveApprover(s)

    fun getDefaultPersonnel(): Single<LeavePersonnel> = remoteRepo.fetchDefaultPersonnel()

    fun queryReplacementName(s: String): Single<List<SimpleStaff>> = remoteRepo.queryLeaveReplacement(s)

    fun queryCcName(s: String): Single<List<SimpleStaff>> = remoteRepo.queryLeaveCc(s)

    fun queryClinics(): Single<List<PanelClinic>> = remoteRepo.queryClinics()

    /**
     * Uses setValue rather than postValue, so it has to be called on the main thread.
     */
    fun setLeaveType(leaveType: LeaveType) { selectedLeaveType.value = leaveType }

    fun getLeaveType(): Single<List<LeaveType>> = remoteRepo.queryLeaveTypes()

    fun countLeaveDuration(
        startDate: Long,
        endDate: Long,
        leaveTypeCode: String
    ): Single<Int> = remoteRepo.queryLeaveDuration(startDate, endDate, leaveTypeCode)

    fun applyLeave(leaveForm: LeaveFormApp): Single<Boolean> = remoteRepo.applyLeave(leaveForm)

    fun getSubSummary(): Single<SubordinatesSummary> = remoteRepo.querySubSummary()

    val colleagueAwayList = mutableListOf<LeaveSubordinate>()
    val colleagueAvailableList = mutableListOf<LeaveSubordinate>()

    val selectedId = MutableLiveData<String>()


    fun getSubordinateList(): Single<List<LeaveSubordinate>> = remoteRepo.getSubordinateList()

    fun getSubordinateDetail(staffNo: String): Single<List<StaffLeaveDetail>> = remoteRepo.getSubordinateLeaveDetails(staffNo)

    /**
     * Returns "success" once the statistic has been posted to subordinateLeaveDayStatistic. Any
     * error becomes a successful "statistic : <message>" result, so subscribers never reach their
     * error path from this request.
     */
    fun getSubordinateStatistic(staffNo: String): Single<String> {

        return remoteRepo.getLeaveDayStatistic(staffNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                subordinateLeaveDayStatistic.postValue(it)
                // The payload itself goes through LiveData; the string only tells the caller that
                // the request succeeded.
                Single.create<String> { emitter ->
                    emitter.onSuccess("success")
                }
            }
            .onErrorResumeNext {
                // Failures are reported as a prefixed message instead of an error
                Single.create<String> { emitter ->
                    emitter.onSuccess("statistic : ${it.localizedMessage}")
                }
            }


    }


    /**
     * Works the same way as getSubordinateStatistic, but posts to subordinateLeaveSummary and
     * prefixes failures with "summary : ".
     */
    fun getSubordinateSummary(staffNo: String): Single<String> {

        return remoteRepo.getSubordinateSummary(staffNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                subordinateLeaveSummary.postValue(it)
                Single.create<String> { emitter ->
                    emitter.onSuccess("success")
                }
            }
            .onErrorResumeNext {
                // The "summary" prefix keeps these failures apart from statistic failures, which
                // getOtherSubordinateDetails picks out by the word "statistic".
                Single.create<String> { emitter ->
                    emitter.onSuccess("summary : ${it.localizedMessage}")
                }
            }

    }

    @SuppressLint("CheckResult")
    fun getOtherSubordinateDetails(staffNo: String): Single<String> {

        // Single.merge emits two results, one from each request, in the order they finish. A
        // Single emitter takes only one success, so the returned Single ends with whichever result
        // arrives first, and a later onSuccess has no effect.
        return Single.create {  emitter ->

            Single.merge(getSubordinateStatistic(staffNo), getSubordinateSummary(staffNo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Log.i("res", it.toString())
                    // The case-insensitive check matches the "statistic : ..." failure text but
                    // not the plain "success" result, so only a failed statistic request is posted
                    // to statisticError.
                    if (it.toString().contains("statistic", true)) {
                        statisticError.postValue(it)
                    }
                    // This runs for both merged results, so a statistic failure that arrives
                    // second is still posted to statisticError.
                    emitter.onSuccess(it)
                }, {
                    emitter.onError(it)
                })
        }

    }


    /**
     * The isEmpty guard stops repeated calls from adding the three entries again.
     */
    fun addDummyLeaveTypeList() {
        if (dummyLeaveTypeList.isEmpty()) {
            dummyLeaveTypeList.add("Annual Leave"); dummyLeaveTypeList.add("Sick Leave"); dummyLeaveTypeList.add("Unrecorded Leave")
        }
    }

    /**
     * The guard keeps the list at eleven entries however many times this is called.
     */
    fun addDummyPanelClinicList() {
        if (dummyClinicList.isEmpty()) {
            dummyClinicList.add("Pusat Kesihatan Solvovio, Samarahan")
            dummyClinicList.add("Klinik Faisal"); dummyClinicList.add("Klinik Desa Ilmu")
            dummyClinicList.add("Klinik Morni"); dummyClinicList.add("Klinik Kota Raya Satok")
            dummyClinicList.add("Klinik Pergigian Mesra"); dummyClinicList.add("Klinik Pergigian Hanipah")
            dummyClinicList.add("Klinik Pergigian Wong Mei Fen & Tan Hui Min Bersaudara")
            dummyClinicList.add("Klinik Pakar Haji Hafizul Daud"); dummyClinicList.add("Klinik Tanah Kubur Berasap")
            dummyClinicList.add("Klinik Kanak-Kanak Mesra")
        }
    }

    /**
     * Adds the same eleven names in three passes, so the list holds 33 entries and each matching
     * name shows up three times in search results.
     */
    fun addDummySearchStaffList() {
        if (dummyStaffList.isEmpty()) {
            dummyStaffList.add("Jack Black");
            dummyStaffList.add("Ayumi Hamasaki");
            dummyStaffList.add("Jonathan Wick");
            dummyStaffList.add("Zulkarnain Samad Wan Perkasa Suzuki");
            dummyStaffList.add("Hafizul Daud");
            dummyStaffList.add("Wong Mei Fen Tai Chi Master");
            dummyStaffList.add("Nurul Aina Zakaria");
            dummyStaffList.add("Jelani Ugap");
            dummyStaffList.add("Ramli Yusof Hamdan");
            dummyStaffList.add("Rosalind Tan Hui Min");
            dummyStaffList.add("Lukas Podolski bin Vladimir Putin")


            dummyStaffList.add("Jack Black");
            dummyStaffList.add("Ayumi Hamasaki");
            dummyStaffList.add("Jonathan Wick");
            dummyStaffList.add("Zulkarnain Samad Wan Perkasa Suzuki");
            dummyStaffList.add("Hafizul Daud");
            dummyStaffList.add("Wong Mei Fen Tai Chi Master");
            dummyStaffList.add("Nurul Aina Zakaria");
            dummyStaffList.add("Jelani Ugap");
            dummyStaffList.add("Ramli Yusof Hamdan");
            dummyStaffList.add("Rosalind Tan Hui Min");
            dummyStaffList.add("Lukas Podolski bin Vladimir Putin")

            dummyStaffList.add("Jack Black");
            dummyStaffList.add("Ayumi Hamasaki");
            dummyStaffList.add("Jonathan Wick");
            dummyStaffList.add("Zulkarnain Samad Wan Perkasa Suzuki");
            dummyStaffList.add("Hafizul Daud");
            dummyStaffList.add("Wong Mei Fen Tai Chi Master");
            dummyStaffList.add("Nurul Aina Zakaria");
            dummyStaffList.add("Jelani Ugap");
            dummyStaffList.add("Ramli Yusof Hamdan");
            dummyStaffList.add("Rosalind Tan Hui Min");
            dummyStaffList.add("Lukas Podolski bin Vladimir Putin")
        }
    }

    /**
     * Matching ignores case, so "jack" matches "Jack Black". An empty filter matches every entry,
     * because every string contains the empty string.
     */
    fun filterStaffSearch(filter: String) {
        searchFilterList.clear()
        // map is used only for its side effect here; each name that contains the filter is
        // appended to searchFilterList.
        dummyStaffList.map { it ->
            if (it.contains(filter, true)) {
                searchFilterList.add(it)
            }
        }
        // Posts the shared mutable list itself, so observers hold the same object that the next
        // search clears and refills.
        observedFilterList.postValue(searchFilterList)

    }

    /**
     * Filters the clinics currently held in clinicList, ignoring case in the name match.
     */
    fun filterClinicSearch(filter: String) {
        clinicSearchFilterList.clear()
        // If clinicList has no value yet, the safe call skips the loop and an empty list is
        // posted.
        clinicList.value?.map {

            if (it.name?.contains(filter, true)!!) {
                clinicSearchFilterList.add(it)
            }


        }
        // Uses postValue, so a search can be started from any thread; observers receive the result
        // on the main thread.
        filteredClinicList.postValue(clinicSearchFilterList)

    }


}

/*
 * Declares the staff portal's leave endpoints as a Retrofit interface and builds its
 * implementation. Each method is one GET or POST on a path relative to the base URL. It returns a
 * cold Single wrapping a Response, so nothing is sent until subscription. HTTP error statuses
 * arrive as emitted values whose code must be checked, while connection or parsing failures error
 * the Single. Listing calls mostly take size and page query parameters and decode into wrapper
 * types. Apply, approve, reject and cancel return the raw ResponseBody. The companion's create
 * assembles client, converter and call adapter.
 */
package my.solvovio.earlyedition.repository.remote.leave

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import io.reactivex.Single

import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.dto.leave.CarryForward
import my.solvovio.earlyedition.dto.leave.CarryForwardSummary
import my.solvovio.earlyedition.dto.leave.CarryForwardWrapper
import my.solvovio.earlyedition.dto.leave.Leave
import my.solvovio.earlyedition.dto.leave.LeaveContentWrapper
import my.solvovio.earlyedition.dto.leave.LeaveDayStatistic
import my.solvovio.earlyedition.dto.leave.LeaveDuration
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
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LeaveRemoteService {

    /**
     * The form object is serialized as the JSON request body by the Gson converter built in
     * create.
     */
    @POST("leave-application/apply")
    fun applyLeave(@Body leaveForm: LeaveFormApp) : Single<Response<ResponseBody>>

    /**
     * A list-valued query makes Retrofit repeat the key once per element, e.g. ids 5 and 7 become
     * leave-application-id=5&leave-application-id=7; an empty list adds no parameter.
     */
    @POST("leave-application/approve")
    fun approveLeave(@Query("leave-application-id") leaveApplicationId: ArrayList<Long>) : Single<Response<ResponseBody>>

    /**
     * Both the id and the remark travel in the query string, not the body, even though this is a
     * POST.
     */
    @POST("leave-application/cancel")
    fun cancelLeave(@Query("leave-application-id") leaveApplicationId: Int, @Query("remark") remark: String): Single<Response<ResponseBody>>

    @GET("staff/me/subordinate-leave")
    fun getAllSubordinates(@Query("size") size: Int, @Query("page") page: Int): Single<Response<LeaveContentWrapper<LeaveSubordinate>>>

    @GET("leave-carry-forward")
    fun getCarryForwardList(): Single<Response<CarryForwardWrapper<CarryForward>>>

    @GET("leave-carry-forward/summary")
    fun getCarryForwardSummary(): Single<Response<CarryForwardSummary>>

    @GET("leave-application/me/leave-history")
    fun getLeaveHistory(@Query("size") size: Int, @Query("page") page: Int): Single<Response<LeaveContentWrapper<Leave>>>

    @GET("helplines/leave")
    fun getLeaveHotline(): Single<Response<LeaveHotline>>

    @GET("leave-application/me/summary")
    fun getLeaveSummary(): Single<Response<LeaveSummary>>

    @GET("leave-application/me/leave-pending")
    fun getPendingHistory(@Query("size") size: Int, @Query("page") page: Int): Single<Response<LeaveContentWrapper<Leave>>>

    /**
     * Unlike the other paged calls, this one decodes into CarryForwardWrapper rather than
     * LeaveContentWrapper.
     */
    @GET("leave-application/requires-my-approval")
    fun getRequireApproval(@Query("size") size: Int, @Query("page") page: Int): Single<Response<CarryForwardWrapper<PendingApprovalLeave>>>

    @GET("leave-application/subordinate/all-leave")
    fun getSubordinateDetail(@Query("staff-no") staffNo: String): Single<Response<LeaveContentWrapper<StaffLeaveDetail>>>

    @GET("leave-application/subordinate/summary")
    fun getSubordinateLeaveSummary(@Query("staff-no") staffNo: String): Single<Response<LeaveSummary>>

    @GET("leave-application/me/leave-upcoming")
    fun getUpcomingHistory(@Query("size") size: Int, @Query("page") page: Int): Single<Response<LeaveContentWrapper<Leave>>>

    @GET("staff/leave-approver")
    fun queryApprover(@Query("name") name: String): Single<Response<LeaveContentWrapper<SimpleStaff>>>

    @GET("staff/me/officemate")
    fun queryCc(@Query("name") name: String): Single<Response<LeaveContentWrapper<SimpleStaff>>>

    @GET("clinics")
    fun queryClinics(): Single<Response<LeaveContentWrapper<PanelClinic>>>

    /**
     * The staffNo argument is sent under the key emplid, not staff-no as in the subordinate calls.
     */
    @GET("leave-application/day-statistic")
    fun queryDayStatistic(@Query("emplid") staffNo: String): Single<Response<LeaveDayStatistic>>

    /**
     * Start and end go as epoch-millisecond Longs, the same unit the Date adapter reads back from
     * responses.
     */
    @GET("leave-application/leave-duration")
    fun queryLeaveDuration(@Query("leave-type-code") leaveTypeCode: String, @Query("start-date-epochmili") startDate: Long, @Query("end-date-epochmili")endDate: Long): Single<Response<LeaveDuration>>

    @GET("staff/me/leave-personnel")
    fun queryLeavePersonnel(): Single<Response<LeavePersonnel>>

    @GET("staff/leave-replacement")
    fun queryLeaveReplacement(@Query("name") name: String): Single<Response<LeaveContentWrapper<SimpleStaff>>>

    @GET("leave-type")
    fun queryLeaveTypes(@Query("sort") sort: String): Single<Response<LeaveContentWrapper<LeaveType>>>

    @GET("leave-application/me/subordinate/availability-summary")
    fun querySubsSummary(): Single<Response<SubordinatesSummary>>

    /**
     * Ids use the same repeated-parameter encoding as approveLeave, with one extra remark
     * parameter.
     */
    @POST("leave-application/reject")
    fun rejectLeave(@Query("leave-application-id") leaveApplicationId: ArrayList<Long>, @Query("remark") remark: String): Single<Response<ResponseBody>>

    companion object {
        // basic is handed to RetrofitApi.buildHeaderV2, and the returned builder gets 23-second
        // read and connect timeouts before being built. Every call to create makes a new client,
        // Gson and Retrofit, sharing nothing with earlier instances.
        fun create(basic: String): LeaveRemoteService {
            val client = RetrofitApi.getInstance()
                    .buildHeaderV2(basic)
                    .readTimeout(23, TimeUnit.SECONDS)
                    .connectTimeout(23, TimeUnit.SECONDS)
                    .build()

            // Dates arrive as epoch milliseconds
            val gson = GsonBuilder()
                    .registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
                        // Reads the element as a JSON primitive and its value as milliseconds
                        // since the epoch, e.g. 86400000 is one day after it. A non-primitive
                        // element throws IllegalStateException and a non-numeric string
                        // NumberFormatException, which surface as an error of the Single.
                        override fun deserialize(jsonElement: JsonElement, type: Type?,
                                                 context: JsonDeserializationContext?): Date {
                            return Date(jsonElement.asJsonPrimitive.asLong)
                        }
                    })
                    .create()

            // The Rx adapter is what allows Single return types; its calls are enqueued, so
            // disposing a Single cancels its call. The trailing "/" on the base URL
            // makes a relative path such as "clinics" resolve to .../api/v3/clinics.
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .baseUrl("https://staffportal.campus.example/api/v3/")
                    .build()
                    .create(LeaveRemoteService::class.java)
        }
    }
}

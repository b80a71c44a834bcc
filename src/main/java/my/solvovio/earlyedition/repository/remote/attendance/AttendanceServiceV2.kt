/*
 * Declares suspend endpoints relative to AttendanceApiV2's base URL. get fetches a
 * ResearchSummaryV2 by email query, and post sends ReasonDto as the request body to
 * mobile-attendance/reason-after-scan.
 */
package my.solvovio.earlyedition.repository.remote.attendance

import my.solvovio.earlyedition.dto.attendance.ReasonDto
import my.solvovio.earlyedition.dto.attendance.ResearchSummaryV2

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AttendanceServiceV2 {

    @GET("now-attendance-v2")
    suspend fun get(@Query("email") email: String): Response<ResearchSummaryV2>

    @POST("mobile-attendance/reason-after-scan")
    suspend fun post(@Body reasonDto: ReasonDto?): Response<ResponseBody>
}

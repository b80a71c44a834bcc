/*
 * Declares three Retrofit GET calls, each returning a ResultWrapper of one DTO type. The "." path
 * resolves to the base URL itself, so for those two calls the caller's base URL alone picks the
 * resource.
 */
package my.solvovio.earlyedition.repository.remote.student

import my.solvovio.earlyedition.dto.CourseCreditLog
import my.solvovio.earlyedition.dto.CourseWrapper
import my.solvovio.earlyedition.dto.ResultWrapper
import my.solvovio.earlyedition.dto.StudentFinance
import retrofit2.Call
import retrofit2.http.GET

interface StudentModuleApi {

    @GET(".")
    fun getFinanceData() : Call<ResultWrapper<StudentFinance>>

    @GET(".")
    fun getCourses() : Call<ResultWrapper<CourseWrapper>>

    /**
     * Appends the segment "all" to whatever base URL the Retrofit instance was built with.
     */
    @GET("all")
    fun getLogs() : Call<ResultWrapper<CourseCreditLog>>
}

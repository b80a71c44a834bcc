/*
 * Declares the Retrofit GET calls used by the directory service, each returning a Call that the
 * caller enqueues. Paths are relative, so the base URL given when building Retrofit decides which
 * server each call reaches.
 */
package my.solvovio.earlyedition.repository.remote.directory

import my.solvovio.earlyedition.dto.MyAppraisal
import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.ResultWrapper
import my.solvovio.earlyedition.dto.expert.Department.Department
import my.solvovio.earlyedition.dto.expert.Expert
import my.solvovio.earlyedition.dto.expert.ExpertWrapper
import my.solvovio.earlyedition.dto.expert.LdapPerson

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface DirectoryApi{
    /**
     * The three arguments go out as the query parameters q, location and stafftype, in that order.
     */
    @GET("list")
    fun getExpert(@Query("q") q: String,
                  @Query("location") location: String,
                  @Query("stafftype") stafftype: String): Call<ExpertWrapper>

    @GET("latest")
    fun getAppraisal(): Call<ResultWrapper<MyAppraisal>>

    @GET("lotus_ldap_staff.php")
    fun getFromLdap(@Query("staffno") staffNo: String): Call<LdapPerson>

    @GET("view")
    fun getExpertDetail(@Query("staffNo") staffNo: String): Call<Expert>

    /**
     * The size is sent as a string; fetchDepartment passes "100".
     */
    @GET("location")
    fun getDepartmentList(@Query("size") size: String): Call<PageWrapper<Department>>
}

/*
 * Fetches course credit logs, finance records and courses over HTTP and hands each result to a
 * callback supplied by the caller. Each method builds its own RetrofitApi and takes its
 * header-configured OkHttp builder. It caps connect and read at defTimeOut milliseconds, creates a
 * Jackson-backed StudentModuleApi for a base URL specific to that resource, and enqueues one call.
 * On a 2xx response the callback gets the wrapper's content list, which is null when the body or
 * its content is null. Otherwise it gets a message string. The calls are asynchronous, so results
 * arrive only through the callbacks, never as return values.
 */
package my.solvovio.earlyedition.repository.remote.student

import android.content.Context
import my.solvovio.earlyedition.dto.CourseCreditLog
import my.solvovio.earlyedition.dto.CourseWrapper
import my.solvovio.earlyedition.dto.ResultWrapper
import my.solvovio.earlyedition.dto.StudentFinance
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

class StudentModuleNetworkService {

    /**
     * Reassigned by every fetch method before use, so it holds the RetrofitApi built by the most
     * recent call.
     */
    lateinit var retrofitApi : RetrofitApi
    /**
     * Connect and read timeout in milliseconds, converted to Long per use: 3000 means three
     * seconds.
     */
    private val defTimeOut=3000

    /**
     * Requests the credit log list from the "all" segment under the audit base URL and reports
     * through fetchLogCallback.
     */
    fun fetchCourseLog(context: Context, fetchLogCallback: FetchLogCallback){

        retrofitApi=RetrofitApi()
        var httpClient=retrofitApi.buildHeader(context)

        // Timeouts must be set on the builder before build(), because a built OkHttpClient cannot
        // be changed.
        httpClient.connectTimeout(defTimeOut.toLong(), TimeUnit.MILLISECONDS)
        httpClient.readTimeout(defTimeOut.toLong(), TimeUnit.MILLISECONDS)
        val client =httpClient.build()

        retrofitApi.buildRetrofitWithJackson(client, "https://portal.example/studentcloud/api/auditkursusambil/").create(StudentModuleApi::class.java)
            .getLogs().enqueue(object : Callback<ResultWrapper<CourseCreditLog>> {
                override fun onResponse(
                    call: Call<ResultWrapper<CourseCreditLog>>,
                    response: Response<ResultWrapper<CourseCreditLog>>
                ) {

                    // A 2xx status with no body still goes to onSuccess, with a null list rather
                    // than a failure.
                    if (response.isSuccessful){
                        var resultWrapper = response.body()
                        var cncList = resultWrapper?.content
                        fetchLogCallback.onSuccess(cncList)
                    }
                    else{
                        // Non-2xx responses report only the status reason phrase here, without the
                        // numeric code.
                        fetchLogCallback.onFailed(response.message())
                    }

                }

                override fun onFailure(call: Call<ResultWrapper<CourseCreditLog>>, t: Throwable) {
                    // Transport or conversion failures use the first non-null of localizedMessage
                    // and message, with a fixed text as the last fallback, so the callback always
                    // gets a string.
                    if (t.localizedMessage != null){
                        fetchLogCallback.onFailed(t.localizedMessage)
                    }
                    else if (t.message!=null){
                        fetchLogCallback.onFailed(t.message!!)
                    }
                    else fetchLogCallback.onFailed("Unknown network error")

                }
            })

    }


    /**
     * Same flow as fetchCourseLog, but error responses are reported as "code : message".
     */
    fun getFinancialData(context: Context,callback: FetchFinanceCallback){
        retrofitApi=RetrofitApi()
        val httpClient=retrofitApi.buildHeader(context)
        httpClient.connectTimeout(defTimeOut.toLong(), TimeUnit.MILLISECONDS)
        httpClient.readTimeout(defTimeOut.toLong(), TimeUnit.MILLISECONDS)
        val client =  httpClient.build()

        // getFinanceData uses ".", so the request targets this base URL itself.
        retrofitApi.buildRetrofitWithJackson(client, "https://cloud.example/api/studentfinances/").create(StudentModuleApi::class.java)
            .getFinanceData().enqueue(object : Callback<ResultWrapper<StudentFinance>>{
                override fun onResponse(
                    call: Call<ResultWrapper<StudentFinance>>,
                    response: Response<ResultWrapper<StudentFinance>>
                ) {
                    if (response.isSuccessful){
                        var resultWrapper=response.body()
                        val financeList=resultWrapper?.content
                        callback.onSuccess(financeList)

                    }
                    else if (response.message()!=null && response.code()>0){
                        callback.onFailed("${response.code()} : ${response.message()}")

                    }
                    else{
                        callback.onFailed("Unknown Error")
                    }

                }

                override fun onFailure(call: Call<ResultWrapper<StudentFinance>>, t: Throwable) {
                    var errMsg: String
                    // Only localizedMessage is consulted here, whereas the other two methods also
                    // try message.
                    errMsg=if (t.localizedMessage!=null) t.localizedMessage
                    else "Unknown network error"
                    callback.onFailed(errMsg)
                }
            })

    }


    /**
     * Fetches the course list from the students base URL and reports through onSuccessFetch or
     * onFailedFetch.
     */
    fun getCourses(context: Context, callback: FetchCoursesCallback){

        retrofitApi=RetrofitApi()
        var httpClient=retrofitApi.buildHeader(context)

        httpClient.connectTimeout(defTimeOut.toLong(), TimeUnit.MILLISECONDS)
        httpClient.readTimeout(defTimeOut.toLong(), TimeUnit.MILLISECONDS)
        val client =httpClient.build ()

        retrofitApi.buildRetrofitWithJackson(client, "https://portal.example/studentcloud/api/students/").create(StudentModuleApi::class.java)
            .getCourses().enqueue (object : Callback<ResultWrapper<CourseWrapper>> {
                override fun onFailure(call: Call<ResultWrapper<CourseWrapper>>, t: Throwable) {
                    var errMsg: String = ""

                    // Same fallback chain as fetchCourseLog: localizedMessage, then message, then
                    // a fixed text.
                    errMsg = if (t.localizedMessage!=null) t.localizedMessage
                    else if (t.message!=null) t.message!!
                    else "Unknown network error"

                    callback.onFailedFetch(errMsg)
                }

                override fun onResponse(
                    call: Call<ResultWrapper<CourseWrapper>>,
                    response: Response<ResultWrapper<CourseWrapper>>
                ) {

                    if (response.isSuccessful){
                        val resultWrapper=response.body()
                        callback.onSuccessFetch(resultWrapper?.content)
                    }
                    else{
                        val errMsg: String
                        // Error responses report only the numeric status: a 500 response yields
                        // "500", and the reason phrase is dropped.
                        errMsg=if (response.code()>0) response.code().toString() else "Unknown response code"
                        callback.onFailedFetch(errMsg)
                    }
                }
            })
    }

}

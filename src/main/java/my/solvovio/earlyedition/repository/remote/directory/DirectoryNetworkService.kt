/*
 * Runs the directory's HTTP lookups asynchronously with Retrofit: the department list, expert
 * search and detail, appraisal results and a staff-number lookup. Every method first replaces the
 * shared retrofitApi field with a new RetrofitApi, takes a client builder from it with or without
 * auth headers, sets the same timeouts and builds a Jackson-converting Retrofit for its base URL.
 * It then creates DirectoryApi and enqueues one call, reporting through a callback interface or,
 * for expert detail, an RxJava Single. Only fetchDepartment takes its base URL from the caller.
 */
package my.solvovio.earlyedition.repository.remote.directory

import android.content.Context

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.dto.MyAppraisal
import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.ResultWrapper
import my.solvovio.earlyedition.dto.expert.Department.Department
import my.solvovio.earlyedition.dto.expert.Expert
import my.solvovio.earlyedition.dto.expert.ExpertWrapper
import my.solvovio.earlyedition.dto.expert.LdapPerson
import my.solvovio.earlyedition.repository.remote.GenericCallback
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DirectoryNetworkService{
    /**
     * Every fetch method overwrites this with a new RetrofitApi before use, so no instance carries
     * over between calls; reading it before any fetch throws because it is lateinit.
     */
    lateinit var retrofitApi: RetrofitApi
    /**
     * Milliseconds, used as both connect and read timeout on every client built here, so 7000
     * gives 7 seconds for each.
     */
    private val socketTimeOut: Int = 7000

    /**
     * Requests the list with size "100" from the base URL the caller passes in.
     */
    fun fetchDepartment(context: Context, url: String, fetchCallback: DepFetchCallback) {
        retrofitApi = RetrofitApi()
        val builder = retrofitApi.buildHeaderNoAuth()
        builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
        val client = builder.build()
        val retrofit = retrofitApi.buildRetrofitWithJackson(client, url)
        retrofit
            .create(DirectoryApi::class.java)
            .getDepartmentList("100")
            .enqueue(object : Callback<PageWrapper<Department>> {
                override fun onResponse(
                    call: Call<PageWrapper<Department>>,
                    response: Response<PageWrapper<Department>>
                ) {
                    // Transport failures and error statuses both reach onFailed.
                    if (response.isSuccessful) {
                        // A successful response whose body or content is null hands null to
                        // onSuccess, so receivers must handle a null list.
                        fetchCallback.onSuccess(response.body()?.content)
                    } else {
                        fetchCallback.onFailed()
                    }
                }

                override fun onFailure(call: Call<PageWrapper<Department>>, t: Throwable) {
                    fetchCallback.onFailed()
                }
            })

    }

    /**
     * Nothing runs until the Single is subscribed, and each subscription builds its own client and
     * call; disposing the subscription cancels the call through setCancellable.
     */
    fun fetchExpertDetail(staffNo: String): Single<Expert> =
        Single.create { emitter ->
            retrofitApi = RetrofitApi()
            val builder = retrofitApi.buildHeaderNoAuthNoContentType()
            builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
            val client = builder.build()
            val baseUrl = "https://hr-portal.example/api/v2/public/personHcm/"
            val retrofit = retrofitApi.buildRetrofitWithJackson(client, baseUrl)
            val call = retrofit.create(DirectoryApi::class.java)
                .getExpertDetail(staffNo)
            emitter.setCancellable { call.cancel() }
            call.enqueue(object : Callback<Expert> {
                    override fun onResponse(call: Call<Expert>, response: Response<Expert>) {
                        if (response.isSuccessful) {
                            response.body()?.apply {
                                emitter.onSuccess(this)
                            } ?: run {
                                // A successful status with an empty body fails the Single with a
                                // Throwable whose message is "null".
                                emitter.onError(Throwable("null"))
                            }

                        } else {
                            emitter.onError(Throwable("response fail"))
                        }
                    }

                    override fun onFailure(call: Call<Expert>, t: Throwable) {
                        // Errors are emitted only while the subscriber is still attached, since a
                        // cancel caused by disposal also ends up here.
                        if (!emitter.isDisposed) emitter.onError(t)
                    }
                })
        }

    fun fetchExpert(context: Context, role: String?, keyName: String, deptCode: String, staffType: String, callback: ExpertFetchCallback){
        retrofitApi = RetrofitApi()
        // Only the exact role "guest" skips the authenticated header builder; a null role or any
        // other role uses buildHeader with the context.
        val builder = if(role == "guest"){
             retrofitApi.buildHeaderNoAuthNoContentType()
         }else{
                retrofitApi.buildHeader(context)
        }
        builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
        val client = builder.build()
        val baseUrl = "https://hr-portal.example/api/v1/public/personIris/"
        val retrofit = retrofitApi.buildRetrofitWithJackson(client, baseUrl)
        retrofit.create(DirectoryApi::class.java)
            .getExpert(keyName, deptCode, staffType)
            .enqueue(object : Callback<ExpertWrapper>{
                override fun onResponse(call: Call<ExpertWrapper>, response: Response<ExpertWrapper>) {
                    if(response.isSuccessful){
                        val experts = response.body()?.experts
                        // A null body, a null experts field and an empty list all become the
                        // failure "Empty list", so onSuccess always gets at least one expert.
                        if(!experts.isNullOrEmpty()){
                            callback.onSuccess(experts)
                        }else{
                            callback.onFailed("Empty list")
                        }
                    }else{
                        // Only the numeric status is passed on, for example "404".
                        callback.onFailed(response.code().toString())
                    }
                }
                override fun onFailure(call: Call<ExpertWrapper>, t: Throwable) {
                    // This may pass null when the throwable has no message.
                    callback.onFailed(t.localizedMessage ?: t.message)
                }
            })
    }

    fun fetchAppraisal(context: Context, genericCallback: GenericCallback<MyAppraisal>){
        retrofitApi = RetrofitApi()
        val builder = retrofitApi.buildHeader(context)
        builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
        val client = builder.build()
        val baseUrl = "https://hr-portal.example/api/lnpt_results/"
        val retrofit = retrofitApi.buildRetrofitWithJackson(client, baseUrl)
        val retrofitService = retrofit.create(DirectoryApi::class.java)
        retrofitService.getAppraisal()
            .enqueue(object: Callback<ResultWrapper<MyAppraisal>>{
                override fun onResponse(
                    call: Call<ResultWrapper<MyAppraisal>>,
                    response: Response<ResultWrapper<MyAppraisal>>
                ) {
                    if(response.isSuccessful){
                        // A successful answer without content is passed on as an empty list.
                        genericCallback.onSuccess(response.body()?.content ?: emptyList())
                    }else{
                        genericCallback.onFailed(response.message())
                    }
                }

                override fun onFailure(call: Call<ResultWrapper<MyAppraisal>>, t: Throwable) {
                    // Falls back to toString, so the failure text here is never null, unlike in
                    // fetchExpert.
                    genericCallback.onFailed(t.localizedMessage ?: t.message ?: t.toString())
                }
            })
    }

    fun getFromLdapDirectory(staffNo: String, callback: LdapPersonCallback){
        retrofitApi = RetrofitApi()
        val builder = retrofitApi.buildHeaderNoAuthNoContentType()
        builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
        val client = builder.build()
        val baseUrl = "https://people-lookup.example/"
        val retrofit = retrofitApi.buildRetrofitWithJackson(client, baseUrl)
        retrofit.create(DirectoryApi::class.java)
            .getFromLdap(staffNo)
            .enqueue(object: Callback<LdapPerson>{
                override fun onResponse(call: Call<LdapPerson>, response: Response<LdapPerson>) {
                    if(response.isSuccessful){
                        // A successful response with no body is passed on as null.
                        callback.onSuccess(response.body())
                    }else{
                        // Joins code and reason, for example "500 : Internal Server Error".
                        callback.onFailed(
                            "${response.code()} : ${response.message()}"
                        )
                    }
                }
                override fun onFailure(call: Call<LdapPerson>, t: Throwable) {
                    // If the callback's onFailed throws, it is called a second time with a fixed
                    // message; an exception from that second call is not caught.
                    try{
                        callback.onFailed(
                            t.localizedMessage
                            ?: t.message
                        )
                    }catch (ex: Exception){
                        callback.onFailed("Unknown network error")
                    }

                }
            })
    }

}

/*
 * Fetches the travel claim list asynchronously and reports the outcome through a
 * TravelClaimCallback. Each call to getTravelClaimList gets the shared RetrofitApi and takes its
 * OkHttp builder. It applies one timeout to both connecting and reading, builds a Jackson-backed
 * Retrofit for the travel claims base URL and enqueues one GET. Retrofit then calls either
 * onResponse or onFailure, and each of those makes exactly one callback call: onSuccess, or onFail
 * with a text message.
 */
package my.solvovio.earlyedition.repository.remote.travelclaim

import android.content.Context
import my.solvovio.earlyedition.dto.EclaimDetails
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

object TravelClaimNetworkService {
    lateinit var retrofitApi: RetrofitApi
    /**
     * Timeout in milliseconds for both connect and read, so 4000 means 4 seconds; it is read on
     * each call, so changing it affects only later requests.
     */
    var socketTimeOut: Int = 4000

    fun getTravelClaimList(context: Context, callback: TravelClaimCallback){

        retrofitApi = RetrofitApi.getInstance()

        val builder: OkHttpClient.Builder?
        builder = retrofitApi.buildHeaderSolvovio(context)
        builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)

        val okHttpClient = builder.build()

        retrofitApi.buildRetrofitWithJackson(
            okHttpClient, "https://api.campus.example/api/v2/eclaim-travels/"
        ).create(TravelClaimApi::class.java)
            .getTravelClaims()
            .enqueue(object : Callback<List<EclaimDetails>> {
                override fun onResponse(
                    call: Call<List<EclaimDetails>>?,
                    response: Response<List<EclaimDetails>>
                ) {
                    if (response.isSuccessful) {
                        val claimList = response.body()
                        // The body may be null, which onSuccess accepts.
                        callback.onSuccess(claimList)
                    } else if (response.code() == 401) {
                        callback.onFail("unauthorized")
                    } else {
                        // Other errors become code : message; for example, 404 with message Not
                        // Found gives 404 : Not Found, and a zero or negative code is shown as no
                        // response code.
                        val code = if ((response.code()) > 0) {
                            response.code().toString()
                        } else {
                            "no response code"
                        }

                        val message = response.message() ?: "no response message"
                        callback.onFail("$code : $message")
                    }
                }

                override fun onFailure(call: Call<List<EclaimDetails>>?, t: Throwable) {
                    // Transport failures and body conversion errors land here; the localized
                    // message is preferred, then the plain message, then a fixed text.
                    val errMsg = t.localizedMessage ?: (t.message ?: "Unknown network error")
                    callback.onFail(errMsg)
                }
            })
    }
}

/*
 * Fetches the upcoming subscribed academic calendar from the academic-calendars endpoint, offered
 * both as an RxJava Single (getAlmanacRx) and through an AlmanacCallback (getAlmanac). Each
 * request builds a fresh OkHttp client from the shared RetrofitApi instance, using no-auth headers
 * for role "guest" and buildHeaderSolvovio(context) otherwise. It applies socketTimeOut to both
 * connect and read, wraps the client in a Jackson-backed Retrofit, and enqueues fetchAlmanac
 * asynchronously. Both paths report failures as the same strings: "unauthorized" for 401, the
 * numeric status for other HTTP errors, and the throwable's message for transport failures.
 */
package my.solvovio.earlyedition.repository.remote.alamanac

import android.content.Context
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.dto.AcademicCalendar
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class AlmanacNetworkService {

    /**
     * Reassigned from RetrofitApi.instance at the start of every fetch, so reading it before the
     * first fetch throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitApi: RetrofitApi
    /**
     * Milliseconds, applied separately to connect and read, so the default 5000 allows up to 5
     * seconds for each. It is read when a request is built, so a change affects only later
     * fetches.
     */
    var socketTimeOut = 5000

    /**
     * Single.create defers the work, so nothing is sent until subscription, and each new
     * subscriber triggers its own HTTP request. The Single succeeds only on a 2xx response with a
     * non-null body; every other outcome becomes onError with a plain Throwable carrying only a
     * message.
     */
    fun getAlmanacRx(context: Context, role: String?): Single<AcademicCalendar> {
        return Single.create { emitter: SingleEmitter<AcademicCalendar> ->
            retrofitApi = RetrofitApi.instance
            var retrofit: Retrofit
            var client: okhttp3.OkHttpClient

            // Only the exact string "guest" skips authenticated headers; null and every other role
            // go through buildHeaderSolvovio.
            if (role == "guest") {
                val builder: OkHttpClient.Builder = retrofitApi.buildHeaderNoAuth()
                // Both timeouts are set on the builder before build(), because the built client
                // keeps the values it was built with.
                builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS).readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                client = builder.build()
                val baseUrl = "https://api.campus.example/api/v3/academic-calendars/"
                retrofit = retrofitApi.buildRetrofitWithJackson(client, baseUrl)
                val call = retrofit.create(AlmanacApi::class.java).fetchAlmanac()
                call.enqueue(object : Callback<AcademicCalendar?> {
                    override fun onResponse(call: Call<AcademicCalendar?>, response: Response<AcademicCalendar?>) {
                        if (response.isSuccessful) {
                            // An RxJava Single cannot emit null, so a successful response with an
                            // empty body is turned into an error with message "null" instead.
                            if (response.body() != null) {
                                val academicCalendar: AcademicCalendar = response.body()!!
                                emitter.onSuccess(academicCalendar)
                            } else {
                                emitter.onError(Throwable("null"))
                            }
                        } else {
                            // A 401 is mapped to "unauthorized" so subscribers can tell an auth
                            // failure apart from other errors. Any other code is stringified, e.g.
                            // 500 gives "500". A code of 0 or below gives "no response code".
                            if (response.code() == 401) {
                                emitter.onError(Throwable("unauthorized"))
                            } else {
                                emitter.onError(Throwable(if (response.code() > 0) response.code().toString() else "no response code"))
                            }
                        }
                    }

                    override fun onFailure(call: Call<AcademicCalendar?>?, t: Throwable) {
                        // Falls back from localizedMessage to message to fixed text. Only the
                        // message survives: the original exception type and stack trace are not
                        // passed on.
                        val errMsg = t.localizedMessage ?: t.message ?: "Unknown network error"
                        emitter.onError(Throwable(errMsg))
                    }
                })
            } else {
                // Every non-"guest" role, including null, takes this authenticated path. Apart
                // from the header builder, it handles timeouts, the base URL and responses exactly
                // like the guest branch.
                val builder: OkHttpClient.Builder = retrofitApi.buildHeaderSolvovio(context)
                builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS).readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                client = builder.build()
                val baseUrl = "https://api.campus.example/api/v3/academic-calendars/"
                retrofit = retrofitApi.buildRetrofitWithJackson(client, baseUrl)
                val call = retrofit.create(AlmanacApi::class.java).fetchAlmanac()
                call.enqueue(object : Callback<AcademicCalendar?> {
                    override fun onResponse(call: Call<AcademicCalendar?>?, response: Response<AcademicCalendar?>) {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                val academicCalendar: AcademicCalendar = response.body()!!
                                emitter.onSuccess(academicCalendar)
                            } else {
                                emitter.onError(Throwable("null"))
                            }
                        } else {
                            if (response.code() == 401) {
                                emitter.onError(Throwable("unauthorized"))
                            } else {
                                emitter.onError(Throwable(if (response.code() > 0) response.code().toString() else "no response code"))
                            }
                        }
                    }

                    override fun onFailure(call: Call<AcademicCalendar?>?, t: Throwable) {
                        val errMsg = t.localizedMessage ?: t.message ?: "Unknown network error"
                        emitter.onError(Throwable(errMsg))
                    }
                })
            }
        }
    }

   /**
    * This is the callback counterpart of getAlmanacRx. Exactly one of onSuccess or onFailed is
    * invoked per call, either later from Retrofit's callback or immediately from the catch block.
    */
   fun getAlmanac(context: Context, role: String?, almanacCallback: AlmanacCallback) {
        try {
            retrofitApi = RetrofitApi.instance
            var client: OkHttpClient
            var retrofit: Retrofit

            // The role check matches getAlmanacRx: "guest" uses no auth, anything else uses
            // buildHeaderSolvovio(context).
            if (role == "guest") {
                val builder = retrofitApi.buildHeaderNoAuth()
                builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                        .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                client = builder.build()
                val baseUrl = "https://api.campus.example/api/v3/academic-calendars/"
                retrofit = retrofitApi.buildRetrofitWithJackson(client, baseUrl)
                val call = retrofit
                        .create(AlmanacApi::class.java)
                        .fetchAlmanac()
                call.enqueue(object : Callback<AcademicCalendar?> {
                    override fun onResponse(call: Call<AcademicCalendar?>?, response: Response<AcademicCalendar?>) {
                        if (response.isSuccessful) {
                            // Unlike the Rx path, a 2xx response with an empty body is still
                            // reported as success, with null passed through, as the
                            // AlmanacCallback contract allows.
                            almanacCallback.onSuccess(response.body())
                        } else {
                            if (response.code() == 401) {
                                almanacCallback.onFailed("unauthorized")
                            } else {
                                // For example, a 404 yields "404", and a non-positive code yields
                                // "no response code". A 401 never reaches here.
                                val errCode = (if (response.code() > 0) response.code().toString() else "no response code")
                                almanacCallback.onFailed(errCode)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AcademicCalendar?>?, t: Throwable) {
                        // Uses the same fallback chain as the Rx version, so both APIs report
                        // identical failure text for the same transport error.
                        val errMsg = t.localizedMessage ?: t.message ?: "Unknown network error"

                        almanacCallback.onFailed(errMsg)
                    }
                })
            } else {
                val builder = retrofitApi.buildHeaderSolvovio(context)
                builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                        .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                client = builder.build()
                val baseUrl = "https://api.campus.example/api/v3/academic-calendars/"
                retrofit = retrofitApi.buildRetrofitWithJackson(client, baseUrl)
                val call = retrofit
                        .create(AlmanacApi::class.java)
                        .fetchAlmanac()
                call.enqueue(object : Callback<AcademicCalendar?> {
                    override fun onResponse(call: Call<AcademicCalendar?>?, response: Response<AcademicCalendar?>) {
                        if (response.isSuccessful) {
                            // The authenticated branch forwards the body unchanged, so a
                            // successful empty response again reaches onSuccess as null.
                            almanacCallback.onSuccess(response.body())
                        } else {
                            if (response.code() == 401) {
                                almanacCallback.onFailed("unauthorized")
                            } else {
                                val errCode = (if (response.code() > 0) response.code().toString() else "no response code")
                                almanacCallback.onFailed(errCode)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AcademicCalendar?>?, t: Throwable) {
                        val errMsg = t.localizedMessage ?: t.message ?: "Unknown network error"
                        almanacCallback.onFailed(errMsg)
                    }
                })
            }
        } catch (e: java.lang.Exception) {
            // Only exceptions thrown synchronously while building the client, Retrofit or call end
            // up here. Failures after enqueue arrive through onFailure instead. localizedMessage
            // may be null, which onFailed accepts.
            e.printStackTrace()
            almanacCallback.onFailed(e.localizedMessage)
        }
    }

}

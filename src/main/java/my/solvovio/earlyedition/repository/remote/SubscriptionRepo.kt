/*
 * Fetches the Android subscription list from the remote subscription service and returns it as a
 * Single. The signed-in path builds an OkHttp client from RetrofitApi headers with 7-second
 * connect and read timeouts. The guest path uses a plain Retrofit client with a Gson converter and
 * default timeouts. Both paths create a new client each time they are called, enqueue the request,
 * and map the response the same way: the body's content becomes the success value, and a null body
 * or null content becomes an error.
 */
package my.solvovio.earlyedition.repository.remote

import android.content.Context

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.Subscription
import my.solvovio.earlyedition.repository.remote.subscription.SubscriptionApi
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SubscriptionRepo {

    val retrofitApi: RetrofitApi = RetrofitApi.getInstance()
    /**
     * This value is in milliseconds and is used for both the connect and read timeouts, so each
     * one is 7 seconds.
     */
    private val socketTimeOut = 7000

    fun fetchSubscriptionInfo(context: Context): Single<List<Subscription>> {
        return Single.create { emitter ->

            val builder = retrofitApi.buildHeader(context)
            builder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)

            val okHttpClient = builder.build()

            val retrofit = retrofitApi.buildRetrofitWithJackson(okHttpClient, "https://subscriptions.example/api/v5/")

            val subsApi = retrofit.create(SubscriptionApi::class.java)
            // enqueue returns at once, and the Single finishes later from one of the callbacks
            // below.
            subsApi.fetchSubs("ANDROID", 160).enqueue(object : Callback<PageWrapper<Subscription>> {
                override fun onFailure(call: Call<PageWrapper<Subscription>>, t: Throwable) {
                    emitter.onError(t)
                }

                override fun onResponse(call: Call<PageWrapper<Subscription>>, response: Response<PageWrapper<Subscription>>) {
                    try {
                        if (response.body() != null) {
                            // A body with null content gives "empty subscription". An empty but
                            // non-null list is still delivered as a success.
                            response.body()?.content?.let {
                                emitter.onSuccess(it)
                            } ?: kotlin.run {
                                emitter.onError(Throwable("empty subscription"))
                            }
                        } else {
                            emitter.onError(Throwable("response body is null"))
                        }
                    } catch (e: Exception) {
                        // The caught exception is wrapped in a new Throwable, so subscribers find
                        // the original as its cause.
                        emitter.onError(Throwable(e))
                        e.printStackTrace()
                    }
                }

            })


        }
    }

    /**
     * No timeouts are set on this client, so OkHttp's defaults apply.
     */
    fun fetchSubscriptionForGuest(): Single<List<Subscription>> {
        return Single.create { emitter ->

            // Guests have no auth headers, so a plain client is used
            val retrofit = Retrofit.Builder()
                .baseUrl("https://subscriptions.example/api/v5/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            val subsApi = retrofit.create(SubscriptionApi::class.java)
            subsApi.fetchSubsGuest("ANDROID", 160).enqueue(object : Callback<PageWrapper<Subscription>> {
                override fun onFailure(call: Call<PageWrapper<Subscription>>, t: Throwable) {
                    // Unlike the signed-in path, the failure is wrapped in a new Throwable, so the
                    // original error is its cause rather than the error itself.
                    emitter.onError(Throwable(t))
                }

                override fun onResponse(call: Call<PageWrapper<Subscription>>, response: Response<PageWrapper<Subscription>>) {
                    try {
                        if (response.body() != null) {
                            response.body()?.content?.let {
                                emitter.onSuccess(it)
                            } ?: kotlin.run {
                                emitter.onError(Throwable("empty subscription"))
                            }
                        } else {
                            emitter.onError(Throwable("response body is null"))
                        }
                    } catch (e: Exception) {
                        // The wrapping matches the signed-in path: the original exception becomes
                        // the cause.
                        emitter.onError(Throwable(e))
                        e.printStackTrace()
                    }
                }

            })


        }
    }

}

/*
 * Sends a device registration as a POST whose path holds all device details, and reports the
 * outcome through RegistrationCallback. The three public entry points differ only in the
 * Authorization the client carries. Each hands a fresh OkHttp builder to register, which sets
 * timeouts, builds the URL and enqueues the call. Callbacks arrive on the main thread, through the
 * executor RetrofitApi sets.
 */
package my.solvovio.earlyedition.repository.remote.registration

import android.content.Context
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.dto.AccountSubscription
import my.solvovio.earlyedition.dto.ResultWrapper
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers this device (FCM token, serial, model) with the account server, the callback twin of
 * RegistrationRepo.registerAccount: with the user's credentials, as a guest (no credentials), or
 * again for a signed-in user whose token changed (stored credentials).
 */
class RegisterNetworkService {

    private val retrofitApi = RetrofitApi.getInstance()

    fun registerAccount(regId: String, serial: String, deviceModel: String, sdkVersion: String, dpi: String,
                        versionCode: Int, username: String, password: String, callback: RegistrationCallback) {
        register(retrofitApi.buildHeaderWithCredential(username, password), regId, serial, deviceModel, sdkVersion, dpi, versionCode, callback)
    }

    fun registerGuestAcc(regId: String, serial: String, deviceModel: String, sdkVersion: String, dpi: String,
                         versionCode: Int, callback: RegistrationCallback) {
        register(retrofitApi.buildHeaderNoAuth(), regId, serial, deviceModel, sdkVersion, dpi, versionCode, callback)
    }

    fun registerBackend(context: Context, regId: String, serial: String, deviceName: String, sdkVersion: String,
                        dpi: String, versionCode: Int, callback: RegistrationCallback) {
        register(retrofitApi.buildHeader(context), regId, serial, deviceName, sdkVersion, dpi, versionCode, callback)
    }

    private fun register(client: OkHttpClient.Builder, regId: String, serial: String, deviceModel: String, sdkVersion: String,
                         dpi: String, versionCode: Int, callback: RegistrationCallback) {
        // Both timeouts are five seconds and are set on the caller's builder before it is built,
        // so a server that does not connect or send data within that time ends in onFailure.
        client.connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
        // URLEncoder encodes form-style, turning spaces into "+", so each segment swaps them for
        // %20; for example, model "Model A" becomes "Model%20A". Serial and versionCode go in
        // unencoded, and dpi keeps any "+".
        val url = "https://api.example/api/v4/accounts/register/$serial/${URLEncoder.encode(regId, "UTF-8").replace("+", "%20")}/" +
                "${URLEncoder.encode(deviceModel, "UTF-8").replace("+", "%20")}/${URLEncoder.encode(sdkVersion, "UTF-8").replace("+", "%20")}/" +
                "${URLEncoder.encode(dpi, "UTF-8")}/ANDROID/$versionCode"
        retrofitApi.buildRetrofitWithJackson(client.build(), "https://api.example/api/v4/")
            .create(RegisterApi::class.java)
            .registerAccount(url)
            .enqueue(object : Callback<ResultWrapper<AccountSubscription>> {
                override fun onResponse(call: Call<ResultWrapper<AccountSubscription>>,
                                        response: Response<ResultWrapper<AccountSubscription>>) {
                    val content = response.body()?.content
                    // A 2xx with a body and content gives onSuccessRegister then onFinish(true). A
                    // 2xx without content falls to the last branch, for example "200 : OK". A 401
                    // ends only in onFinish(false), with no failure message.
                    when {
                        response.isSuccessful && content != null -> {
                            callback.onSuccessRegister(content)
                            callback.onFinish(true)
                        }
                        response.code() == 401 -> callback.onFinish(false)
                        else -> callback.onFailedRegister("${response.code()} : ${response.message()}")
                    }
                }

                override fun onFailure(call: Call<ResultWrapper<AccountSubscription>>, t: Throwable) {
                    // Network errors and unreadable bodies land here; onFinish is not called on
                    // this path.
                    callback.onFailedRegister(t.message ?: "Unable to reach the server")
                }
            })
    }
}

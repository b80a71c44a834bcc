/*
 * Wraps account registration and OAuth token calls as RxJava Singles, so each caller gets exactly
 * one result or one error. registerAccount builds a Retrofit client with credential headers and
 * 5-second timeouts, packs device details into a path, and maps HTTP status groups to readable
 * messages. Tokens come from one of three sources: a Volley form POST with a Basic client header
 * whose reply Jackson parses, or the OauthService or KeycloakService Retrofit calls. The refresh
 * variants exchange a refresh token through the same two services. All network work runs inside
 * Single.create, so nothing is sent until subscription, and each subscription sends its own
 * request.
 */
package my.solvovio.earlyedition.repository.remote.registration

import android.util.Base64
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.Single
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.AccountSubscription
import my.solvovio.earlyedition.dto.OAuthData
import my.solvovio.earlyedition.dto.ResultWrapper
import my.solvovio.earlyedition.repository.VolleySingleton
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Call
import retrofit2.Callback

/**
 * Holds no per-account state apart from the Retrofit wrapper captured by registerAccount, so one
 * instance can serve several calls.
 */
class RegistrationRepo {
    /**
     * Reused by requestToken to turn the raw response string into OAuthData.
     */
    val objectMapper = ObjectMapper()
    /**
     * Milliseconds, so the connect and read timeouts in registerAccount are 5 seconds each; the
     * token methods do not use it.
     */
    private val socketTimeOut = 5000
    /**
     * Base64-encoded on every getHeaders call to form the Basic Authorization value for
     * requestToken.
     */
    val secret = "CLIENT_ID:CLIENT_SECRET".toByteArray()
    /**
     * Assigned only when a registerAccount Single is subscribed, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitApi: RetrofitApi


    fun registerAccount(
        regId: String, serial: String, deviceModel: String,
        osVersion: String, displayDpi: String, versionCode: Int,
        userName: String, pwd: String
    ): Single<List<AccountSubscription>> {
        return Single.create { emitter ->
            retrofitApi = RetrofitApi.getInstance()

            // The user name and password go into the client's headers rather than the URL path.
            val httpClient = retrofitApi.buildHeaderWithCredential(userName, pwd)

            // The builder is configured in place, so these timeouts apply to the client built on
            // the next line.
            httpClient.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)

            val endpointRegister = "https://api.example/api/v4/accounts/register"
            val retrofit =
                retrofitApi.buildRetrofitWithJackson(httpClient.build(), "https://api.example/api/v4/")

            // The full URL built below is passed to the call, so the base URL given to Retrofit
            // only has to satisfy the builder.
            val registerApi = retrofit.create(RegisterApi::class.java)
            // Model, OS version and DPI are URL-encoded because they can contain spaces or slashes
            // that would split the path, e.g. "Pixel 7" becomes "Pixel%207". The platform segment is
            // always ANDROID.
            val newReg = "$endpointRegister/$serial/$regId/${URLEncoder.encode(deviceModel, "UTF-8").replace("+", "%20")}/${URLEncoder.encode(osVersion, "UTF-8")}/${URLEncoder.encode(displayDpi, "UTF-8")}/ANDROID/${versionCode}"
            // Path order is serial, regId, model, OS version, DPI, platform, versionCode; for
            // example, versionCode 12 ends the path with /ANDROID/12.
            val call = registerApi.registerAccount(newReg)

            call.enqueue(object : Callback<ResultWrapper<AccountSubscription>> {
                override fun onResponse(
                    call: Call<ResultWrapper<AccountSubscription>>,
                    response: retrofit2.Response<ResultWrapper<AccountSubscription>>
                ) {
                    // Successful means a 2xx status. A 2xx reply whose body or content is null
                    // still ends in the "empty" error below.
                    if (response.isSuccessful) {
                        response.body()?.content?.also {
                            emitter.onSuccess(it)
                        } ?: emitter.onError(
                            Throwable(
                                "Account subscription list is empty, please try again. " +
                                        "If the problem persist, please contact our ICT " +
                                        "Service Desk."
                            )
                        )
                    } else if (response.code() == 401) {
                        // 401 is checked before the 5xx branch and gets a fixed credential
                        // message, whatever the server sent.
                        emitter.onError(
                            Throwable(
                                "Error ${response.code()} : " +
                                        "Invalid SingleId or password, please try again."
                            )
                        )
                    } else if (response.code() >= 500) {
                        // The elvis treats a null message like a blank one, so both fall to the
                        // generic text. For example, a 503 with an empty message yields "Error 503
                        // : Server error...".
                        @Suppress("USELESS_ELVIS")
                        if (response.message()?.isNotBlank() ?: false) {
                            emitter.onError(
                                Throwable(
                                    "Error ${response.code()} : ${response.message()}"
                                )
                            )
                        } else {
                            emitter.onError(
                                Throwable(
                                    "Error ${response.code()} : Server error, please try again. " +
                                            "If the problem persist, please contact our ICT " +
                                            "Service Desk"
                                )
                            )
                        }
                    } else {
                        // Covers every other non-2xx code, such as 403 or 404, and these messages
                        // carry no "Error" prefix.
                        @Suppress("USELESS_ELVIS")
                        if (response.message()?.isNotBlank() ?: false) {
                            emitter.onError(
                                Throwable(
                                    "${response.code()} : ${response.message()}"
                                )
                            )
                        } else {
                            emitter.onError(
                                Throwable(
                                    "${response.code()} : Something went wrong, unable to determine " +
                                            "error. Please try again later. If the problem persist, " +
                                            "please contact our ICT Service Desk"
                                )
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ResultWrapper<AccountSubscription>>,
                    t: Throwable
                ) {
                    // Transport failures such as timeouts or a lost connection are passed on
                    // unchanged.
                    emitter.onError(t)
                }
            })
        }
    }

    /**
     * Sends a form-encoded password grant through the shared Volley queue and parses the raw reply
     * with Jackson.
     */
    fun requestToken(singleId: String, password: String): Single<OAuthData> =
        Single.create { emitter ->
            val request = object : StringRequest(
                Method.POST, "https://identity.example",
                Response.Listener {
                    try {
                        // Any parse failure, such as a missing or mistyped field, is caught below
                        // and turned into an error instead of escaping the listener.
                        emitter.onSuccess(objectMapper.readValue(it.toString(), object : TypeReference<OAuthData>() {}))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emitter.onError(Throwable(e))
                    }
                },
                Response.ErrorListener {
                    // Volley errors, including non-2xx replies, are wrapped so the subscriber
                    // receives a Throwable.
                    emitter.onError(Throwable(it))
                }) {
                override fun getBody(): ByteArray {
                    // Values are form-encoded to match the Content-Type header. For example, "a
                    // b&c" becomes "a+b%26c", so an & in the password cannot start a new field.
                    return "grant_type=password&username=${URLEncoder.encode(singleId, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}".toByteArray()
                }

                override fun getHeaders(): MutableMap<String, String> {
                    val headerMap = HashMap<String, String>()
                    // NO_WRAP keeps the encoded value on one line, because a line break would
                    // corrupt the header.
                    headerMap["Authorization"] = "Basic " + Base64.encodeToString(
                        secret,
                        Base64.NO_WRAP
                    )
                    headerMap["Content-Type"] = "application/x-www-form-urlencoded"
                    headerMap["cache-control"] = "no-cache"
                    return headerMap
                }
            }

            // The request is queued only when the Single is subscribed, and each subscription
            // queues a new one.
            VolleySingleton.getInstance(App.instance.applicationContext).addToRequestQueue(request)
        }

    /**
     * Password grant through OauthService. A 2xx reply with a null body becomes the "oauthdata
     * null" error.
     */
    fun requestTokenV2(singleId: String, password: String): Single<OAuthData> =
            Single.create { emitter ->

                val apiService = OauthService.createGet()
                try {
                    // The grant type is the literal "password", with the user's id and password as
                    // the other two fields.
                    val authData = apiService.getAuthTokenData("password", singleId, password)
                    authData.subscribe({
                        if(it.isSuccessful){
                            try {
                                val oAuthData: OAuthData? = it.body()
                                if(oAuthData!=null){

                                    emitter.onSuccess(oAuthData)
                                }else{
                                    emitter.onError(Throwable("oauthdata null"))
                                }
                            } catch (e: Exception) {
                                emitter.onError(e)
                            }
                        }else{
                            // Non-2xx replies produce "code : message", for example "400 : Bad
                            // Request".
                            emitter.onError(Throwable("${it.code()} : ${it.message()}"))
                        }
                    }, {
                        emitter.onError(it)
                    })
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

    /**
     * Exchanges a refresh token for new OAuthData through OauthService, using the "refresh_token"
     * grant.
     */
    fun refreshToken(refreshToken: String): Single<OAuthData> = Single.create { emitter ->

            val apiService = OauthService.createRefresh()
            val authData = apiService.refreshTokenData("refresh_token", refreshToken)
            authData.subscribe({
                if(it.isSuccessful){
                    it.body()?.also {
                        emitter.onSuccess(it)
                    }?: emitter.onError(Throwable("oauthdata null"))
                }else{
                    emitter.onError(Throwable("${it.code()} : ${it.message()}"))
                }
            },{
                emitter.onError(it)
            })

    }

    /**
     * Same flow as requestTokenV2, but the token comes from KeycloakService.
     */
    fun requestTokenKeycloak(singleId: String, password: String): Single<OAuthData> =
        Single.create { emitter ->

            val apiService = KeycloakService.createGet()
            try {
                val authData = apiService.getAuthTokenData("password", singleId, password)
                authData.subscribe({
                    if(it.isSuccessful){
                        try {
                            val oAuthData: OAuthData? = it.body()
                            if(oAuthData!=null){

                                emitter.onSuccess(oAuthData)
                            }else{
                                emitter.onError(Throwable("oauthdata null"))
                            }
                        } catch (e: Exception) {
                            emitter.onError(e)
                        }
                    }else{
                        emitter.onError(Throwable("${it.code()} : ${it.message()}"))
                    }
                }, {
                    emitter.onError(it)
                })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Keycloak counterpart of refreshToken, with the same success, null-body and error mapping.
     */
    fun refreshTokenKeycloak(refreshToken: String): Single<OAuthData> = Single.create { emitter ->
        val apiService = KeycloakService.createRefresh()
        val authData = apiService.refreshTokenData("refresh_token", refreshToken)
        authData.subscribe({
            if(it.isSuccessful){
                it.body()?.also {
                    emitter.onSuccess(it)
                }?: emitter.onError(Throwable("oauthdata null"))
            }else{
                emitter.onError(Throwable("${it.code()} : ${it.message()}"))
            }
        },{
            emitter.onError(it)
        }).dispose()
    }
}

/*
 * Drives sign-in and device registration: it registers the account, fetches an FCM token, obtains
 * and refreshes OAuth tokens from two token endpoints, and loads the timetable with a fallback to
 * the local copy. Remote calls from RegistrationRepo run on the io scheduler and deliver on the
 * main thread. Results come back either as Singles for the caller to subscribe to, or are posted
 * to the lazily created LiveData observers. Subscriptions made inside the class are held in
 * compositeDisposable until onCleared. Tokens are written as JSON with Gson and read back with
 * Jackson, so the stored JSON must be readable by both libraries.
 */
package my.solvovio.earlyedition.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.scottyab.aescrypt.AESCrypt
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.Account
import my.solvovio.earlyedition.dto.OAuthData
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionRepo
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase
import my.solvovio.earlyedition.repository.local.student.TimetableLocalRepo
import my.solvovio.earlyedition.repository.remote.conversation.ConversationRepo
import my.solvovio.earlyedition.repository.remote.registration.RegistrationRepo
import my.solvovio.earlyedition.repository.remote.student.TimetableRepo
import my.solvovio.earlyedition.util.GenerateDeviceId
import my.solvovio.earlyedition.util.MyResultStatus
import my.solvovio.earlyedition.util.MyReturnResult
import my.solvovio.earlyedition.util.conversation.AppExecutors
import okhttp3.Credentials
import org.json.JSONObject

class RegistrationViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Source of every remote call in this class.
     */
    private val registrationRepo = RegistrationRepo()

    /**
     * Posted by requestTokenv2: true once a token is saved, false on a null result or any error.
     */
    val tokenObserver by lazy { MutableLiveData<Boolean>() }
    val tokenRefreshObserver by lazy { MutableLiveData<Boolean>() }

    /**
     * Posted by requestTokenKeycloak with the new access token, or null when the result is null or
     * the call fails.
     */
    val keycloakTokenObserver by lazy { MutableLiveData<String>() }
    /**
     * Posted by requestFrontTokenKeycloak with true or false, and set to true by
     * handleKeycloakToken after a successful refresh.
     */
    val keycloakFrontTokenObserver by lazy { MutableLiveData<Boolean>() }


    /**
     * Holds the subscriptions started by requestTokenv2, requestTokenKeycloak,
     * requestFrontTokenKeycloak and handleKeycloakToken, so onCleared can cancel them together.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Both values are read once, while the view model is constructed. If either is null then,
     * fetchTimetableData reads the preferences again.
     */
    val basic: String? = getBasics()
    val matricNo: String? = getUsernameOnly()


    private val conversationRepo : ConversationRepo

    private val accountRepo : AccountRepo

    internal val timetableRepo : TimetableRepo

    internal val timetableLocalRepo : TimetableLocalRepo

    init {
        // All four DAOs come from the same database instance returned by getInstance.
        val messageDao = SolvovioRoomDatabase.getInstance(application).messageDao()
        val topicDao = SolvovioRoomDatabase.getInstance(application).topicDao()

        val timetableDao = SolvovioRoomDatabase.getInstance(application).timetableDao()
        val courseDao = SolvovioRoomDatabase.getInstance(application).courseClassDao()
        conversationRepo = ConversationRepo(messageDao, topicDao, AppExecutors())
        // AccountRepo is used as an object, not constructed.
        accountRepo = AccountRepo
        timetableRepo = TimetableRepo()
        timetableLocalRepo = TimetableLocalRepo(timetableDao, courseDao)
    }


    /**
     * Returns null when no username has been stored under the "username_tag" preferences.
     */
    internal fun getUsernameOnly(): String? {
        return App.getInstance().applicationContext.getSharedPreferences("username_tag", Context.MODE_PRIVATE).getString("username", null)
    }

    /**
     * Builds an HTTP Basic credential from the stored username and the AES-decrypted stored
     * password. It returns null when no password is stored. Any exception is swallowed and also
     * leaves null, including u!! on a missing username or a failed decrypt.
     */
    internal fun getBasics(): String? {
        var output: String? = null
        try {
            val u = App.getInstance().applicationContext
                .getSharedPreferences("username_tag", Context.MODE_PRIVATE)
                .getString("username", null)

            val p = App.getInstance().userDetailPrefs.getString("ENCRYPTED_PWD", null)
            if(p != null)
                 output= Credentials.basic(u!!, AESCrypt.decrypt("AES_SEED_PLACEHOLDER", p))
        } catch (e: Exception) {
        }
        return output
    }


    fun registerAccount(regId: String, serial: String, deviceModel: String, osVersion: String, displayDpi: String, versionCode: Int, userName: String, pwd: String) : Single<Boolean> {
        // The inner subscription is handed to the emitter through setDisposable, so disposing the
        // returned Single also disposes the network call.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            emitter.setDisposable(registrationRepo.registerAccount(regId, serial, deviceModel, osVersion, displayDpi, versionCode, userName, pwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A Single accepts one terminal event, so only the first subscription's
                        // result reaches the subscriber, while every later iteration still runs
                        // the logout and save steps. An empty list gives false.
                        if (it.isNullOrEmpty()) { emitter.onSuccess(false); return@subscribe }
                        for (subscription in it) {
                            val newAccount = subscription.account
                            // An account is saved only after the current user is logged out. If
                            // logoutCurrentUser returns false, nothing is saved or written for
                            // that entry and false is emitted.
                            if (AccountRepo.logoutCurrentUser()) {
                                AccountRepo.saveAccount(newAccount, regId)
                                //save role
                                val editor = App.getInstance().rolePreferences.edit()
                                // The role comes from the account just saved. A null account gives
                                // a null role.
                                editor.putString("role_tag", newAccount?.role)
                                editor.apply()
                                emitter.onSuccess(true)
                            } else {
                                emitter.onSuccess(false)
                            }

                        }
                    },
                            { emitter.onError(it) }
                    ))

        }
    }


    /**
     * The completion listener reports every outcome, failures included.
     */
    fun registerFcm() : Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            FirebaseMessaging.getInstance().token
                    .addOnCompleteListener{task: Task<String> ->
                        if(task.isSuccessful) {
                            // The successful task's result is the token string that is handed to
                            // the subscriber.
                            emitter.onSuccess(task.result.toString())
                        }
                        else if(task.isCanceled) {
                            // A cancelled task and a failed task both end as errors; they differ
                            // only in the message.
                            emitter.onError(Throwable("FCM token retrieval cancelled"))
                        }
                        else {
                            emitter.onError(Throwable("FCM token retrieval error"))
                        }

                    }
        }
    }

    /**
     * Single form of requestTokenv2. A null response emits false rather than an error, while a
     * failed call goes to onError.
     */
    fun requestToken(singleId: String, password: String) : Single<Boolean> {
        return Single.create ( SingleOnSubscribe { emitter: SingleEmitter<Boolean> ->
            emitter.setDisposable(registrationRepo.requestTokenV2(singleId, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The token is saved before success is emitted, so a subscriber can read
                        // it at once through getTokenLocal.
                        if (it != null) { saveToken(it); emitter.onSuccess(true) } else { emitter.onSuccess(false) }
                    },{ emitter.onError(it)}))
        })
    }


    /**
     * LiveData form of requestToken. Failures are posted as false, so observers cannot tell a
     * failed call from a null response.
     */
    fun requestTokenv2(singleId: String, password: String) {
        compositeDisposable.add(
            registrationRepo.requestTokenV2(singleId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) { saveToken(it); tokenObserver.postValue(true) } else { tokenObserver.postValue(false) }
                },{ tokenObserver.postValue(false) })
        )
    }


    /**
     * Saves the whole refreshed OAuthData, then emits only its access token.
     */
    fun refreshToken(refreshToken: String): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            registrationRepo.refreshToken(refreshToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it != null) {
                            // The token is saved even when its accessToken is null, so that case
                            // ends in an error with the new token already stored.
                            saveToken(it)
                            val accessToken = it.accessToken
                            if (accessToken != null) {
                                emitter.onSuccess(accessToken)
                            } else {
                                emitter.onError(Throwable("token null"))
                            }
                        } else {
                            emitter.onError(Throwable("token null"))
                        }
                    },{ emitter.onError(it) })
        }
    }

    /**
     * Uses the separate keycloak preference store, so tokens saved here never replace the ones
     * saveToken writes.
     */
    fun requestTokenKeycloak(singleId: String, password: String) {
        compositeDisposable.add(
            registrationRepo.requestTokenKeycloak(singleId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        saveTokenKeycloak(it)
                        keycloakTokenObserver.postValue(it.accessToken)
                    } else {
                        keycloakTokenObserver.postValue(null)
                    }
                },{ keycloakTokenObserver.postValue(null) })
        )
    }

    /**
     * Makes the same request as requestTokenKeycloak but reports only true or false.
     * handleKeycloakToken uses it as its fallback.
     */
    private fun requestFrontTokenKeycloak(singleId: String, password: String) {
        compositeDisposable.add(
            registrationRepo.requestTokenKeycloak(singleId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        saveTokenKeycloak(it)
                        keycloakFrontTokenObserver.postValue(true)
                    } else {
                        keycloakFrontTokenObserver.postValue(false)
                    }
                },{ keycloakFrontTokenObserver.postValue(false) })
        )
    }

    /**
     * Does for the keycloak store what refreshToken does for the main token store: it saves the
     * full response, emits the access token, and turns a null response or a null access token into
     * an error.
     */
    private fun refreshTokenKeycloak(refreshToken: String): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            registrationRepo.refreshTokenKeycloak(refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        saveTokenKeycloak(it)
                        val accessToken = it.accessToken
                        if (accessToken != null) {
                            emitter.onSuccess(accessToken)
                        } else {
                            emitter.onError(Throwable("token null"))
                        }
                    } else {
                        emitter.onError(Throwable("token null"))
                    }
                },{ emitter.onError(it) })
        }
    }

    var timetableInJson: JSONObject? = null
    /**
     * Set only when the API reports an error and no local timetable exists. It then holds the same
     * message as the emitted error.
     */
    var timetableErrorDesc: String? = null
    /**
     * Runs in viewModelScope on the IO dispatcher and reports through the emitter. Any exception
     * inside the try block, including the !! checks, is printed and emitted as an error.
     */
    fun fetchTimetableData() : Single<MyReturnResult<JSONObject>> {
        return Single.create { emitter: SingleEmitter<MyReturnResult<JSONObject>> ->
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // If the value read at construction was null and the preference is still
                    // missing, !! throws and the catch block turns this into onError.
                    val usFin = this@RegistrationViewModel.basic ?: getBasics()!!
                    val mNFin = this@RegistrationViewModel.matricNo ?: getUsernameOnly()!!
                    val result = timetableRepo.getTimetableFromApi(usFin, mNFin)
                    when(result.mStatus){
                        MyResultStatus.LOADING -> {
                            // This branch emits nothing.
                            print("loading")
                        }
                        MyResultStatus.SUCCESS -> {
                            // A SUCCESS result with null data throws at this point and ends in
                            // onError.
                            timetableLocalRepo.saveTimetableAndData(result.data!!)
                            val objectMapper = ObjectMapper()
                            val objectWriter = objectMapper.writer()
                            val prettyWriter = objectWriter.withDefaultPrettyPrinter()
                            // Jackson writes the object out as a string and org.json parses it
                            // back into a JSONObject. Pretty printing only adds whitespace.
                            val json = prettyWriter.writeValueAsString(result.data)
                            val jsonObject = JSONObject(json)
                            emitter.onSuccess(MyReturnResult.success(jsonObject))

                        }
                        MyResultStatus.ERROR -> {
                            // When the API fails, the cached timetable is returned as a success,
                            // in the same JSON form. Only when nothing is cached does the API
                            // message become the error.
                            val local = timetableLocalRepo.getTimetable()
                            local?.let {
                                val objectMapper = ObjectMapper()
                                val objectWriter = objectMapper.writer()
                                val prettyWriter = objectWriter.withDefaultPrettyPrinter()
                                val json = prettyWriter.writeValueAsString(it)
                                val jsonObjectLocal = JSONObject(json)
                                emitter.onSuccess(MyReturnResult.success(jsonObjectLocal))
                            }?: run {
                                this@RegistrationViewModel.timetableErrorDesc = result.message
                                emitter.onError(Throwable(result.message))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    emitter.onError(e)
                }
            }
        }
    }


    /**
     * The liveData block runs when the result is first observed and emits exactly one value, which
     * may be null.
     */
    fun getAccountFromSql(): LiveData<Account?> = liveData {
        val output = accountRepo.getCurrentAccountFromSql()
        emit(output)
    }

    /**
     * Emits true as soon as any subscription code exactly matches one of the two codes, with case
     * counting. For example, the codes ["news", "wallet"] give true at the second entry, and an
     * empty list gives false.
     */
    fun checkIfSubscribeToPaymentModule() = liveData {
        var output = false
        for(sub in SubscriptionRepo.getSubscriptionList()) {
            if(sub.code == "SOLVOVIOPay" || sub.code == "wallet") {
                output = true
                break
            }
        }
        emit(output)
    }


    /**
     * Stores the whole token as JSON under "tokenStrTag". apply updates the in-memory preferences
     * at once and writes to disk later, so getTokenLocal can read the token right away.
     */
    internal fun saveToken(token : OAuthData) {
        val editor = App.getInstance().tokenDetailPrefs.edit()
        editor.putString("tokenStrTag", Gson().toJson(token))
        editor.apply()
    }

    /**
     * Same as saveToken, but uses the keycloak preference file and the "keycloakTokenStrTag" key.
     */
    internal fun saveTokenKeycloak(token : OAuthData) {
        val editor = App.getInstance().keyCloakDetailPrefs.edit()
        editor.putString("keycloakTokenStrTag", Gson().toJson(token))
        editor.apply()
    }

    fun updateSendingMessage() {
        viewModelScope.launch {conversationRepo.updateSendingMessage()}
    }

    /**
     * Returns null when nothing is stored. A stored value that Jackson cannot parse also gives
     * null, with the stack trace printed.
     */
    fun getKeycloakTokenLocal() : OAuthData? {
        var tokenDetail: OAuthData? = null
        val mapper = ObjectMapper()
        val ts = App.getInstance().keyCloakDetailPrefs.getString("keycloakTokenStrTag", null)
        if(ts != null) {
            try {
                tokenDetail = mapper.readValue<OAuthData>(ts, object : TypeReference<OAuthData>() {})
            }catch (e: java.lang.Exception){
                e.printStackTrace()
            }
        }
        return tokenDetail
    }

    /**
     * Reads back what saveToken wrote. Null is returned for a missing or unparsable value.
     */
    fun getTokenLocal() : OAuthData? {
        var tokenDetail: OAuthData? = null
        val mapper = ObjectMapper()
        val ts = App.getInstance().tokenDetailPrefs.getString("tokenStrTag", null)
        if(ts != null) {
            try {
                tokenDetail = mapper.readValue<OAuthData>(ts, object : TypeReference<OAuthData>() {})
            }catch (e: java.lang.Exception){
                e.printStackTrace()
            }
        }
        return tokenDetail
    }



    /**
     * Checks three sources in order: the App field, the "device_serial" preference, then a newly
     * generated id. "no_serial" counts as missing. For example, App holds "no_serial" and the
     * preference is null, so generateSerial is called. The generated value is not stored here.
     */
    fun getDeviceSerial() : String? {
        var deviceSerial: String? = App.getInstance().deviceSerial
        if(deviceSerial == null || "no_serial" == deviceSerial) {
            deviceSerial = App.getInstance().serialPrefs.getString("device_serial", null)
            if (deviceSerial == null || "no_serial" == deviceSerial) {
                deviceSerial = GenerateDeviceId().generateSerial(App.getInstance().applicationContext)
            }
        }
        return deviceSerial
    }




    override fun onCleared() {
        super.onCleared()
        // clear cancels the pending calls. After dispose, the container disposes anything added to
        // it right away.
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    /**
     * Picks how to get a keycloak token. If a stored token has both an access token and a refresh
     * token, the token is refreshed and true is posted, and a failed refresh falls back to a fresh
     * request. Otherwise a fresh request is made. Before that request, p is run through AESCrypt
     * (decrypted when a token is stored, encrypted when none is). The converted value only decides
     * whether the request goes ahead. When conversion fails, only a log line is written and no
     * observer is posted.
     */
    fun handleKeycloakToken(u: String, p: String)  {
        val oauth = getKeycloakTokenLocal()
        if(oauth != null) {
            val ak = oauth.accessToken
            val rt = oauth.refreshToken
            // An empty access token or a missing refresh token leaves nothing to refresh, so this
            // path requests a new token.
            if(ak.isNullOrEmpty() || rt == null) {
                var password: String? = null
                try {
                    password = AESCrypt.decrypt("AES_SEED_PLACEHOLDER", p)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if(password != null) {
                    requestFrontTokenKeycloak(u, p)
                }else {
                    Log.e("pwd null :", "user guest?")
                }

            }else {
                compositeDisposable.add(
                    refreshTokenKeycloak(rt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            keycloakFrontTokenObserver.postValue(true)
                        }, { requestFrontTokenKeycloak(u, p) }))
            }
        }else { // null
            var encryptedPwd : String? = null
            try {
                // Here the stored token is missing entirely, and p is encrypted rather than
                // decrypted before the same request is made.
                encryptedPwd = AESCrypt.encrypt("AES_SEED_PLACEHOLDER", p)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("pwd null :", "no saved password?")
            }
            if(encryptedPwd != null) {
                requestFrontTokenKeycloak(u, p)
            } else {
                Log.e("pwd null :", "user guest?")
            }


        }
    }

}

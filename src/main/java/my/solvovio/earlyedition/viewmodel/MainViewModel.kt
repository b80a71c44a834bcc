/*
 * Handles account registration, OAuth token requests and local session data for a screen. It uses
 * the registration and conversation repositories and the Room database. Network calls run on the
 * IO scheduler and deliver on the main thread. Their results either go through a hand-built Single
 * or are posted to tokenObserver. A received token is stored as JSON by saveToken and read back by
 * getTokenLocal, and onCleared releases the subscriptions that requestTokenv2 adds to
 * compositeDisposable.
 */
package my.solvovio.earlyedition.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.OAuthData
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase
import my.solvovio.earlyedition.repository.remote.conversation.ConversationRepo
import my.solvovio.earlyedition.repository.remote.registration.RegistrationRepo
import my.solvovio.earlyedition.util.GenerateDeviceId
import my.solvovio.earlyedition.util.conversation.AppExecutors

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Collects the subscriptions started by requestTokenv2 so that onCleared can cancel them.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val dbInstance: SolvovioRoomDatabase = SolvovioRoomDatabase.getInstance(application)
    /**
     * Set to true after requestTokenv2 stores a token, and to false on a null response or a failed
     * request.
     */
    val tokenObserver = MutableLiveData<Boolean>()
    private val registrationRepo = RegistrationRepo()
    private val conversationRepo: ConversationRepo
    val tokenRefreshObserver = MutableLiveData<Boolean>()

    init {
        val messageDao = SolvovioRoomDatabase.getInstance(application).messageDao()
        val topicDao = SolvovioRoomDatabase.getInstance(application).topicDao()
        conversationRepo = ConversationRepo(messageDao, topicDao, AppExecutors())
    }

    /**
     * An empty result reports false. For each returned entry, the current user is logged out
     * first. Only if that succeeds is the account saved with regId, its role written under
     * role_tag and true reported. Network errors reach the caller through onError.
     */
    fun registerAccount(regId: String, serial: String, deviceModel: String, osVersion: String, displayDpi: String, versionCode: Int, userName: String, pwd: String): Single<Boolean> {
        return Single.create {
            val singleListSubscription = registrationRepo.registerAccount(regId, serial, deviceModel, osVersion, displayDpi, versionCode, userName, pwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            singleListSubscription.subscribe(
                    { rst ->
                        if (rst.isEmpty()) {
                            it.onSuccess(false)
                        }
                        rst.forEach { data ->
                            val account = data.account
                            // If the logout returns false, the new account is not saved and false
                            // is reported.
                            val isLoggedOut = AccountRepo.logoutCurrentUser()
                            if (isLoggedOut) {
                                AccountRepo.saveAccount(account, regId)
                                val rolePrefsEditor = App.getInstance().rolePreferences.edit()
                                rolePrefsEditor.putString("role_tag", account.role)
                                rolePrefsEditor.apply()
                                it.onSuccess(true)
                            } else {
                                it.onSuccess(false)
                            }
                        }
                    },
                    { e ->
                        it.onError(e)
                    }
            )
        }
    }

    /**
     * Resolves true after a non-null token is saved, false for a null response, and fails with the
     * network error.
     */
    fun requestToken(singleId: String, password: String): Single<Boolean> {
        return Single.create {
            val singleOAuthSubscription = registrationRepo.requestTokenV2(singleId, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            singleOAuthSubscription.subscribe(
                    { rst ->
                        if (rst != null) {
                            saveToken(rst)
                            it.onSuccess(true)
                        } else {
                            it.onSuccess(false)
                        }
                    }
                    ,{ e ->
                it.onError(e)
                    }
            )
        }
    }

    /**
     * Sends the same request as requestToken, but the result goes to tokenObserver. Errors become
     * false instead of being propagated.
     */
    fun requestTokenv2(singleId: String, password: String){
        compositeDisposable.add(
            registrationRepo.requestTokenV2(singleId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rst ->
                        if (rst != null) {
                            saveToken(rst)
                            tokenObserver.postValue(true)
                        } else {
                            tokenObserver.postValue(false)
                        }
                    }
                    , {
                tokenObserver.postValue(false)
            }
                )
        )
    }

    /**
     * Writes the token with Gson, but getTokenLocal reads it with Jackson, so OAuthData must map
     * the same way in both libraries.
     */
    fun saveToken(token: OAuthData) {
        val tokenPrefsEditor = App.getInstance().tokenDetailPrefs.edit()
        tokenPrefsEditor.putString("tokenStrTag", Gson().toJson(token))
        tokenPrefsEditor.apply()
    }
    /**
     * Running in viewModelScope cancels the update when the view model is cleared.
     */
    fun updateSendingMessage(){
        viewModelScope.launch {
            conversationRepo.updateSendingMessage()
        }
    }

    /**
     * Returns null when no token is stored or when Jackson cannot parse it. Parse failures are
     * only printed.
     */
    fun getTokenLocal(): OAuthData? {
        var authData: OAuthData? = null
        val mapper = ObjectMapper()
        val tokenStr = App.getInstance().tokenDetailPrefs.getString("tokenStrTag", null)
        if (tokenStr != null) {
            try {
                authData = mapper.readValue(tokenStr, object : TypeReference<OAuthData>() {

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return authData
    }

    /**
     * Tries three sources in order: the serial held by App, then the device_serial preference,
     * then a newly generated one. A null value or no_serial at one step moves on to the next.
     */
    fun getDeviceSerial(): String? {
        var tmpSerial = App.getInstance().deviceSerial
        if (tmpSerial == null || "no_serial" == tmpSerial) {
            tmpSerial = App.getInstance().serialPrefs.getString("device_serial", null)
            if (tmpSerial == null || "no_serial" == tmpSerial) {
                val gds = GenerateDeviceId()
                tmpSerial = gds.generateSerial(App.getInstance().applicationContext)
            }
        }
        return tmpSerial
    }

    /**
     * Room does not allow clearAllTables on the main thread, hence the IO dispatcher. The call
     * returns before clearing finishes.
     */
    fun clearTables(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dbInstance.clearAllTables()
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * After dispose, the composite can no longer hold new subscriptions.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }
}

package my.solvovio.earlyedition.repository.remote.setting

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.fcm.WorkStatus
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * The user's notification-type subscriptions on the inbox server (stored Basic credentials): the
 * list to show, and saving it back. Both Singles answer on the main thread.
 */
class SettingItemListViewModel : ViewModel() {

    interface SettingApi {
        @GET("notification-types/subscriptions")
        fun getSettingItemList(): Single<List<SettingItem>>

        @PUT("notification-types/subscriptions")
        fun sendSettingItemList(@Body list: List<SettingItem>): Single<Response<Void>>
    }

    private val api = RetrofitApi.instance.let {
        it.buildRetrofitWithJackson(it.buildHeader(App.instance).build(), "https://inbox.campus.example/api/v2/")
            .create(SettingApi::class.java)
    }

    /** Each subscription fetches anew. */
    val settingItemList: Single<List<SettingItem>> = api.getSettingItemList()
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** COMPLETED when the server took the list, FAILED when it answered with an error. */
    fun sendSettingItemList(list: List<SettingItem>?): Single<WorkStatus> =
        api.sendSettingItemList(list ?: emptyList())
            .map { if (it.isSuccessful) WorkStatus.COMPLETED else WorkStatus.FAILED }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/*
 * Gives the almanac screen access to subscription data, academic-calendar data and notification
 * read state. Each fetch method wraps a repository or network Single so its work runs on the IO
 * scheduler and results arrive on the main thread, ready for UI code. Marking a notification read
 * goes through a repository built on the Room notification DAO.
 */
package my.solvovio.earlyedition.view.almanac

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.dto.AcademicCalendar
import my.solvovio.earlyedition.dto.Subscription
import my.solvovio.earlyedition.repository.NotificationRepoV2
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase
import my.solvovio.earlyedition.repository.remote.SubscriptionRepo
import my.solvovio.earlyedition.repository.remote.alamanac.AlmanacNetworkService

class AlmanacViewModel(application: Application): AndroidViewModel(application) {

    val subscriptionRepo = SubscriptionRepo()
    val subscriptionLocalRepo = my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionRepo
    val almanacNetworkService = AlmanacNetworkService()
    private val notificationRepoV2 : NotificationRepoV2

    /**
     * Built once here, so every later call to setNotificationAlreadyRead shares one repository and
     * DAO.
     */
    init {
        val notificationDao = SolvovioRoomDatabase.getInstance(application).notificationDao()
        notificationRepoV2 = NotificationRepoV2(notificationDao)
    }

    /**
     * Fetching service subscription
     */
    fun fetchSubscription(context: Context):Single<List<Subscription>> {
        return subscriptionRepo.fetchSubscriptionInfo(context).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchSubscriptionGuest():Single<List<Subscription>>{
        return subscriptionRepo.fetchSubscriptionForGuest().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetching Almanac
     */
    fun fetchAlmanac(context: Context, role:String?):Single<AcademicCalendar> {
        // role may be null and is passed on unchanged to the network service.
        return almanacNetworkService.getAlmanacRx(context, role).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setNotificationAlreadyRead(contentId : String){
        // Returns at once; the write runs on the IO dispatcher in a fresh scope that clearing the
        // ViewModel does not cancel, and any exception is only printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                notificationRepoV2.setNotificationAlreadyRead(contentId)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}

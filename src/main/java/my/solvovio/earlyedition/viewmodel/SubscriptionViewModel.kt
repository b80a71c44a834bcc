/*
 * Provides three network reads for subscriptions and the academic calendar. Each is a Single that
 * runs on the IO scheduler and delivers on the main thread. Nothing is subscribed here, so callers
 * own both the subscription and its disposal.
 */
package my.solvovio.earlyedition.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.dto.AcademicCalendar
import my.solvovio.earlyedition.dto.Subscription
import my.solvovio.earlyedition.repository.remote.SubscriptionRepo
import my.solvovio.earlyedition.repository.remote.alamanac.AlmanacNetworkService

class SubscriptionViewModel : ViewModel() {
    val subscriptionRepo = SubscriptionRepo()
    /**
     * Fully qualified because the local, database-backed object has the same name as the imported
     * remote SubscriptionRepo.
     */
    val subscriptionLocalRepo = my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionRepo
    val almanacNetworkService = AlmanacNetworkService()

    fun fetchSubscription(context: Context): Single<List<Subscription>>{
        return subscriptionRepo.fetchSubscriptionInfo(context)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }
    fun fetchSubscriptionGuest(): Single<List<Subscription>>{
        return subscriptionRepo.fetchSubscriptionForGuest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun fetchAlmanac(context: Context, role: String): Single<AcademicCalendar>{
        return almanacNetworkService.getAlmanacRx(context, role)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}

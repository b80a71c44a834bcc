/*
 * A singleton wraps the two payv3 Retrofit clients so that each request runs on the IO scheduler
 * and its result arrives on the Android main thread. Each client is created lazily on first use.
 * As with Retrofit Singles, no request is sent until the returned Single is subscribed to.
 */
package my.solvovio.earlyedition.repository.remote.payv3

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.dto.payv3.DetailedItem
import my.solvovio.earlyedition.dto.payv3.PaymentBank

object PayV3Service {

    private val payV3BankFeedManager: PayV3BankFeedManager by lazy { PayV3BankFeedManager.create() }
    private val payV3ItemFeedManager: PayV3ItemFeedManager by lazy { PayV3ItemFeedManager.create() }

    fun getBankList(): Single<List<PaymentBank>> {
        return payV3BankFeedManager.getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { t ->
                    // An empty bank list is reported as an error
                    if (t.isEmpty()) {
                        // Subscribers get a plain Throwable with the message "error", so an empty
                        // response differs from a network failure only by its type and message.
                        Single.create<List<PaymentBank>> { emitter -> emitter.onError(Throwable("error")) }
                    } else {
                        Single.create<List<PaymentBank>> { emitter -> emitter.onSuccess(t) }
                    }
                }
                .onErrorResumeNext { e -> Single.create<List<PaymentBank>> { emitter -> emitter.onError(e) } }
    }

    fun getItemDetail(itemId: String): Single<DetailedItem> {
        return payV3ItemFeedManager.getItemDetail(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { t -> Single.create<DetailedItem> { emitter -> emitter.onSuccess(t) } }
                .onErrorResumeNext { e -> Single.create<DetailedItem> { emitter -> emitter.onError(e) } }
    }

}

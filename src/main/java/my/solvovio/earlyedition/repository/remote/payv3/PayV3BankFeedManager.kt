/*
 * Builds a Retrofit client that fetches the payment bank list as an RxJava Single, with Jackson
 * decoding the JSON body.
 */
package my.solvovio.earlyedition.repository.remote.payv3

import io.reactivex.Single
import my.solvovio.earlyedition.dto.payv3.PaymentBank
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET

interface PayV3BankFeedManager {

    companion object {
        /**
         * Each call builds a new Retrofit instance around the client from
         * RetrofitApi.instance.buildHeaderNoAuthNoContentType(); PayV3Service keeps a single
         * lazily created one.
         */
        fun create(): PayV3BankFeedManager {
            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(RetrofitApi.instance.buildHeaderNoAuthNoContentType().build())
                    .baseUrl("")
                    .build()
            // Retrofit generates the implementation from this interface's annotations.
            return retrofit.create(PayV3BankFeedManager::class.java)
        }
    }

    @GET("")
    fun getBankList(): Single<List<PaymentBank>>
}

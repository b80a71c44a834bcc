/*
 * Builds a Retrofit client that fetches one item's details as an RxJava Single, with Jackson
 * decoding the response into DetailedItem.
 */
package my.solvovio.earlyedition.repository.remote.payv3

import io.reactivex.Single
import my.solvovio.earlyedition.dto.payv3.DetailedItem
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface PayV3ItemFeedManager {

    companion object {
        /**
         * Each call builds a new Retrofit instance with the same client and converter setup as
         * PayV3BankFeedManager; PayV3Service keeps one lazily created instance.
         */
        fun create(): PayV3ItemFeedManager {
            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(RetrofitApi.instance.buildHeaderNoAuthNoContentType().build())
                    .baseUrl("http://203.0.113.10/payshop/api/item/")
                    .build()
            return  retrofit.create(PayV3ItemFeedManager::class.java)
        }
    }

    /**
     * Retrofit appends itemId to the base URL, because the relative path is just the id, and
     * URL-encodes any path-unsafe characters in it.
     */
    @GET("{itemId}")
    fun getItemDetail(@Path("itemId") itemId: String): Single<DetailedItem>
}

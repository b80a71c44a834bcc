/*
 * Declares the wallet and food-order endpoints as Retrofit calls, each URL relative to the base
 * URL of whichever Retrofit instance creates the interface. The GETs put their values in the path.
 * The POSTs carry their inputs in the query string or, for purchaseItemByPath, in the URL, and
 * none sends a body. Each method returns an unstarted Call that the caller must execute or
 * enqueue.
 */
package my.solvovio.earlyedition.repository.remote.unimaspay

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.tapao.FeaturedFood
import my.solvovio.earlyedition.dto.tapao.OrderedFood
import my.solvovio.earlyedition.dto.unimaspay.WalletInfo
import my.solvovio.earlyedition.dto.unimaspay.WalletPayment
import my.solvovio.earlyedition.dto.unimaspay.WalletTx
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SolvovioPayApi {
    /**
     * getWalletInfo and getItemDetail both request the base URL plus one segment, so the base URL
     * decides which resource answers.
     */
    @GET("{username}")
    fun getWalletInfo(@Path("username") username: String): Call<WalletInfo>

    /**
     * Retrofit encodes the path value, so a slash inside it becomes %2F and the value stays a
     * single segment.
     */
    @GET("{path}")
    fun getWalletTx(@Path("path") path: String,
                    @Query("username") username: String,
                    @Query("sort") sort: String,
                    @Query("size") size: String): Call<PageWrapper<WalletTx>>

    @POST("topup")
    fun topUp(@Query("username") username: String,
              @Query("code") code: String): Call<WalletPayment>

    /**
     * The amount is an Int, so fractional amounts cannot be sent.
     */
    @POST("transfer")
    fun pay(@Query("sender") sender: String,
            @Query("recipient") recipient: String,
            @Query("amount") amount: Int): Call<WalletPayment>

    @POST("create-sale")
    fun purchaseItem(@Query("qrCode") qrCode: String,
                     @Query("username") username: String,
                @Query("quantity") quantity: Int): Call<WalletPayment>

    @GET("{itemId}")
    fun getItemDetail(@Path("itemId") itemId: String): Call<FeaturedFood>

    @POST("check")
    fun checkPreOrder(@Query("buyer") buyer: String,
                      @Query("cpCode") cpCode: String,
                      @Query("status") status: String,
                      @Query("sort") sort: String,
                      @Query("size") size: String): Call<PageWrapper<OrderedFood>>

    @POST("confirm")
    fun confirmOrder(@Query("merchantCode") merchantCode: String,
                     @Query("buyer") buyer: String): Call<WalletPayment>

    @POST
    fun purchaseItemByPath(@Url path: String): Call<WalletPayment>
}

/*
 * Fetches the signed-in user's identity cards as a cold Single. Each call builds a new Jackson
 * Retrofit client carrying the stored Basic credentials, and nothing is sent until the caller
 * subscribes and picks its threads.
 */
package my.solvovio.earlyedition.repository.remote

import android.content.Context
import io.reactivex.Single
import my.solvovio.earlyedition.dto.virtualid.PersonDetail
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.http.GET
import retrofit2.http.Query

/** The signed-in user's identity cards, from the account server (stored Basic credentials). */
class AccountRepo {

    interface VirtualIdApi {
        @GET("virtual-ids")
        fun fetchAllIds(@Query("username") username: String): Single<List<PersonDetail>>
    }

    fun fetchAllIds(context: Context, username: String): Single<List<PersonDetail>> {
        val retrofitApi = RetrofitApi.getInstance()
        // The credentials are read now, when fetchAllIds is called, not at subscription.
        return retrofitApi.buildRetrofitWithJackson(retrofitApi.buildHeader(context).build(), "https://api.example/api/v4/")
            .create(VirtualIdApi::class.java)
            .fetchAllIds(username)
    }
}

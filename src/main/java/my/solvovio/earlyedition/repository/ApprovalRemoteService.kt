/*
 * Declares suspend Retrofit calls that mark an inbox message read and fetch a 2FA approval. Each
 * returns the raw Response, so the caller reads the status and body itself. create builds the
 * service for a base URL the caller passes, using the client from buildHeader with the application
 * Context.
 */
package my.solvovio.earlyedition.repository

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import my.solvovio.earlyedition.util.conversation.LiveDataCallAdapterFactory
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApprovalRemoteService {

    @POST("inbox-messages/read")
    suspend fun setAsReadRemote(@Query("inbox-message-code") inboxMessageCode: String): Response<ResponseBody>

    @GET
    suspend fun getApproval2Fa(@Url url: String): Response<ResponseBody>

    companion object {

        fun create(baseUrl: String): ApprovalRemoteService {

            val instance = RetrofitApi.instance

            return Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .client(
                    instance.buildHeader(App.instance.applicationContext).build()
                )
                .baseUrl(baseUrl)
                .build()
                .create(ApprovalRemoteService::class.java)
        }
    }
}

/*
 * Declares the identity server's token calls as form posts to the base URL itself (path "."). They
 * return the raw Response so callers see the status code. Every client built here sends the app's
 * own Basic credentials and JSON headers.
 */
package my.solvovio.earlyedition.repository.remote.registration

import io.reactivex.Single
import my.solvovio.earlyedition.dto.OAuthData
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import okhttp3.Credentials
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The identity server's OAuth2 token endpoint (password and refresh_token grants). */
interface OauthService {

    @FormUrlEncoded
    @POST(".")
    fun getAuthTokenData(@Field("grant_type") grantType: String, @Field("username") username: String,
                         @Field("password") password: String): Single<Response<OAuthData>>

    @FormUrlEncoded
    @POST(".")
    fun refreshTokenData(@Field("grant_type") grantType: String,
                         @Field("refresh_token") refreshToken: String): Single<Response<OAuthData>>

    companion object {
        private const val BASE_URL = "https://identity.example/"

        fun createGet(): OauthService = create()

        fun createRefresh(): OauthService = create()

        /** The app authenticates itself with its client id and secret (RegistrationRepo.secret). */
        private fun create(): OauthService {
            // The secret's bytes are read as text and split at colons; the first piece is the
            // client id and the second the client secret, which Credentials.basic joins into one
            // Basic value.
            val client = String(RegistrationRepo().secret).split(":")
            return RetrofitApi.instance.buildRetrofitWithJackson(
                RetrofitApi.instance.buildHeaderV2(Credentials.basic(client[0], client[1])).build(), BASE_URL
            ).create(OauthService::class.java)
        }
    }
}

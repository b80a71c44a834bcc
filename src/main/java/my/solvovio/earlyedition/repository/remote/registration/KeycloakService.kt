/*
 * Declares the Keycloak token calls as form posts that return the raw Response, so callers can
 * read the HTTP status as well as the OAuthData body. The relative path is resolved against the
 * realm base URL, whose trailing slash keeps the realm segment in the result.
 */
package my.solvovio.earlyedition.repository.remote.registration

import io.reactivex.Single
import my.solvovio.earlyedition.dto.OAuthData
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The Keycloak realm's token endpoint (password and refresh_token grants of the public client). */
interface KeycloakService {

    @FormUrlEncoded
    @POST("protocol/openid-connect/token")
    fun getAuthTokenData(@Field("grant_type") grantType: String, @Field("username") username: String,
                         @Field("password") password: String): Single<Response<OAuthData>>

    @FormUrlEncoded
    @POST("protocol/openid-connect/token")
    fun refreshTokenData(@Field("grant_type") grantType: String,
                         @Field("refresh_token") refreshToken: String): Single<Response<OAuthData>>

    companion object {
        private const val BASE_URL = "https://keycloak.example/auth/realms/campus/"

        // createGet and createRefresh build identical clients, each a new Retrofit with no added
        // headers, so no client secret or user credentials go in an Authorization header.
        fun createGet(): KeycloakService = create()

        fun createRefresh(): KeycloakService = create()

        private fun create(): KeycloakService = RetrofitApi.instance.buildRetrofitWithJackson(
            RetrofitApi.instance.buildHeaderNoAuthNoContentType().build(), BASE_URL
        ).create(KeycloakService::class.java)
    }
}

/*
 * Lazily builds a Retrofit client for ConversationService against the chat API. An interceptor
 * adds the constructor's basic value as the Authorization header and a JSON Content-Type to every
 * request. Responses are adapted by LiveDataCallAdapterFactory where it applies.
 */
package my.solvovio.earlyedition.repository.remote.conversation

import javax.inject.Inject

import my.solvovio.earlyedition.util.conversation.LiveDataCallAdapterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class ConversationApi @Inject constructor(private val basic: String) {


    /**
     * Built once per ConversationApi instance on first access. Later reads reuse the same service
     * and OkHttp client.
     */
    val CONVERSATION_SERVICE: ConversationService by lazy {

        // The rebuilt request keeps the original method and body. addHeader appends the headers
        // rather than replacing any with the same name.
        val interceptor = Interceptor { chain: Interceptor.Chain? ->
            chain!!.proceed(
                chain.request().newBuilder()
                    .addHeader("Authorization", basic)
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .method(chain.request().method(), chain.request().body())
                    .build()
            )
        }

        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        // Jackson is added first, so Retrofit offers it each body before Gson.
        Retrofit.Builder()
                .baseUrl("https://chat.portal.example/api/v1/")
                .addConverterFactory(JacksonConverterFactory.create())
                .addConverterFactory(
                    GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .client(client)
                .build()
                .create(ConversationService::class.java)
    }

}

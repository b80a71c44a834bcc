/*
 * Reads helpdesk data through one Retrofit interface: the summary, four paged ticket lists, active
 * categories, a ticket's timeline, single messages and a ticket's messages. It has two factories,
 * createVersionOne and create, which build identical clients (buildHeaderV2 builder, 13-second
 * timeouts, RxJava 2 adapter, millisecond-date Gson). They differ only in base, api/ versus
 * api/v2/, so the same relative path reaches a different server route. isHelpdeskServer lets
 * callers test an address against the host part of that base. Lists and single items arrive
 * wrapped in PageWrapper, and every call returns the raw Response for status checks.
 */
package my.solvovio.earlyedition.repository.remote.support

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import io.reactivex.Single
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.TimeUnit
import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.OperatorType
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary
import my.solvovio.earlyedition.dto.helpdesk.SupportTimeline
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SupportRemoteService {

    @GET("tickets/me/summary")
    fun getDataSummary(): Single<Response<SupportDataSummary>>

    /**
     * size and page become query parameters, so size=20 and page=2 produce
     * tickets/me/new-open?size=20&page=2 under whichever base the factory chose.
     */
    @GET("tickets/me/new-open")
    fun getOpenTickets(
        @Query("size") size: Int,
        @Query("page") page: Int
    ): Single<Response<PageWrapper<SimpleTicket>>>

    @GET("tickets/me/in-progress")
    fun getInProgressTickets(
        @Query("size") size: Int,
        @Query("page") page: Int
    ): Single<Response<PageWrapper<SimpleTicket>>>

    /**
     * This list lives under an agent/ segment, unlike the other three ticket lists.
     */
    @GET("tickets/me/agent/need-attention")
    fun getRequiresMyActionTickets(
        @Query("size") size: Int,
        @Query("page") page: Int
    ): Single<Response<PageWrapper<SimpleTicket>>>

    @GET("tickets/me/closed-cancelled")
    fun getClosedTickets(
        @Query("size") size: Int,
        @Query("page") page: Int
    ): Single<Response<PageWrapper<SimpleTicket>>>


    /**
     * Takes no paging arguments, so the server decides how many categories fill the returned
     * PageWrapper.
     */
    @GET("operatortype/active")
    fun getTicketCategories(): Single<Response<PageWrapper<OperatorType>>>


    /**
     * The Int id is written into the path segment; 42, for example, gives tickettimelines/42.
     */
    @GET("tickettimelines/{ticketId}")
    fun getTicketTimeLine(
        @Path("ticketId") ticketId: Int
    ): Single<Response<PageWrapper<SupportTimeline>>>

    /**
     * A single message still comes back inside a PageWrapper, so the caller unwraps it from there.
     */
    @GET("messages/{messageId}")
    fun getSingleTicketMessage(
        @Path("messageId") messageId: Int
    ): Single<Response<PageWrapper<TicketMessage>>>

    /**
     * lastMsgEpochDate is sent under the hyphenated query name last-message-epoch-date as a
     * decimal long, beside the ticket id in the path.
     */
    @GET("messages/list/ticket/{ticketId}")
    fun getTicketMessages(
        @Path("ticketId") ticketId: Int,
        @Query("last-message-epoch-date") lastMsgEpochDate: Long
    ): Single<Response<PageWrapper<TicketMessage>>>

    companion object {
        // substringBefore("api/") cuts this base down to scheme, host and trailing slash, which
        // isHelpdeskServer tests with a case-sensitive startsWith. An address on the same host
        // passes. An http address on that host fails, and so does a host that only begins with the
        // same name, because the slash must follow the host directly.
        private const val url = "https://helpdesk.example/api/"

        /** An https address on the helpdesk server itself, the one place its credentials may go. */
        fun isHelpdeskServer(address: String) = address.startsWith(url.substringBefore("api/"))

        // The base has no version segment, so tickets/me/summary resolves to
        // api/tickets/me/summary.
        fun createVersionOne(basic: String): SupportRemoteService {
            val client = RetrofitApi.getInstance().buildHeaderV2(basic)
                    .readTimeout(13, TimeUnit.SECONDS)
                    .connectTimeout(13, TimeUnit.SECONDS)
                    .build()

            // Dates arrive as epoch milliseconds
            val gson = GsonBuilder()
                    .registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
                        @Throws(JsonParseException::class)
                        override fun deserialize(jsonElement: JsonElement, type: Type?, context: JsonDeserializationContext?): Date {
                            // A non-numeric date value throws here and fails the Single rather
                            // than yielding a Response.
                            return Date(jsonElement.asJsonPrimitive.asLong)
                        }
                    })
                    .create()

            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .baseUrl(url)
                    .build()
                    .create(SupportRemoteService::class.java)
        }

        // Appends v2/ to the base, so the same path resolves to api/v2/tickets/me/summary; the
        // added trailing slash keeps Retrofit from rejecting the base.
        fun create(basic: String): SupportRemoteService {
            val client = RetrofitApi.getInstance().buildHeaderV2(basic)
                .readTimeout(13, TimeUnit.SECONDS)
                .connectTimeout(13, TimeUnit.SECONDS)
                .build()

            // Dates arrive as epoch milliseconds
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
                    @Throws(JsonParseException::class)
                    override fun deserialize(jsonElement: JsonElement, type: Type?, context: JsonDeserializationContext?): Date {
                        return Date(jsonElement.asJsonPrimitive.asLong)
                    }
                })
                .create()

            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .baseUrl("${url}v2/")
                .build()
                .create(SupportRemoteService::class.java)
        }
    }

}

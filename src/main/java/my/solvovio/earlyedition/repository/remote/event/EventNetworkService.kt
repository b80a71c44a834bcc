/*
 * Fetches campus news events over HTTP and reports the outcome through EventCallback or
 * EventDetailCallback instead of returning it. Each method builds a fresh OkHttp client with the
 * same short timeouts, wraps it in a Jackson-converting Retrofit instance and an API proxy, then
 * enqueues one asynchronous call. Its success or failure becomes one callback invocation. The GCM
 * detail call receives a list and passes on only its last element.
 */
package my.solvovio.earlyedition.repository.remote.event

import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.dto.EventDetails
import my.solvovio.earlyedition.repository.remote.tapao.RetrofitApi

import retrofit2.Response

class EventNetworkService {

    /**
     * Reassigned from RetrofitApi at the start of every method, so reading it before any method
     * has run throws, as lateinit does.
     */
    lateinit var retrofitApi: RetrofitApi
    /**
     * Milliseconds, used for both connect and read timeouts; a call slower than this ends in
     * onFailure, not onResponse.
     */
    val socketTimeOut = 3000

    fun getEventList(callback: EventCallback) {
        retrofitApi = RetrofitApi.instance
        val okhttpBuilder = retrofitApi.buildHeaderNoAuthNoContentType()
        okhttpBuilder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)

        // The @Url argument is absolute, so Retrofit requests it directly instead of resolving it
        // against the base URL given here.
        retrofitApi.buildRetrofitWithJackson(okhttpBuilder.build(), "http://news.campus.example/")
                .create(EventApi::class.java)
                .getEventList("http://news.campus.example/index.php?option=com_newstack&format=json&task=latest")
                .enqueue(object : retrofit2.Callback<List<EventDetails>> {
                    override fun onResponse(call: retrofit2.Call<List<EventDetails>>?, response: Response<List<EventDetails>>) {
                        // isSuccessful means a 200–299 status; whatever body() yields, null
                        // included, goes to onFetchEvents unchecked.
                        if (response.isSuccessful){
                            callback.onFetchEvents(response.body())
                        } else {
                            // The error text is just the status code, e.g. a 404 gives "404"; only
                            // a code of zero or less falls back to the message text.
                            callback.onFailFetchEvents(if (response.code() > 0) response.code().toString()
                            else "No response code : ${
                            if (response.message() != null) response.message() else "No error message"
                            }")
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<List<EventDetails>>?, t: Throwable) {
                        // Chains localized message, plain message, then a fixed text, so the
                        // callback never receives null.
                        callback.onFailFetchEvents(t.localizedMessage
                                ?: t.message ?: "Unable to connect to server, unidentified network problem")
                    }
                })


    }

    fun getEventContent(eventId: Int, callback: EventDetailCallback) {
        retrofitApi = RetrofitApi.instance
        val okhttpBuilder = retrofitApi.buildHeaderNoAuthNoContentType()
        okhttpBuilder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)

        // EventApi's @GET(".") resolves to the base URL itself, so this requests the host root
        // with the id as a query parameter, e.g. eventId 12 adds eventId=12.
        retrofitApi.buildRetrofitWithJackson(okhttpBuilder.build(), "http://news.campus.example/")
                .create(EventApi::class.java)
                .getEventContent(eventId)
                .enqueue(object : retrofit2.Callback<EventDetails>{
                    override fun onResponse(call: retrofit2.Call<EventDetails>?, response: Response<EventDetails>) {
                        if (response.isSuccessful) callback.onFetchContent(response.body())
                        else {
                            callback.onFailedFetch("${response.code()} ${response.errorBody()}")
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<EventDetails>?, t: Throwable) {
                        callback.onFailedFetch(t.localizedMessage ?: t.message ?: "Unknown network error")
                    }
                })
    }

    fun getEventContentGcm(eventId: Int, callback: EventDetailCallback) {
        retrofitApi = RetrofitApi.getInstance()
        val okhttpBuilder = retrofitApi.buildHeaderNoAuthNoContentType()
        okhttpBuilder.connectTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(socketTimeOut.toLong(), TimeUnit.MILLISECONDS)

        // The absolute @Url already has a query string; Retrofit appends the id to it as one more
        // evid parameter.
        retrofitApi.buildRetrofitWithJackson(okhttpBuilder.build(), "http://news.campus.example/")
                .create(EventGcmApi::class.java)
                .getEventContentGcm("http://news.campus.example/index.php?option=com_newstack&format=json&task=detail", eventId)
                .enqueue(object : retrofit2.Callback<List<EventDetails>>{
                    override fun onResponse(call: retrofit2.Call<List<EventDetails>>?, response: Response<List<EventDetails>>) {
                        if (response.isSuccessful) {
                            val list = response.body()
                            // A null or empty list is reported through onFailedFetch with the
                            // response code, even though the HTTP status was successful.
                            if (list != null && list.size> 0) {
                                // The last entry of the returned list is used
                                var details: EventDetails? = null
                                // For a three-entry list, details ends holding the third entry;
                                // the earlier two are discarded.
                                for (mDetail in list) details = mDetail
                                callback.onFetchContent(details)
                            } else callback.onFailedFetch("${response.code()} ${response.errorBody()}")
                        } else callback.onFailedFetch("${response.code()} ${response.errorBody()}")
                    }

                    override fun onFailure(call: retrofit2.Call<List<EventDetails>>?, t: Throwable) {
                        callback.onFailedFetch(t.localizedMessage ?: t.message ?: "Unknown network error")
                    }

                })
    }
}

/*
 * Fetches and posts the signed-in user's helpdesk data: summaries, ticket lists, timelines,
 * messages, new tickets, attachments and categories. Each call is wrapped in an RxJava Single,
 * Observable or Flowable. The older methods build Volley JsonObjectRequests by hand, send a Basic
 * Authorization header made from the secret field and parse the JSON with Jackson. The V2/V3
 * methods build OkHttp Basic credentials from SupportTixSingleton at each call and pass them to a
 * service factory. Those methods hand the Rx emitter to paired response and error handler objects.
 * Most requests are issued inside a create block, so nothing is sent until the returned stream is
 * subscribed.
 */
package my.solvovio.earlyedition.repository.remote.support

import android.util.Base64
import android.util.Log

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorrerio.rxsse.RxSSE
import com.dorrerio.rxsse.ServerSentEvent

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.sql.Timestamp
import java.util.Locale
import java.util.concurrent.TimeUnit

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.helpdesk.OperatorType
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary
import my.solvovio.earlyedition.dto.helpdesk.SupportTimeline
import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.fcm.WorkStatus
import my.solvovio.earlyedition.repository.VolleySingleton
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton

import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

class SupportRepo {

    /**
     * One Jackson mapper, shared by the Volley-based methods of this instance, turns each
     * response's JSON text into DTOs.
     */
    private val objectMapper: ObjectMapper = ObjectMapper()

    /**
     * Built once, when the repo is constructed, as name, colon, credential, which is the pair
     * Basic auth encodes. The Volley methods and the event stream use this snapshot. The methods
     * that call Credentials.basic read SupportTixSingleton again on each call, so a later change
     * to the singleton reaches only those.
     */
    val secret: ByteArray = (SupportTixSingleton.sName + ":" + SupportTixSingleton.sCred).toByteArray()


    /**
     * GETs the user's ticket summary and maps the whole JSON object onto SupportDataSummary. Any
     * request or parse failure ends the Single with onError.
     */
    fun fetchSupportDataSummary(): Single<SupportDataSummary> {
        val url = "https://support.helpdesk.example/api/v2/tickets/me/summary"

        return Single.create {
            // A JSON result that Jackson cannot map throws inside readValue, and the catch turns
            // that into an error on the Single instead of letting it escape the listener.
            val successListener = Response.Listener<JSONObject> { response ->
                if (response != null) {
                    try {
                        val value = objectMapper.readValue<SupportDataSummary>(
                            response.toString(),
                            object : TypeReference<SupportDataSummary>() {}
                        )
                        it.onSuccess(value)

                    } catch (e: Exception) {
                        it.onError(e)
                    }
                } else {
                    it.onError(Throwable("response is null"))
                }
            }

            // Volley network and HTTP errors arrive here as VolleyError and are forwarded as they
            // are.
            val errorListener = Response.ErrorListener { error ->
                it.onError(error)
            }

            val jsObjRequest = object : JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                successListener,
                errorListener
            ) {
                // Volley asks for headers when it sends the request, so the returned map makes up
                // the request's headers. NO_WRAP keeps the Base64 text on one line, because a
                // wrapped encoding would put a newline inside the header value.
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Content-Type"] = "application/json"
                    params["Accept-Language"] = "en"
                    params["Authorization"] =
                        "Basic " + Base64.encodeToString(secret, Base64.NO_WRAP)
                    return params
                }
            }

            // The request joins the app-wide Volley queue. Volley delivers the listener callbacks
            // on the main thread by default, so the Single completes there.
            VolleySingleton.getInstance(App.instance.applicationContext).addToRequestQueue(
                jsObjRequest
            )
        }

    }

    fun fetchSupportDataSummaryV2(): Single<SupportDataSummary> {
        // Credentials.basic produces the same "Basic " plus Base64 form as the secret field, but
        // from the singleton's current values.
        val credentials = Credentials.basic(SupportTixSingleton.sName, SupportTixSingleton.sCred)

        val service = SupportRemoteService.create(credentials)

        return Single.create {

            // The service call is subscribed only when this Single is subscribed. The emitter goes
            // to the handler pair, which decides what the Single emits.
            service.getDataSummary().subscribe(
                SummaryV2ResponseHandler(it),
                SummaryV2ErrorHandler(it)
            )
        }

    }

    /**
     * Old Volley path for one page of tickets in one of three states. size and page go into the
     * query; for example, size 20 and page 0 end the URL with ?size=20&page=0.
     */
    fun fetchAllTickets(size: Int, page: Int, tixType: String): Single<List<SimpleTicket>> {
        var url = ""

        // Only the three literal values "new-open", "in-progress" and "closed-cancelled" choose an
        // endpoint.
        when (tixType) {
            "new-open" -> url = "https://support.helpdesk.example/api/v2/tickets/me/new-open?size=$size&page=$page"
            "in-progress" -> url = "https://support.helpdesk.example/api/v2/tickets/me/in-progress?size=$size&page=$page"
            "closed-cancelled" -> url = "https://support.helpdesk.example/api/v2/tickets/me/closed-cancelled?size=$size&page=$page"

        }

        return Single.create {
            val successListener = Response.Listener<JSONObject> { response ->

                try {

                    // The server answers with a page wrapper. Only its content list reaches the
                    // caller, so paging details such as totals are dropped here.
                    val value = objectMapper.readValue<PageWrapper<SimpleTicket>>(
                        response.toString(),
                        object : TypeReference<PageWrapper<SimpleTicket>>() {}
                    ).content as List<SimpleTicket>

                    it.onSuccess(value)
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
            }

            val errorListener = Response.ErrorListener { error ->
                it.onError(error)
            }

            val jsObjRequest = object : JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                successListener,
                errorListener
            ) {
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Content-Type"] = "application/json"
                    params["Accept-Language"] = "en"
                    params["Authorization"] =
                        "Basic " + Base64.encodeToString(secret, Base64.NO_WRAP)
                    return params
                }
            }

            VolleySingleton.getInstance(App.instance.applicationContext).addToRequestQueue(
                jsObjRequest
            )
        }
    }

    fun fetchRequiresMyActionTicket(keyword: String? = null, size: Int, page: Int
    ): Single<List<SimpleTicket>> {
        val credentials = Credentials.basic(SupportTixSingleton.sName, SupportTixSingleton.sCred)

        val service = SupportRemoteService.create(credentials)

        return Single.create {

            service.getRequiresMyActionTickets(size, page).subscribe(
                FetchRequiresMyActionTicketResponseHandler(it),
                FetchRequiresMyActionTicketErrorHandler(it)
            )
        }
    }

    fun fetchIsAgent(keyword: String? = null, size: Int, page: Int
    ): Single<List<SimpleTicket>> {
        val credentials = Credentials.basic(SupportTixSingleton.sName, SupportTixSingleton.sCred)

        val service = SupportRemoteService.create(credentials)

        return Single.create {

            service.getRequiresMyActionTickets(size, page).subscribe(
                FetchIsAgentResponseHandler(it),
                FetchIsAgentErrorHandler(it)
            )
        }
    }


    /**
     * Chooses the endpoint by exact text. "new-open" and "closed-cancelled" have their own
     * branches, and every other value, including "in-progress", falls through to the in-progress
     * call.
     */
    fun fetchAllTicketsV2(size: Int, page: Int, tixType: String): Single<List<SimpleTicket>> {
        val credentials = Credentials.basic(SupportTixSingleton.sName, SupportTixSingleton.sCred)

        val service = SupportRemoteService.create(credentials)

        if(tixType == "new-open") {
            return fetchOpenTicket(service, credentials, size, page)
        }
        else if(tixType == "closed-cancelled") {
            return fetchClosedTicket(service, credentials, size, page)
        }

        return fetchInProgressTicket(service, credentials, size, page)

    }


    /**
     * The three helpers differ only in the service method and handler pair they use. The
     * credentials already live inside service, so basic is passed along but not read.
     */
    private fun fetchOpenTicket(service: SupportRemoteService, basic: String, size: Int, page: Int
    ): Single<List<SimpleTicket>> {
        return Single.create {
            service.getOpenTickets(size, page).subscribe(
                FetchOpenTicketResponseHandler(it),
                FetchOpenTicketErrorHandler(it)
            )
        }
    }

    private fun fetchClosedTicket(service: SupportRemoteService, basic: String, size: Int, page: Int
    ): Single<List<SimpleTicket>> {
        return Single.create {
            service.getClosedTickets(size, page).subscribe(
                FetchClosedTicketResponseHandler(it),
                FetchClosedTicketErrorHandler(it)
            )
        }
    }

    private fun fetchInProgressTicket(service: SupportRemoteService, basic: String, size: Int, page: Int
    ): Single<List<SimpleTicket>> {
        return Single.create {
            service.getInProgressTickets(size, page).subscribe(
                FetchInProgressTicketResponseHandler(it),
                FetchInProgressTicketErrorHandler(it)
            )
        }
    }

    /**
     * Volley version of the timeline fetch. Its path has no v2 segment, and the reply is read as a
     * page wrapper whose content list becomes the result.
     */
    fun getTicketTimeline(ticketId: Int): Single<List<SupportTimeline>> {
        val url = "https://support.helpdesk.example/api/tickettimelines/$ticketId"

        return Single.create {
            val successListener = Response.Listener<JSONObject> { response ->
                try {
                    val value = objectMapper.readValue<PageWrapper<SupportTimeline>>(
                        response.toString(),
                        object : TypeReference<PageWrapper<SupportTimeline>>() {})
                    it.onSuccess(value.content as List<SupportTimeline>)

                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
            }

            val errorListener = Response.ErrorListener { error ->
                it.onError(error)
            }

            val jsObjRequest = object : JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                successListener,
                errorListener
            ) {
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Content-Type"] = "application/json"
                    params["Accept-Language"] = "en"
                    params["Authorization"] =
                        "Basic " + Base64.encodeToString(secret, Base64.NO_WRAP)
                    return params
                }
            }

            VolleySingleton.getInstance(App.instance.applicationContext).addToRequestQueue(
                jsObjRequest
            )
        }
    }

    fun getTicketTimelineV2(ticketId: Int): Single<List<SupportTimeline>> {
        val credentials = Credentials.basic(SupportTixSingleton.sName, SupportTixSingleton.sCred)

        // Uses createVersionOne rather than create, so this call goes through a different service
        // setup than the other V2 methods.
        val service = SupportRemoteService.createVersionOne(credentials)

        return Single.create {
            service.getTicketTimeLine(ticketId).subscribe(
                TicketTimelineResponseHandler(it),
                TicketTimelineErrorHandler(it)
            )
        }

    }

    // event messages

    fun getTicketMessageStream(
        ticketId: Int,
        lastMsgEpochDate: Timestamp? = null
    ): Flowable<ServerSentEvent> {

        // Header built from the secret snapshot, in the same way as the Volley getHeaders
        // overrides.
        val encoding = "Basic " + Base64.encodeToString(secret, Base64.NO_WRAP)

        // Timestamp.time is milliseconds since the epoch, so a resume point of 1.5 s after the
        // epoch is sent as last-message-epoch-date=1500. With null, the stream URL has no resume
        // point.
        val url = when (lastMsgEpochDate) {
            null -> "https://support.helpdesk.example/api/v2/messages/stream/ticket/$ticketId"
            else -> "https://support.helpdesk.example/api/v2/messages/stream/ticket/$ticketId?last-message-epoch-date=${lastMsgEpochDate.time}"
        }
        // Prints the stream URL to standard output, with no newline after it.
        System.out.print("url sse : $url")

        // no read timeout: the event stream stays open
        val client = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        // Each call builds a fresh OkHttpClient and RxSSE pair. connectTo returns the server-sent
        // events as a Flowable, which supports backpressure.
        val sse = RxSSE(client)
        val request = okhttp3.Request.Builder()
            .url(url)
            .header("Accept-Language", "en")
            .header("Authorization", encoding)
            .build()
        return sse.connectTo(request)
    }

    /**
     * Asks for messages newer than lastMsgUpdate, given in epoch milliseconds. The Observable's
     * emissions come from the handler pair that receives the emitter.
     */
    fun getTicketMessagesV3(ticketId: Int, lastMsgUpdate: Timestamp): Observable<Boolean> {
        val credentials = Credentials.basic(SupportTixSingleton.sName, SupportTixSingleton.sCred)

        val service = SupportRemoteService.create(credentials)

        return Observable.create {
            service.getTicketMessages(ticketId, lastMsgUpdate.time).subscribe(
                TicketMessagesResponseHandler(it),
                TicketMessagesErrorHandler(it)
            )
        }

    }

    /**
     * messageId is also given to the response handler, so it can be tied to the message it
     * fetched.
     */
    fun getTicketSingleMessage(messageId: Int): Single<String> {
        val credentials = Credentials.basic(SupportTixSingleton.sName, SupportTixSingleton.sCred)

        val service = SupportRemoteService.create(credentials)

        return Single.create {
            service.getSingleTicketMessage(messageId).subscribe(
                TicketSingleMessageResponseHandler(it, messageId),
                TicketSingleMessageErrorHandler(it)
            )
        }
    }


    // post messages

    fun sendNewTicketMessageV3(
        ticketMessage: TicketMessage,
        lastMsgEpochDate: Timestamp?
    ): Observable<WorkStatus> {

        // Only this method and the three below it lowercase the name with the device's default
        // locale before encoding it. A name with capitals is therefore sent differently here than
        // from the other calls.
        val credentials = Credentials.basic(SupportTixSingleton.sName?.toLowerCase(Locale.getDefault()), SupportTixSingleton.sCred)

        val service = SupportMessageUploadService.create(credentials)

        val fileTitle = ticketMessage.attachment?.fileTitle
        // A missing attachment or URL becomes an empty path, which leads to the no-file branch
        // below.
        val filePath = ticketMessage.attachment?.url ?: ""

        // The attachment URL is opened as a local file path, so the attachment must already be on
        // the device.
        val file: File? = when {
            filePath.isNotBlank() && filePath.isNotEmpty() -> File(ticketMessage.attachment?.url)
            else -> null
        }

        val title = "attachmentFile"
        val fileName = ticketMessage.attachment?.fileName
        val fileType = ticketMessage.attachment?.fileType ?: ""

        // When no title is given, the attachment's fileTitle is set to its fileName. This changes
        // the TicketMessage object the caller passed in.
        if(fileTitle.isNullOrBlank()){
            ticketMessage.attachment?.fileTitle = fileName
        }

        // Every text field is sent as a text/plain multipart part. A null lastMsgEpochDate makes
        // toString give the text "null" for this part.
        val msgEpochDate = RequestBody.create(MediaType.parse("text/plain"), lastMsgEpochDate?.time.toString())
        val message = RequestBody.create(MediaType.parse("text/plain"), ticketMessage.message.toString())
        val ticketId = RequestBody.create(MediaType.parse("text/plain"), ticketMessage.ticketId.toString())
        // A null fileName is likewise sent as the text "null".
        val filename = RequestBody.create(MediaType.parse("text/plain"), fileName.toString())

        return Observable.create {
            try {

                // Without a file, only the epoch, message and ticket id parts are sent, and the
                // filename part is left out.
                if(file == null) {
                    service.postMessageNoFile(
                        msgEpochDate,
                        message,
                        ticketId
                    ).subscribe(
                        SendTicketMessageResponseHandler(it),
                        SendTicketMessageErrorHandler(it)
                    )
                }
                else {
                    // MediaType.parse returns null for an empty or unparseable fileType, so the
                    // file part is then sent with no content type.
                    val requestFile = RequestBody.create(MediaType.parse(fileType), file)
                    // The part is named "attachmentFile" and carries the file's name on disk. The
                    // separate filename part carries the attachment's fileName.
                    val body = MultipartBody.Part.createFormData(title, file.name, requestFile)

                    service.postMessage(
                        body,
                        msgEpochDate,
                        message,
                        ticketId,
                        filename
                    ).subscribe(
                        SendTicketMessageResponseHandler(it),
                        SendTicketMessageErrorHandler(it)
                    )
                }
            } catch (e: Exception) {
                // Errors thrown while building parts or subscribing are printed and then passed to
                // the Observable as onError.
                e.printStackTrace()
                it.onError(e)
            }
        }
    }

    /**
     * Creates a ticket, with or without an attachment, through the upload service. Name and
     * category are sent as the filename and category parts.
     */
    fun createNewTicketV2(
        attachmentFile: File?, title: String?, message: String?, name: String?,
        type: String, operatorTypeCode: String?, lat: Double?, lng: Double?
    ): Single<Boolean> {

        val credentials = Credentials.basic(SupportTixSingleton.sName?.toLowerCase(Locale.getDefault()), SupportTixSingleton.sCred)

        val uploadService = SupportCreateTicketRemoteService.create(credentials)

        // Nullable inputs pass through toString, so a null title, message, name, category, lat or
        // lng is sent as the text "null". A lat of 3.5 is sent as "3.5".
        val titleReq = RequestBody.create(MediaType.parse("text/plain"), title.toString())
        val messageReq = RequestBody.create(MediaType.parse("text/plain"), message.toString())
        val filename = RequestBody.create(MediaType.parse("text/plain"), name.toString())
        val category = RequestBody.create(MediaType.parse("text/plain"), operatorTypeCode.toString())
        val latReq = RequestBody.create(MediaType.parse("text/plain"), lat.toString())
        val lngReq = RequestBody.create(MediaType.parse("text/plain"), lng.toString())

        return Single.create {
            if (attachmentFile != null) {
                // type is the attachment's media type as given by the caller, and the part name
                // "attachmentFile" matches the one used when posting messages.
                val requestFile = RequestBody.create(MediaType.parse(type), attachmentFile)
                val body = MultipartBody.Part.createFormData(
                    "attachmentFile", attachmentFile.name, requestFile
                )

                uploadService.postNewTicket(
                    body,
                    messageReq,
                    filename,
                    category,
                    titleReq,
                    latReq,
                    lngReq
                ).subscribe(
                    CreateNewTicketErrorResponseHandler(it),
                    CreateNewTicketThrowableErrorHandler(it)
                )
            }
            else{
                // Without an attachment, the same six text parts are sent and the file part is
                // left out.
                uploadService.postNewTicketNoAttachment(
                    messageReq,
                    filename,
                    category,
                    titleReq,
                    latReq,
                    lngReq
                ).subscribe(
                    CreateNewTicketResponseHandler(it),
                    CreateNewTicketErrorHandler(it)
                )
            }
        }

    }


    // downloads

    fun downloadAttachment(url: String): Observable<ResponseBody> {

        // Name lowercased like the other upload and download calls.
        val credentials = Credentials.basic(SupportTixSingleton.sName?.toLowerCase(Locale.getDefault()), SupportTixSingleton.sCred)

        val service = SupportAttachmentDownloadService.create(credentials)

        return Observable.create {

            try {
                // The credentials are passed both to the service factory and as the call's own
                // argument, which goes only to the helpdesk server.
                service.downloadSupportAttachment(if (SupportRemoteService.isHelpdeskServer(url)) credentials else null, url).subscribe(
                    DownloadAttachmentResponseHandler(it),
                    { error -> it.onError(error) }
                )

            } catch (e: Exception) {
                // Exceptions here are printed and logged under the tag "err".
                e.printStackTrace()
                Log.e("err", e.toString())
            }

        }
    }


    /**
     * Loads the ticket categories as OperatorType items through the createVersionOne service, with
     * the lowercased name in the credentials.
     */
    fun getTicketCategories(): Single<List<OperatorType>> {

        val credentials = Credentials.basic(SupportTixSingleton.sName?.toLowerCase(Locale.getDefault()), SupportTixSingleton.sCred)

        val service = SupportRemoteService.createVersionOne(credentials)

        // As with the other service calls, the request starts only when the Single is subscribed,
        // and the handler pair decides its outcome.
        return Single.create {
            service.getTicketCategories().subscribe(
                TicketCategoriesResponseHandler(it),
                TicketCategoriesErrorHandler(it)
            )

        }

    }   


}

/*
 * Bridges a support-ticket chat screen to local storage and a remote helpdesk service, returning
 * RxJava Singles and Flowables that the view observes. Fetch and send calls first read the
 * ticket's last sync date locally, pass it to the remote call, and answer with locally stored
 * messages, so the local store is what the caller sees. A server-sent event stream delivers new
 * messages, and each event's JSON is tagged with a status and an author type. Stream subscriptions
 * live in a CompositeDisposable that is cleared when the view model is cleared.
 */
package my.solvovio.earlyedition.viewmodel.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fasterxml.jackson.databind.ObjectMapper
import com.dorrerio.rxsse.ServerSentEvent

import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.sql.Timestamp

import my.solvovio.earlyedition.dto.helpdesk.TicketMessage
import my.solvovio.earlyedition.fcm.WorkStatus
import my.solvovio.earlyedition.repository.local.databaseV2.SupportLocalRepo
import my.solvovio.earlyedition.repository.remote.support.SupportRepo
import my.solvovio.earlyedition.util.AppConstant

class SupportMessageViewModel: ViewModel() {

    lateinit var messageList: LiveData<List<TicketMessage>>

    private val localRepo  = SupportLocalRepo


    /**
     * Shared Jackson mapper used by handleStreamResponse to turn each stream event's JSON array
     * into TicketMessage objects.
     */
    val mapper = ObjectMapper()
    /**
     * Set only by getTicketMessageLiveData; reading it earlier throws
     * UninitializedPropertyAccessException, as with any unassigned lateinit property.
     */
    lateinit var ticketMessageLiveData: LiveData<ServerSentEvent>

    private val remoteRepo = SupportRepo()

    /**
     * Syncs from the remote service using the stored last sync date, then answers with up to 20
     * messages from the local store. If the remote call errors, it answers with the same local
     * list instead. A Single keeps only its first onSuccess, so later emissions are dropped.
     */
    fun getTicketMessageById(ticketId : Int) : Single<List<TicketMessage>>{

        return Single.create{ emitter->

            emitter.setDisposable(SupportLocalRepo.getLastSyncDateByTicketId(ticketId)
                    .flatMap {
                        remoteRepo.getTicketMessagesV3(ticketId, it)
                                .doOnNext {
                                    SupportLocalRepo.getMessagesList(ticketId, 20)
                                            .doOnNext {messageList->
                                            emitter.onSuccess(messageList)
                                            }
                                }.flatMap {
                                    SupportLocalRepo.getMessagesList(ticketId, 20)
                                            .doOnNext {messageList->
                                                emitter.onSuccess(messageList)
                                            }
                                }.doOnError {error ->
                                    SupportLocalRepo.getMessagesList(ticketId, 20)
                                            .map {localMessageList ->
                                                emitter.onSuccess(localMessageList)
                                            }
                                }.onErrorResumeNext(
                                        SupportLocalRepo.getMessagesList(ticketId, 20)
                                                .doOnNext {localMessageList ->
                                                    emitter.onSuccess(localMessageList)
                                                })
                    }.subscribe())

        }
    }

    /**
     * Sends a message and reports the outcome through the Single. COMPLETED or SERVER_PARTIAL
     * yields an empty list. On a send error the message is stored locally as failed, and the
     * Single emits the local messages newer than the last sync date.
     */
    fun sendNewTicketMessage(ticketMessage: TicketMessage) : Single<List<TicketMessage>> {

        // Holds the whole send chain, so the callbacks below can dispose it once a result or
        // failure has been emitted.
        var disposable = CompositeDisposable()

        // A message without a ticket id is looked up and saved under -1.
        val ticketId = ticketMessage.ticketId?: -1

        return Single.create { emitter->
            disposable.add(
                    SupportLocalRepo
                        .getLastSyncDateByTicketId(ticketId)
                        .flatMap {timestamp ->
                            remoteRepo.sendNewTicketMessageV3(ticketMessage, timestamp)
                                    .doOnNext {status ->
                                        if(status == WorkStatus.COMPLETED){
                                            emitter.onSuccess(ArrayList(0))
                                        }else if (status == WorkStatus.SERVER_PARTIAL){
                                            emitter.onSuccess(ArrayList())
                                        }
                                    }.onErrorResumeNext { throwable: Throwable ->
                                        // on failure, keep the message locally as FAILED and emit the latest local list
                                        ObservableSource<WorkStatus> {
                                            // The FAILED status and id -1 mark this as an unsent
                                            // local copy; deleteFailedMessageByDate later removes
                                            // such copies by their creation date.
                                            ticketMessage.ticketMessageStatus = "FAILED"
                                            ticketMessage.id = -1
                                            SupportLocalRepo.saveSingleTicketMessage(ticketMessage)
                                                    .toObservable().subscribe ({
                                                        SupportLocalRepo.getLatestMessagesListByLastDate(ticketId,timestamp)
                                                                .doOnSuccess {
                                                                    emitter.onSuccess(it)
                                                                    disposable.dispose()
                                                                }.subscribe()
                                                    }, {
                                                        disposable.dispose()
                                                        // Reached only when saving the failed copy errors,
                                                        // so the caller gets an error rather than a list.
                                                        emitter.onError(Throwable("Unable to save"))
                                                    })
                                        }
                                    }
                        }.doOnComplete {
                            disposable.clear()
                            disposable.dispose()
                        }.subscribe())
        }


    }

    /**
     * Reads a page of 20 messages from the local store relative to lastItemDate, without any
     * network call.
     */
    fun getLocalTicketMessagesById(
            ticketId: Int,
            lastItemDate: Timestamp? = AppConstant.IMPOSSIBLE_FUTURE_DATE
    ) : Single<List<TicketMessage>>{

        return SupportLocalRepo
                .getMessagesListByLastDate(
                        ticketId = ticketId,
                        size = 20,
                        lastItemDate = lastItemDate
                )
    }

    fun saveSingleTicketMessage(ticketMessage: TicketMessage) : Single<Boolean>{
        return SupportLocalRepo.saveSingleTicketMessage(ticketMessage)
    }

    /**
     * Only a result of exactly true counts as success; false or null both end in an "unable to
     * delete" error.
     */
    fun deleteFailedMessageByDate(ticketMessage: TicketMessage) :Single<Any> {

        return Single.create { emitter->
            val isDeleted = SupportLocalRepo.deleteFailedMessageByDate(ticketMessage.dateCreated)
            if(isDeleted==true){
                emitter.onSuccess(isDeleted)
            }else{
                emitter.onError(Throwable("unable to delete"))
            }

        }
    }


    /**
     * Each event's data runs through handleStreamResponse before the event reaches the subscriber,
     * and the subscriber still gets the raw event unchanged.
     */
    fun getTicketMessageStream(
            ticketId: Int,
            lastMessageEpochDate: Timestamp?): Flowable<ServerSentEvent>{
        return remoteRepo.getTicketMessageStream(ticketId,lastMessageEpochDate)
                .doOnNext { eventResult ->
                    handleStreamResponse(eventResult.data)
                }
    }

    private val streamDisposables = CompositeDisposable()

    /**
     * The same stream as getTicketMessageStream, as LiveData. The stream stays open until this view
     * model is cleared.
     */
    fun getTicketMessageLiveData(ticketId: Int, lastMessageEpochDate: Timestamp?): LiveData<ServerSentEvent> {
        val liveData = MutableLiveData<ServerSentEvent>()
        // postValue lets the stream deliver on any thread, and stream errors are only printed.
        // Each call opens a new subscription and replaces ticketMessageLiveData.
        streamDisposables.add(getTicketMessageStream(ticketId, lastMessageEpochDate)
                .subscribe({ liveData.postValue(it) }, { it.printStackTrace() }))
        ticketMessageLiveData = liveData
        return ticketMessageLiveData
    }

    override fun onCleared() {
        // Disposes every stream subscription opened by getTicketMessageLiveData so none outlive
        // the view model.
        streamDisposables.clear()
    }

    /**
     * Parses a JSON array of messages, marks each one SENT and sets its type by author. If parsing
     * fails, the message is printed and the empty list from the start is returned.
     */
    fun handleStreamResponse(dataJson: String) : List<TicketMessage>? {

        var tix : List<TicketMessage>? = ArrayList()

        try {
            tix  = mapper.readValue(
                    dataJson,
                    Array<TicketMessage>::class.java
            )?.toMutableList()
        }catch (e: Exception){
            println(e.message)
        }

        var loggedInEmail = SupportTixSingleton.sName?:""

        if (loggedInEmail.contains("@university.example")){
            loggedInEmail = loggedInEmail.replace("@university.example","")
        }

        tix?.forEach {
            // A missing author gets a placeholder, so it matches neither the logged-in name nor
            // "support" and falls through to type 0.
            val authorUsername = it.authorUsername ?:"no username from server"

            it.ticketMessageStatus = "SENT"

            if(authorUsername.equals(loggedInEmail,true)){
                // 1 marks the logged-in user's own messages, 2 marks messages from the "support"
                // account, and 0 marks all others.
                it.type =1
            }else if ("support" == authorUsername){
                it.type =2
            }else{
                it.type=0
            }
        }

        return  tix

    }

}

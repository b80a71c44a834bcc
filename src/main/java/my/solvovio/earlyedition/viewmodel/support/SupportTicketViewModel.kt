/*
 * Bridges support screens to the remote support repository, returning each request as an RxJava
 * Single. The three ticket-list queries share one repository call and differ only in a status
 * group string. Summary, ticket creation, media processing and attachment download wrap their work
 * in Single.create and relay the outcome through the emitter. The download stores the file first
 * and records its path locally before emitting. The chosen category is kept in LiveData for
 * observers.
 */
package my.solvovio.earlyedition.viewmodel.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import my.solvovio.earlyedition.dto.helpdesk.OperatorType
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary
import my.solvovio.earlyedition.dto.helpdesk.SupportTimeline
import my.solvovio.earlyedition.repository.local.databaseV2.SupportLocalRepo
import my.solvovio.earlyedition.repository.remote.support.SupportRepo
import my.solvovio.earlyedition.util.helpdesk.AppFileWriter
import my.solvovio.earlyedition.util.helpdesk.SupportHelper

class SupportTicketViewModel : ViewModel() {
    private val supportRepo: SupportRepo = SupportRepo()

    /**
     * Observable holder for the chosen category; empty until setTheCategory is called.
     */
    val selectedSupportCategory: MutableLiveData<OperatorType> = MutableLiveData()

    fun setTheCategory(operatorType: OperatorType) {
        // Assigning value calls LiveData.setValue, so this must run on the main thread.
        selectedSupportCategory.value = operatorType
    }

    fun getNewOpenTicketList(
            size: Int,
            page: Int
    ): Single<List<SimpleTicket>> {
        // The third argument names the status group, here new and open tickets; size and page are
        // forwarded as given.
        return supportRepo.fetchAllTicketsV2(
                size, page, "new-open"
        )
    }

    fun getClosedCancelledTicketList(size: Int, page: Int): Single<List<SimpleTicket>> {
        return supportRepo.fetchAllTicketsV2(
                size, page, "closed-cancelled"
        )
    }

    fun getInProgressTicketList(size: Int, page: Int): Single<List<SimpleTicket>> {
        return supportRepo.fetchAllTicketsV2(
                size, page, "in-progress"
        )
    }

    fun getTicketTimelines(ticketId: Int): Single<List<SupportTimeline>> {
        return supportRepo.getTicketTimelineV2(
                ticketId
        )
    }

    fun getSupportDataSummary(): Single<SupportDataSummary> {
        // Logs the summary under the tag res before emitting it; tryOnError drops the error
        // instead of throwing if the subscriber has already disposed.
        return Single.create { emitter ->
            supportRepo.fetchSupportDataSummaryV2().subscribe(
                    { summary ->
                        Log.i(
                                "res", summary.toString()
                        )
                        emitter.onSuccess(summary)
                    }, { error ->
                emitter.tryOnError(error)
            }
            )
        }

    }

    fun processSelectedMedia(
            data: Intent,
            parent: Activity
    ): Single<File> {
        return Single.create { emitter ->
            try {
                // The Uri may be null and is passed on; exceptions from path lookup, File creation
                // or compression are emitted as errors.
                val uri: Uri? = data.data
                val f = File(
                        SupportHelper.getRealPathFromURI(
                                uri, parent
                        )
                )
                val compFile =
                        SupportHelper.compressImageToFile(
                                f.absolutePath, parent
                        )
                if (compFile != null) {
                    emitter.onSuccess(compFile)
                } else {
                    emitter.onError(Throwable("fail to compress image"))
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    fun createNewTicketV2(
            file: File?,
            title: String?,
            message: String?,
            name: String?,
            type: String,
            operatorTypeCode: String?,
            lat: Double?,
            lng: Double?
    ): Single<Boolean> {
        // subscribeOn moves the repository work to the io scheduler and observeOn delivers the
        // result on the main thread, where the emitter relays it.
        return Single.create { emitter ->
            val res =
                    supportRepo.createNewTicketV2(
                            file,
                            title,
                            message,
                            name, type, operatorTypeCode, lat, lng
                    )
                            .observeOn(
                                    AndroidSchedulers.mainThread()
                            )
                            .subscribeOn(
                                    Schedulers.io()
                            )
            res.subscribe({ status ->
                emitter.onSuccess(status)
            }, { error ->
                emitter.onError(error)
            })
        }
    }

    fun downloadAttachment(
            messageId: Int,
            url: String,
            dFile: File
    ): Single<String> {
        return Single.create { emitter ->
            val res = supportRepo.downloadAttachment(url)
            // For each body, the file is written to dFile; on a successful write the local message
            // record is updated with the absolute path, and the path is emitted only if that
            // update reports true.
            res.doOnNext { body ->
                val writer = AppFileWriter()
                val status = writer.writeResponseBodyToDisk(dFile, body)
                if (status) {
                    val path = dFile.absolutePath
                    // The map lambda returns nothing useful; it exists to forward the update
                    // result to the outer emitter, and the bare subscribe starts it.
                    SupportLocalRepo.updateTicketMessageAttachment(
                            messageId, path
                    )
                            .map { res ->
                                if (res) {
                                    emitter.onSuccess(path)
                                } else {
                                    emitter.onError(Throwable("FAILED"))
                                }
                            }
                            .subscribe()

                } else {
                    emitter.onError(Throwable("Fail to save downloaded file"))
                }
            }.doOnError { error ->
                emitter.onError(error)
            }.subscribe({ }, { })
        }
    }

    fun getSingleMessageFromServer(msgId: Int): Single<String> {
        return supportRepo.getTicketSingleMessage(msgId)
    }

    fun getTicketCategories(): Single<List<OperatorType>> {
        return supportRepo.getTicketCategories()
    }


}

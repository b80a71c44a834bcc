/*
 * Runs as the job queued for each data message. It parses the JSON stored under notificationDto
 * into a NotificationDto, builds a NotificationService around the system NotificationManager, and
 * blocks until handleNotification returns. A COMPLETED status becomes success, any other status
 * asks WorkManager to retry, and an error from that call becomes failure.
 */
package my.solvovio.earlyedition.fcm

import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.R

class FcmWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    val INCOMING_ID = "my.solvovio.earlyedition.MESSAGE"
    val GCM_CMD_TYPE = "my.solvovio.earlyedition.GCM_CMD_TYPE"

    override fun doWork(): Result {
        val notificationDto = inputData.getString("notificationDto")
        // If the input is missing or does not fit NotificationDto, readValue throws here, before
        // onErrorReturn is attached, so that error is not mapped to failure().
        val notification = ObjectMapper().readValue(notificationDto, NotificationDto::class.java)
        val notificationService = NotificationService(
            applicationContext,
           applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )

        return notificationService.handleNotification(notification!!)
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { if (it == WorkStatus.COMPLETED) ListenableWorker.Result.success() else ListenableWorker.Result.retry() }
            .onErrorReturn {
                // The error message goes to standard output, not to the Android log.
                print(it.localizedMessage)
                ListenableWorker.Result.failure()
            }
            .blockingGet()
    }

    private fun getNotificationIcon(): Int {

        return R.drawable.ic_stat_solvovio_now_ver2
    }

}

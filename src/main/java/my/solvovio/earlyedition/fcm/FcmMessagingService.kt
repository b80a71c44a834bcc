/*
 * Turns each incoming Firebase message that carries data into background work. The data map is
 * serialized to a JSON string and handed to FcmWorker through WorkManager. The worker runs once a
 * network connection is present. A message with an empty data map is only logged.
 */
package my.solvovio.earlyedition.fcm

import android.content.ContentValues.TAG
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import my.solvovio.earlyedition.R
import org.json.JSONObject

class FcmMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The !! throws if the message has no sender.
        Log.d(TAG, "From: ${remoteMessage.from!!}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: ${remoteMessage.data}")

            // Notification display is deferred to the worker, so it can wait for the network and
            // be retried.
            scheduleJob(remoteMessage)
        }

        remoteMessage.notification

    }

    private fun scheduleJob(remoteMessage: RemoteMessage) {
        // The whole data map is stored under the key notificationDto, the same key FcmWorker
        // reads. For example, {title=Hi} becomes {"title":"Hi"}.
        val inputData = Data.Builder()
            .putString("notificationDto", JSONObject(remoteMessage.data).toString())
            .build()

        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Each data message enqueues its own one-time request.
        val fcmWorkers: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(FcmWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()

        WorkManager.getInstance().enqueue(fcmWorkers)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun getNotificationIcon(): Int {

        return R.drawable.ic_stat_solvovio_now_ver2
    }
}

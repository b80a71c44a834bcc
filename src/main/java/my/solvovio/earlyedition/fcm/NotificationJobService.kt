/*
 * Handles a dispatched job by reading a JSON-encoded NotificationDto from the job extras and
 * building a NotificationService around the system notification manager. It then branches on the
 * command type to either post an app-update notice or delete a single notification. If the DTO
 * carries a callback URL, a background task runs and shows its result in an alert on the UI
 * thread. Each button in that alert shows a toast.
 */
package my.solvovio.earlyedition.fcm

import android.app.NotificationManager
import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import my.garsavan.cloud.core.utility.NotificationCommandType
import my.solvovio.earlyedition.R
import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.toast
import org.jetbrains.anko.uiThread

class NotificationJobService: JobService(){

    val INCOMING_ID = "my.solvovio.earlyedition.MESSAGE"
    val GCM_CMD_TYPE = "my.solvovio.earlyedition.GCM_CMD_TYPE"

    override fun onStartJob(job: JobParameters?): Boolean {
        val mapper = ObjectMapper()

        val notificationString = job?.getExtras()?.getString("notificationDto")
        // Parsing happens on the job's calling thread before any command is handled, and the
        // payload under key "notificationDto" must map to NotificationDto.
        val notificationDto : NotificationDto = mapper.readValue(notificationString, NotificationDto::class.java)

        val notificationManager : NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        val notificationService = NotificationService(applicationContext, notificationManager)

        // Command types other than these two fall through with no action, and the callback step
        // below still runs.
        when(notificationDto.commandType){
            NotificationCommandType.UPDATE_APP.toString() ->
                notificationService.notifyAppUpdate()
            NotificationCommandType.DELETE_SINGLE.toString() ->
                notificationService.delete(notificationDto)
        }

        if(notificationDto.callbackUrl != null ){

            downloadData(notificationDto.callbackUrl!!)
        }

        // Returning false tells the dispatcher that this job needs no more time.
        return false
    }

    override fun onStopJob(job: JobParameters?): Boolean {
        // Returning false asks the dispatcher not to reschedule the job after it is stopped.
        return false
    }

    fun downloadData(url: String) {
        doAsync {
            // Simulate a long task. In real code it can be a long lasting
            // task like downloading an image from server.
            var result = makeNetworkCall()

            // Dialogs and toasts must be created on the main thread, so the result is handed back
            // here from the background task.
            uiThread {
                alert("Downloaded data is ${result}", "Hi I'm an alert") {
                    positiveButton(android.R.string.yes) { toast("Yay !") }
                    negativeButton(android.R.string.no)  { toast(":( !") }
                }.show()
            }
        }
    }

    private fun makeNetworkCall() : String{
        return ""
    }

    private fun getNotificationIcon(): Int {
        return R.drawable.ic_stat_solvovio_now_ver2
    }
}

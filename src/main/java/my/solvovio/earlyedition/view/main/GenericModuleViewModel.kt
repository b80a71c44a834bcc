/*
 * Marks notifications as read for its screen: init connects a NotificationRepoV2 to the Room
 * notification DAO, and setNotificationAlreadyRead passes the content id to that repository on an
 * IO coroutine.
 */
package my.solvovio.earlyedition.view.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.repository.NotificationRepoV2
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase

class GenericModuleViewModel(application: Application) : AndroidViewModel(application) {
    private val notificationRepoV2: NotificationRepoV2

    init {
        val notificationDao = SolvovioRoomDatabase.getInstance(application).notificationDao()
        notificationRepoV2 = NotificationRepoV2(notificationDao)
    }

    /*Notification related methods*/
    fun setNotificationAlreadyRead(contentId: String) {
        // Each call makes a fresh scope that is not tied to the view model, so the write keeps
        // running after the view model is cleared, and any exception is only printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                notificationRepoV2.setNotificationAlreadyRead(contentId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /*Notification related methods end*/
}

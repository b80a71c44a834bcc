/*
 * Lets the course and credits screen mark a notification as read. At construction the view model
 * builds one NotificationRepoV2 from the Room database's notification DAO. Each call hands the
 * content id to that repository on an IO coroutine and prints any exception instead of rethrowing
 * it.
 */
package my.solvovio.earlyedition.view.courseandcredits

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.repository.NotificationRepoV2
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase

class CourseCreditViewModel(application: Application) : AndroidViewModel(application){

    private val notificationRepoV2: NotificationRepoV2

    init{
        val notificationDao = SolvovioRoomDatabase.getInstance(application).notificationDao()
        notificationRepoV2 = NotificationRepoV2(notificationDao)
    }

    fun setNotificationAlreadyRead(contentId: String){
        // The scope is created fresh for each call and is not tied to this view model, so the
        // write is not cancelled when the screen is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                notificationRepoV2.setNotificationAlreadyRead(contentId)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}

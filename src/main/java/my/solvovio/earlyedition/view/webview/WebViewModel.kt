/*
 * Backs a web view screen with two separate jobs: marking a notification as read in the Room
 * database, and reading the saved OAuth token from shared preferences. The repository is built
 * once at construction from the Room singleton's notification DAO and is used only by the write
 * path.
 */
package my.solvovio.earlyedition.view.webview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.OAuthData
import my.solvovio.earlyedition.repository.NotificationRepoV2
import my.solvovio.earlyedition.repository.local.roomdatabase.SolvovioRoomDatabase

class WebViewModel(application: Application) : AndroidViewModel(application) {

    private val notificationRepoV2: NotificationRepoV2

    init {
        val notificationDaoV2 = SolvovioRoomDatabase.getInstance(application).notificationDao()
        notificationRepoV2 = NotificationRepoV2(notificationDaoV2)
    }

    //=== Room Database - Write
    fun setNotificationAlreadyRead(contentId: String){
        // The scope is created fresh and is not tied to the ViewModel, so the write is not
        // cancelled when the ViewModel is cleared; any exception is printed and swallowed.
        CoroutineScope(Dispatchers.IO).launch{
            try {
                notificationRepoV2.setNotificationAlreadyRead(contentId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //=== Shared Preference
    val tokenLocal: OAuthData?
    get() {
        // This getter runs on every access and parses the stored JSON again each time. It returns
        // null when the key is absent or parsing fails.
        val objectMapper = ObjectMapper()
        val tokenStr = App.getInstance().tokenDetailPrefs.getString("tokenStrTag", null)
        if(tokenStr!=null) {
            try {
                return objectMapper.readValue(tokenStr, object : TypeReference<OAuthData>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}

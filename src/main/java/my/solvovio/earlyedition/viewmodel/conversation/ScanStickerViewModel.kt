/*
 * Gives a screen two network calls, one to create a topic and one to look up vehicle sticker
 * details by serial. Each call runs on the IO dispatcher and is delivered as LiveData. Both calls
 * send Basic credentials that are built once, while the ViewModel is being constructed, from a
 * stored username and a decrypted stored password. Because basic is initialised during
 * construction, credentials saved later are not picked up by an existing instance.
 */
package my.solvovio.earlyedition.viewmodel.conversation

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.scottyab.aescrypt.AESCrypt

import kotlinx.coroutines.Dispatchers

import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.OAuthData
import my.solvovio.earlyedition.dto.conversation.MessageResponseDto
import my.solvovio.earlyedition.dto.conversation.StickerOwnerDto
import my.solvovio.earlyedition.dto.conversation.TopicCreationDto
import my.solvovio.earlyedition.repository.remote.conversation.ScanStickerRepo
import my.solvovio.earlyedition.util.MyReturnResult

import okhttp3.Credentials

class ScanStickerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Must be non-null before createTopic or getVehicleStickerInfo run, since both dereference it
     * with !!; it stays null when userDetailPrefs has no ENCRYPTED_PWD.
     */
    val basic = getBasics()
    var stickerOwnerData : StickerOwnerDto? = null
    val repo : ScanStickerRepo = ScanStickerRepo()

    private fun getBasics() : String?{
        val prefName = "username_tag"
        val sharedpreferences =
            App.instance.applicationContext.getSharedPreferences(
                prefName,
                Context.MODE_PRIVATE
            )
        val username = sharedpreferences.getString("username", null)
        val encryptedPwd = App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", null)
        // The username comes from the username_tag preferences file and the password from
        // userDetailPrefs, so both stores feed the one credential string.
        return if (encryptedPwd != null) Credentials.basic(username, AESCrypt.decrypt("AES_SEED_PLACEHOLDER", encryptedPwd)) else null
    }

    /**
     * Reads the stored JSON token, maps it to OAuthData and returns its access token; missing
     * text, a null access token or a parse error all yield null.
     */
    private fun getTokenLocal() : String? {
        val mapper = ObjectMapper()
        val tokenStr: String? = App.instance.tokenDetailPrefs.getString("tokenStrTag", null)
        return if (tokenStr != null){
            try {
                val o: OAuthData = mapper.readValue(tokenStr, object : TypeReference<OAuthData>() {})
                o.accessToken ?: return null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }

    /**
     * The block runs only once the LiveData has an active observer, then emits the single
     * repository result.
     */
    fun createTopic(topicCreationDto : TopicCreationDto) : LiveData<MyReturnResult<MessageResponseDto>> = liveData(Dispatchers.IO){
        val res = repo.createNewTopic(
            topicCreationDto,
            basic!!
        )
        emit(res)
    }

    /**
     * Same pattern as createTopic: one repository call with the cached credentials, one emitted
     * result.
     */
    fun getVehicleStickerInfo(stickerSerial : String) : LiveData<MyReturnResult<StickerOwnerDto>> = liveData(Dispatchers.IO){
        val res = repo.getVehicleStickerInfoFromApi(
            basic!!,
            stickerSerial
        )
        emit(res)
    }
}

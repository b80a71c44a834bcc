/*
 * Builds an HTTP Basic Authorization value from the current user and stored password held by
 * AppHelper.
 */
package my.solvovio.earlyedition.util

import android.util.Base64
import my.solvovio.earlyedition.util.main.AppHelper

object AuthCredentialHelper {
    fun buildHttpBasicCredential(): String {
        val username = AppHelper.getInstance().getCurrentUser()
        val password = try {
            AppHelper.getInstance().getPassword()
        } catch (e: Exception) {
            e.printStackTrace()
            // If reading the password throws, the credential is still built, with an empty
            // password.
            return buildHttpBasicCredentialWith(username, null)
        }
        return buildHttpBasicCredentialWith(username, password)
    }

    private fun buildHttpBasicCredentialWith(username: String?, password: String?): String {
        // A null password becomes empty, while a null username is written as the text null; the
        // pair is UTF-8 encoded to Base64 without line breaks.
        val credentials = "${username}:${password.orEmpty()}"
        val encoded = Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return "Basic $encoded"
    }
}

/*
 * Turns a failed Retrofit response into a "code : message" text, preferring the server's error
 * body and falling back to fixed texts chosen by status code.
 */
package my.solvovio.earlyedition.util

import kotlin.io.readText
import retrofit2.Response

object AppRemoteErrorHandler {
    fun <T> readError(response: Response<T>): String {
        val body = response.errorBody() ?: return "${response.code()} : Unable to fetch data"
        // Reading the stream consumes the error body, so it can be read only once.
        val errorBody = body.charStream().readText()
        if (errorBody.isNotBlank()) {
            return "${response.code()} : $errorBody"
        }
        // Reached only for a blank body; for example, 503 gives 503 : Unable to connect to the
        // server.
        return when {
            response.code() == 401 -> "401 : Unauthorised. Please re-login to the application again"
            response.code() >= 500 -> "${response.code()} : Unable to connect to the server"
            else -> "${response.code()} : Unable to fetch data"
        }
    }
}

/*
 * Turns a Retrofit outcome into one of three cases: a thrown error or a non-2xx response becomes
 * an error with a message, a 204 or a null body becomes empty, and any other response carries its
 * body.
 */
package my.solvovio.earlyedition.util.conversation

import retrofit2.Response

/** The outcome of a call: a body, an empty success, or an error message. */
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiResponse<T> = ApiErrorResponse(error.message ?: "unknown error")

        fun <T> create(response: Response<T>): ApiResponse<T> {
            val body = response.body()
            return when {
                // The error body is read as text; when it is missing or empty the HTTP status
                // message is used.
                !response.isSuccessful -> ApiErrorResponse(response.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: response.message())
                body == null || response.code() == 204 -> ApiEmptyResponse()
                else -> ApiSuccessResponse(body)
            }
        }
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()

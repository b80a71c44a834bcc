/*
 * Pairs a Status with optional data, a message and extra text. error defaults data and extra to
 * null; success leaves both texts null.
 */
package my.solvovio.earlyedition.util

data class RemoteResult<out T>(val status: Status, val data: T?, val message: String?, val extra: String? ) {
    companion object {
        fun <T> success(data: T): RemoteResult<T> =
            RemoteResult(Status.SUCCESS, data, null, null)

        fun <T> error(msg: String, data: T? = null, extra: String? = null): RemoteResult<T> =
            RemoteResult(Status.ERROR, data, msg, extra)

    }
}

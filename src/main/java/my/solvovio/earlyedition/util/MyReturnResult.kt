/*
 * Pairs a status with a result. Success holds data and no message; error holds a message and
 * optional data.
 */
package my.solvovio.earlyedition.util

data class MyReturnResult<out T>(val mStatus: MyResultStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T): MyReturnResult<T> =
            MyReturnResult(MyResultStatus.SUCCESS, data, null)

        fun <T> error(message: String, data: T?): MyReturnResult<T> =
            MyReturnResult(MyResultStatus.ERROR, data, message)

    }
}

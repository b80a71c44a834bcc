/*
 * Delivers an async result as a list of items on success, or as an error message.
 */
package my.solvovio.earlyedition.repository.remote

interface GenericCallback<T> {
    fun onSuccess(list: List<T>)
    fun onFailed(err: String)
}

/*
 * Callback whose onFinish hands the listener an integer syncStatus when work completes.
 */
package my.solvovio.earlyedition.util

interface DataManagerCallback {
    fun onFinish(syncStatus: Int)
}

/*
 * Status values for RemoteResult; its factories never set LOADING.
 */
package my.solvovio.earlyedition.util

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

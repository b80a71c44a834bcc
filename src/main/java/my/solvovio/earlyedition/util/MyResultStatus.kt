/*
 * Status values for MyReturnResult; its factories set only SUCCESS or ERROR.
 */
package my.solvovio.earlyedition.util

enum class MyResultStatus {
    SUCCESS,
    ERROR,
    LOADING
}

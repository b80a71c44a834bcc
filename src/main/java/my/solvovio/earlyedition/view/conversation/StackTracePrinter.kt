/*
 * Prints a throwable's full stack trace as a (Throwable) -> Unit handler.
 */
package my.solvovio.earlyedition.view.conversation

internal object StackTracePrinter : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}

/*
 * Prints a throwable's message to standard error, for use wherever a (Throwable) -> Unit handler
 * is expected.
 */
package my.solvovio.earlyedition.view.conversation

internal object MessageStreamErrorLogger : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        System.err.println("The error message is: ${p1.message}")

    }
}

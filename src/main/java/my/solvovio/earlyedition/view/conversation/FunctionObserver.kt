/*
 * Adapts a plain Kotlin function into a LiveData Observer, passing each changed value straight to
 * it.
 */
package my.solvovio.earlyedition.view.conversation

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}

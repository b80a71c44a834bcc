/*
 * Turns a text field's edits into an RxJava stream. Only afterTextChanged does any work: it pushes
 * the full current text to the emitter.
 */
package my.solvovio.earlyedition.view.leave.applyleave

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import io.reactivex.ObservableEmitter

class RxTextWatcher(private val emitter: ObservableEmitter<String>) : TextWatcher{

    override fun afterTextChanged(p0: Editable?) {
        // don't show suggestion if length of typed text is less than four
        val text = p0.toString()
        // Example: "abc" is dropped and "abcd" is emitted. This class never completes the emitter
        // or signals an error to it.
        if (!TextUtils.isEmpty(text) && text.length > 3) {
            emitter.onNext(p0.toString())
        }
    }
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}

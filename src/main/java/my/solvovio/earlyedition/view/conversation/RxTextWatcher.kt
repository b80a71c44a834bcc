/*
 * Bridges Android's TextWatcher callbacks into an RxJava ObservableEmitter, so text edits become a
 * stream of strings.
 */
package my.solvovio.earlyedition.view.conversation

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import io.reactivex.ObservableEmitter

internal class RxTextWatcher(
    private val emitter: ObservableEmitter<String>,
) : TextWatcher {
    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are no-ops.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        // Emits only text longer than three characters: "abc" is dropped, "abcd" is emitted.
        if (!TextUtils.isEmpty(text) && text.length > 3) {
            emitter.onNext(s.toString())
        }

    }
}

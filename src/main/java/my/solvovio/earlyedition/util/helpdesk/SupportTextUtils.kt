package my.solvovio.earlyedition.util.helpdesk

import android.annotation.SuppressLint
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.widget.TextView

object SupportTextUtils {

    /**
     * Lets a long text scroll inside its own view, even when the view sits in a scrolling parent:
     * while a finger is down on the view, the parent may not take the touch over. An editable text
     * keeps its own movement method, which already scrolls.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun enableScroll(textView: TextView) {
        if (textView.movementMethod == null) {
            textView.movementMethod = ScrollingMovementMethod()
        }
        textView.isVerticalScrollBarEnabled = true
        textView.setOnTouchListener { v, event ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }
}

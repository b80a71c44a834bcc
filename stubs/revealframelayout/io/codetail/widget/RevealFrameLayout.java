// Stand-in for io.codetail.widget.RevealFrameLayout (CircularReveal, not served): a plain
// FrameLayout, which is all the layout that uses it as its root needs.
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {
    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

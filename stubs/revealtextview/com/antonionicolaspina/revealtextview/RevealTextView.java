// Stand-in for RevealTextView (com.antonionicolaspina:revealtextview is not served): a TextView
// whose setAnimatedText fades the text in, one character after another.
package com.antonionicolaspina.revealtextview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class RevealTextView extends TextView {

    private static final long DURATION_MS = 1000;

    private ValueAnimator animator;

    public RevealTextView(Context context) {
        super(context);
    }

    public RevealTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text at once, still transparent, then reveals it over one second. */
    public void setAnimatedText(String text) {
        final String value = text == null ? "" : text;
        if (animator != null) animator.cancel();
        setText(reveal(value, 0f));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> setText(reveal(value, (float) a.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(value);
            }
        });
        animator.start();
    }

    /** Character i starts fading in at i/length of the first half and is opaque half a run later. */
    private CharSequence reveal(String text, float progress) {
        SpannableString spannable = new SpannableString(text);
        int color = getCurrentTextColor();
        int length = text.length();
        for (int i = 0; i < length; i++) {
            float start = 0.5f * i / length;
            float alpha = Math.max(0f, Math.min(1f, (progress - start) / 0.5f));
            int faded = Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
            spannable.setSpan(new ForegroundColorSpan(faded), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}

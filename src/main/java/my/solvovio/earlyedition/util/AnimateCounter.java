package my.solvovio.earlyedition.util;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts the number shown in a TextView from one value to another, e.g. 0 to 12.5 with 2 decimals
 * shows "0.00" ... "12.50". Built with Builder, started with execute(); the animation runs on the
 * calling thread's looper, so call it from the main thread.
 */
public class AnimateCounter {

    private final TextView textView;
    private final float startValue;
    private final float endValue;
    private final int precision;
    private final long duration;
    private final Interpolator interpolator;

    private AnimateCounter(Builder builder) {
        textView = builder.textView;
        startValue = builder.startValue;
        endValue = builder.endValue;
        precision = builder.precision;
        duration = builder.duration;
        interpolator = builder.interpolator;
    }

    public void execute() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    // Locale.US keeps "." as the decimal separator, like the amounts shown elsewhere.
    private String format(float value) {
        return String.format(Locale.US, "%." + precision + "f", value);
    }

    public static class Builder {

        private final TextView textView;
        private float startValue = 0;
        private float endValue = 0;
        private int precision = 0;
        private long duration = 1000;
        private Interpolator interpolator = null;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        /** From start to end, shown with the given number of decimals. */
        public Builder setCount(float start, float end, int precision) {
            this.startValue = start;
            this.endValue = end;
            this.precision = precision;
            return this;
        }

        /** In milliseconds. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimateCounter build() {
            return new AnimateCounter(this);
        }
    }
}

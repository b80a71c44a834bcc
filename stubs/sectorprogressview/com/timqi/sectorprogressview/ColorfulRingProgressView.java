// Stand-in for ColorfulRingProgressView of com.timqi:sectorprogressview (not served): a ring whose
// arc covers percent of the circle from startAngle, spinning while indeterminate.
package com.timqi.sectorprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws a light grey full ring and, over it, a round-capped arc that covers percent of the circle
 * starting at startAngle, measured clockwise from 12 o'clock. Each setter invalidates the view so
 * it is redrawn. animateIndeterminate turns startAngle through 360 degrees once per second,
 * repeating until stopAnimateIndeterminate is called or the view is detached from its window.
 */
public class ColorfulRingProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent = 0f;
    /** Degrees clockwise from 12 o'clock where the arc starts. */
    private float startAngle = 0f;
    private ValueAnimator spinner;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(0xFFE0E0E0);
        fgPaint.setStyle(Paint.Style.STROKE);
        fgPaint.setStrokeWidth(stroke);
        fgPaint.setStrokeCap(Paint.Cap.ROUND);
        fgPaint.setColor(0xFF3F51B5);
    }

    /** Share of the ring to fill, 0..100 (values outside are clamped). */
    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    /** Turns the arc round the ring until stopAnimateIndeterminate. */
    public void animateIndeterminate() {
        stopAnimateIndeterminate();
        spinner = ValueAnimator.ofFloat(0f, 360f);
        spinner.setDuration(1000);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(a -> setStartAngle((Float) a.getAnimatedValue()));
        spinner.start();
    }

    public void stopAnimateIndeterminate() {
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimateIndeterminate();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = fgPaint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        float left = getPaddingLeft() + (w - size) / 2 + half;
        float top = getPaddingTop() + (h - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0f, 360f, false, bgPaint);
        canvas.drawArc(oval, startAngle - 90f, 360f * percent / 100f, false, fgPaint);
    }
}

/*
 * Draws one extra header view over a ListView without adding it as a child: onMeasure and onLayout
 * size and place it by hand, configureHeaderView sets its offset and alpha from the adapter's
 * state, and dispatchDraw paints it after the rows so it lies on top. The adapter is kept only
 * when it implements PinnedHeaderAdapter; otherwise configureHeaderView returns at once and
 * headerVisible stays false, so the header is never drawn.
 */
package my.solvovio.earlyedition.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the section at its top pinned over the list; the next
 * section's header pushes it up as it arrives. The adapter says which header shows where and calls
 * configureHeaderView as the list scrolls.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        /** alpha: 0 (transparent) to 255, as far as the header is pushed out. */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private PinnedHeaderAdapter adapter;
    private View headerView;
    private boolean headerVisible;
    private boolean enableHeaderTransparencyChanges = true;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        if (headerView != null) setFadingEdgeLength(0);
        requestLayout();
    }

    public void setEnableHeaderTransparencyChanges(boolean enable) {
        enableHeaderTransparencyChanges = enable;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is not a child, so it must be measured here; otherwise its measured size
        // stays 0.
        if (headerView != null) measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // Layout can move the rows, so the header is placed again from the current first
            // visible position.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int position) {
        if (headerView == null || adapter == null) return;
        int state = adapter.getPinnedHeaderState(position);
        View first = getChildAt(0);
        // Kept for dispatchDraw, which draws the header only while this is true.
        headerVisible = state != PinnedHeaderAdapter.PINNED_HEADER_GONE;
        if (!headerVisible) return;
        int height = headerView.getMeasuredHeight();
        int y = 0;
        int alpha = 255;
        // Only a header being pushed up moves, and only once the first row's bottom is above the
        // header's bottom.
        if (state == PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP && first != null && first.getBottom() < height) {
            // Example: height 40 and first row bottom 30 give y = -10, so 10 pixels of the header
            // slide above the list.
            y = first.getBottom() - height;
            // With that example alpha is 255 * 30 / 40 = 191 in integer division; it reaches 0 as
            // the row's bottom reaches the top.
            if (enableHeaderTransparencyChanges) alpha = 255 * (height + y) / height;
        }
        adapter.configurePinnedHeader(headerView, position, alpha);
        // The header is laid out again only when its offset changed.
        if (headerView.getTop() != y) headerView.layout(0, y, headerView.getMeasuredWidth(), height + y);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // drawChild with the list's drawing time paints the header as if it were a child; drawn
        // after super, it covers the rows.
        if (headerVisible) drawChild(canvas, headerView, getDrawingTime());
    }
}

/*
 * RecyclerView decoration that gives every item a bottom gap, full side gaps at the outer columns
 * and half gaps between columns, and a top gap only for first-row items. It remembers the last
 * first-row position in a field that persists across calls.
 */
package my.solvovio.earlyedition.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    // position of the last item in the first lane.
    private int lastItemInFirstLane = -1;

    private int space;
    private int spanCount;

    // @param space pixels.
    public SpacesItemDecoration(int space) {
        this(space, 1);
    }

    public SpacesItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutParams p  = (RecyclerView.LayoutParams)view.getLayoutParams();

        int viewPosition = p.getViewPosition();

        int span = 1;
        int spanIdx;

        if (p instanceof GridLayoutManager.LayoutParams) {
            span = ((GridLayoutManager.LayoutParams) p).getSpanSize();
            spanIdx  = ((GridLayoutManager.LayoutParams) p).getSpanIndex();
        } else {
            // Outside a GridLayoutManager the column comes from position modulo spanCount, and
            // every item counts as span 1.
            spanIdx = viewPosition % spanCount;
        }

        if (span < 1 || spanIdx < 0) {
            return;
        }

        if (span == spanCount) {
            outRect.left = space;
            outRect.right = space;
        } else {
            if (spanIdx == 0) {
                outRect.left = space;
            }
            if (spanIdx == spanCount - 1) {
                outRect.right = space;
            }
            // RecyclerView hands outRect in zeroed, so only unset sides get half a gap; with
            // spanCount 3 and space 10, the columns get left/right 10/5, 5/5 and 5/10.
            if (outRect.left == 0) {
                outRect.left = space / 2;
            }
            if (outRect.right == 0) {
                outRect.right = space / 2;
            }
        }

        if (viewPosition < spanCount && span <= spanCount) {
            if (lastItemInFirstLane < 0) {
                // The first item whose span ends exactly at spanCount marks the end of the first
                // row; after that, only positions up to it get a top gap.
                if (span + viewPosition == spanCount) {
                    lastItemInFirstLane = viewPosition;
                }
                outRect.top = space;
            } else if (viewPosition <= lastItemInFirstLane) {
                outRect.top = space;
            }
        }

        outRect.bottom = space;
    }
}

/*
 * Builds one centred, upper-case TextView tab per page of a ViewPager's adapter inside an inner
 * LinearLayout strip held by this horizontal scroll view. Tapping a tab sets the pager's current
 * item. Pager scroll callbacks hand the page and swipe fraction to the strip, which redraws its
 * indicator line, and scroll this view so the current tab moves toward its left edge. The strip
 * draws no line until a TabColorizer is set.
 */
package my.solvovio.earlyedition.util.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one per page with the adapter's page title: a tap opens that page,
 * and a line in the TabColorizer's colour follows the current page as it is swiped.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    /**
     * Read only while setViewPager() builds the tabs, so it must be set before that call to take
     * effect.
     */
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width, which lets the weighted tabs share
        // the whole row.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Tabs share the width equally instead of taking their titles' widths. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        // Written straight into the strip; while it is null the strip's onDraw() returns before
        // drawing.
        tabStrip.colorizer = tabColorizer;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Clears the tabs of any pager set before so each call builds the row from scratch.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Sixteen density-independent pixels; at density 2 this is 32 pixels on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            // Zero width with weight 1 gives each tab an equal share of the strip's width.
            if (distributeEvenly) tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                // With a tab whose left is 200 and width 150, half way to the next page scrolls to
                // x 275.
                if (tab != null) scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
            }
        });
        // Places the line under the current page at once, before any scroll callback arrives.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int thickness;
        TabColorizer colorizer;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw() by default; without this the line is never drawn.
            setWillNotDraw(false);
            // Three density-independent pixels, drawn along the bottom edge of the strip.
            thickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        /** The line under the current tab, moved toward the next one by the swipe offset. */
        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(selectedPosition);
            if (tab == null || colorizer == null) return;
            float left = tab.getLeft();
            float right = tab.getRight();
            // On the last tab there is no next one, so the line keeps that tab's bounds.
            View next = getChildAt(selectedPosition + 1);
            if (next != null) {
                // Tab 0 to 100 and next 100 to 260 at offset 0.25 give a line from 25 to 140.
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            // The colour comes from the page on the left of the swipe, with no blend toward the
            // next one.
            paint.setColor(colorizer.getIndicatorColor(selectedPosition));
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
        }
    }
}

package my.solvovio.earlyedition.view.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The main screen's tab pager: pages change through the bottom navigation only, not by swiping. */
public class BottomNavViewPager extends ViewPager {

    public BottomNavViewPager(Context context) {
        super(context);
    }

    public BottomNavViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

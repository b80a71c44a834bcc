// Stand-in for ListViewAnimations 2.x (com.haarman.listviewanimations, not served): a BaseAdapter
// that wraps another one and slides each row in from the bottom of the list the first time it is
// shown. Rows shown together start one after another, the first after the initial delay.
package com.haarman.listviewanimations.swinginadapters.prepared;

import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class SwingBottomInAnimationAdapter extends BaseAdapter {

    private static final long ANIMATION_DURATION_MILLIS = 300;
    private static final long ANIMATION_DELAY_MILLIS = 100;

    private final BaseAdapter decoratedAdapter;
    private AbsListView absListView;
    private long initialDelayMillis = 150;
    private long animationStartMillis = -1;
    private int lastAnimatedPosition = -1;

    public SwingBottomInAnimationAdapter(BaseAdapter baseAdapter) {
        decoratedAdapter = baseAdapter;
    }

    public void setInitialDelayMillis(long delayMillis) {
        initialDelayMillis = delayMillis;
    }

    public void setAbsListView(AbsListView listView) {
        absListView = listView;
    }

    @Override
    public int getCount() {
        return decoratedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decoratedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decoratedAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return decoratedAdapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return decoratedAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return decoratedAdapter.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return decoratedAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return decoratedAdapter.isEnabled(position);
    }

    // The list observes the wrapped adapter itself, so its notifyDataSetChanged reaches the list.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        decoratedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        decoratedAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        decoratedAdapter.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = decoratedAdapter.getView(position, convertView, parent);
        if (convertView != null) {
            // A recycled row may still be sliding in for the position it showed before.
            convertView.animate().cancel();
            convertView.setTranslationY(0);
        }
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            animateIn(view, parent);
        }
        return view;
    }

    private void animateIn(View view, ViewGroup parent) {
        long now = SystemClock.uptimeMillis();
        if (animationStartMillis < 0 || now - animationStartMillis > initialDelayMillis + ANIMATION_DURATION_MILLIS) {
            // A new batch of rows: the first one waits the initial delay.
            animationStartMillis = now;
        }
        long delay = Math.max(0, animationStartMillis + initialDelayMillis - now);
        animationStartMillis += ANIMATION_DELAY_MILLIS;

        ViewGroup list = absListView != null ? absListView : parent;
        float distance = list != null && list.getHeight() > 0 ? list.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        view.setTranslationY(distance);
        view.animate().translationY(0).setStartDelay(delay).setDuration(ANIMATION_DURATION_MILLIS).start();
    }
}

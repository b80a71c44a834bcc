package my.solvovio.earlyedition.util;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of a PinnedHeaderListView over the items of getOriginalList, in the sections of its
 * SectionIndexer: a section's title shows over its first item and, pinned (a TextView), at the top
 * of the list, in the pinned-header colours. It must be the list's scroll listener too.
 */
public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BaseAdapter
        implements SectionIndexer, AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private SectionIndexer sectionIndexer;
    private int pinnedHeaderBackgroundColor;
    private int pinnedHeaderTextColor;

    public abstract CharSequence getSectionTitle(int sectionIndex);

    /** Whether item matches the search text constraint. */
    public abstract boolean doFilter(T item, CharSequence constraint);

    public abstract ArrayList<T> getOriginalList();

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public void setPinnedHeaderBackgroundColor(int color) {
        pinnedHeaderBackgroundColor = color;
    }

    public void setPinnedHeaderTextColor(int color) {
        pinnedHeaderTextColor = color;
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer == null ? new Object[0] : sectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndexer == null ? -1 : sectionIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer == null ? -1 : sectionIndexer.getSectionForPosition(position);
    }

    @Override
    public int getCount() {
        return getOriginalList() == null ? 0 : getOriginalList().size();
    }

    @Override
    public T getItem(int position) {
        return getOriginalList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows the section title on headerView when position opens its section, else hides it;
     * dividerView, when given, is hidden on the last item of a section.
     */
    public void bindSectionHeader(TextView headerView, View dividerView, int position) {
        int section = getSectionForPosition(position);
        if (section >= 0 && getPositionForSection(section) == position) {
            headerView.setText(getSectionTitle(section));
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(getPositionForSection(section + 1) == position + 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        int section = getSectionForPosition(position);
        if (section < 0) return PINNED_HEADER_GONE;
        return getPositionForSection(section + 1) == position + 1 ? PINNED_HEADER_PUSHED_UP : PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView textView = (TextView) header;
        textView.setText(getSectionTitle(getSectionForPosition(position)));
        textView.setBackgroundColor(alpha << 24 | (pinnedHeaderBackgroundColor & 0xFFFFFF));
        textView.setTextColor(alpha << 24 | (pinnedHeaderTextColor & 0xFFFFFF));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

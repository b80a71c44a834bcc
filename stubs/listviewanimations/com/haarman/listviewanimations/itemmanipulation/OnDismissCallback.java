// Stand-in for ListViewAnimations 2.x (com.haarman.listviewanimations, not served): the callback a
// list fragment implements to remove the rows a dismiss gesture took away.
package com.haarman.listviewanimations.itemmanipulation;

import android.widget.AbsListView;

public interface OnDismissCallback {

    /** The positions come highest first, so removing them in order keeps the others valid. */
    void onDismiss(AbsListView listView, int[] reverseSortedPositions);
}

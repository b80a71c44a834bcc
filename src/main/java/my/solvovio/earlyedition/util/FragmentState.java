/*
 * Plain serializable holder for a limit, a load-more flag, a previous first-visible position and a
 * search keyword. Setters store values as given with no checks, and a new instance reads as 0,
 * false, 0 and null.
 */
package my.solvovio.earlyedition.util;

import java.io.Serializable;

public class FragmentState implements Serializable {
    /**
     * All four fields are primitives or String, so the whole object serializes with no extra
     * handling.
     */
    private int preferencesLimit;

    private boolean loadMoreRequired;
    private int prevFirstItemVisiblePosition;
    private String searchKeyword;

    public int getPreferencesLimit() {
        return preferencesLimit;
    }

    public void setPreferencesLimit(int preferencesLimit) {
        this.preferencesLimit = preferencesLimit;
    }

    public boolean isLoadMoreRequired() {
        return loadMoreRequired;
    }

    public void setLoadMoreRequired(boolean loadMoreRequired) {
        this.loadMoreRequired = loadMoreRequired;
    }

    public int getPrevFirstItemVisiblePosition() {
        return prevFirstItemVisiblePosition;
    }

    public void setPrevFirstItemVisiblePosition(int prevFirstItemVisiblePosition) {
        this.prevFirstItemVisiblePosition = prevFirstItemVisiblePosition;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}

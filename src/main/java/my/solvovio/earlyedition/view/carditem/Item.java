package my.solvovio.earlyedition.view.carditem;

import android.view.View;

import java.sql.Timestamp;

/**
 * Interface class for the composite design that add list view rows via interface
 * */
public interface Item {

    /**
     * Implementations return a GoogleCardsAdapter.RowType ordinal. getView casts a recycled view's
     * tag to its own holder, so a view must only come back to items of the same type.
     */
    int getViewType();

    /**
     * Gets the {@link android.view.View} equivalent to this item. The layout that is inflated depends on the view-type.
     * */
    View getView(View convertView);

    /**
     * ======================================================================
     * Setters and getters
     * ============================================================================
     * */
    int getId();

    String getCategory();

    Timestamp getDateCreated();

    Timestamp getDateModified();

    Timestamp getStartDate();

    /**
     * Not every implementation uses each setter; claim rows, for instance, drop the event-only
     * values.
     */
    void setTitle(String title);

    void setFeaturedImageUrl(String featuredImageUrl);

    void setAlreadyRead(int alreadyRead);

    void setDateModified(java.sql.Timestamp dateModified);

    void setDateCreated(java.sql.Timestamp dateCreated);

    void setCategory(String category);

    void setModuleCode(String moduleCode);

    void setStartDate(java.sql.Timestamp startDate);

    void setEndDate(java.sql.Timestamp endDate);

    void setDayToGo(int dayToGo);

    void setId(int id);

    void setClaimStatus(String claimStatus);

    void setTotalClaim(int totalClaim);

    void setStatus(String status);

    void setPostedBy(String postedBy);
}

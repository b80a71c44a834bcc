/*
 * Jackson fills the server fields through the setters. Several setters also compute display fields
 * marked @JsonIgnore, so those fields are never read from or written to JSON and change only when
 * their source setter runs. The fields are protected, so a subclass that assigns one directly
 * skips the derivation. equals compares the fields a list needs to tell whether a card changed.
 * hashCode uses only id and category, which equals also compares.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.sql.Timestamp;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.AppConstant;

/**
 * Base of every event-like card (events, announcements, conferences, calendar items). The shown
 * texts (day and month, "Updated on", days to go, status colour, category icon) are derived in the
 * setters, the way EclaimCard does for claims.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCard {

    protected int id;
    protected String title;
    protected String category;
    protected String moduleCode;
    protected String featuredImageUrl;
    protected String content;
    protected String status;
    protected String postedBy;
    @JsonIgnore protected String claimStatus;
    @JsonIgnore protected int totalClaim;
    @JsonIgnore protected int alreadyRead;
    protected Timestamp dateCreated;
    protected Timestamp dateModified;
    protected Timestamp startDate;
    protected Timestamp endDate;
    /**
     * postDate has no setter of its own and stays null until setDateModified receives a non-null
     * timestamp.
     */
    @JsonIgnore protected String postDate;
    /**
     * These day and month texts come only from setStartDate and setEndDate. The month is
     * uppercased, so if the formatter yields "Mar" the card shows "MAR".
     */
    @JsonIgnore protected String startDay;
    @JsonIgnore protected String startMonth;
    @JsonIgnore protected String endDay;
    @JsonIgnore protected String endMonth;
    /**
     * dayToGo and dayToGoLabel are set together by setDayToGo, which takes an int, while both
     * getters return strings.
     */
    @JsonIgnore protected String dayToGo;
    @JsonIgnore protected String dayToGoLabel;
    /**
     * These defaults match the last branches of setStatus and setCategory, so a card whose status
     * or category never arrives still gets the green colour and the event icon.
     */
    @JsonIgnore protected int statusColor = 0xFF94C400;
    @JsonIgnore protected int categoryIconId = R.drawable.ic_event;

    public EventCard() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Also picks the category icon: announcements, tenders, vacancies and news have their own,
     * every other category shows the event icon.
     */
    public void setCategory(String category) {
        this.category = category;
        // The comparison is case-sensitive and handles null: both "news" and null fall through to
        // the event icon.
        if ("Announcement".equals(category)) {
            categoryIconId = R.drawable.ic_announcement;
        } else if ("Tender".equals(category) || "Vacancy".equals(category)) {
            categoryIconId = R.drawable.ic_tender;
        } else if ("News".equals(category)) {
            categoryIconId = R.drawable.ic_news;
        } else {
            categoryIconId = R.drawable.ic_event;
        }
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getFeaturedImageUrl() {
        return featuredImageUrl;
    }

    public void setFeaturedImageUrl(String featuredImageUrl) {
        this.featuredImageUrl = featuredImageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Picks statusColor as EclaimCard does: blue for updated or rescheduled, pink for cancelled,
     * green otherwise.
     */
    public void setStatus(String status) {
        this.status = status;
        // The match is case-sensitive, so "updated" in lower case, or a null status, gets green.
        if ("Updated".equals(status) || "Rescheduled".equals(status)) {
            statusColor = 0xFF19B5FE;
        } else if ("Cancelled".equals(status)) {
            statusColor = 0xFFF4B0B6;
        } else {
            statusColor = 0xFF94C400;
        }
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    public int getTotalClaim() {
        return totalClaim;
    }

    public void setTotalClaim(int totalClaim) {
        this.totalClaim = totalClaim;
    }

    public int getAlreadyRead() {
        return alreadyRead;
    }

    public void setAlreadyRead(int alreadyRead) {
        this.alreadyRead = alreadyRead;
    }

    public Timestamp getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Timestamp dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Timestamp getDateModified() {
        return dateModified;
    }

    /** A null dateModified leaves postDate as it was. */
    public void setDateModified(Timestamp dateModified) {
        this.dateModified = dateModified;
        if (dateModified != null) {
            // The date part follows DATE_SIMPLE_FORMATTER, and the "Updated on" prefix is fixed
            // English text.
            this.postDate = "Updated on " + AppConstant.DATE_SIMPLE_FORMATTER.format(dateModified);
        }
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
        // A null start date leaves startDay and startMonth as they were, and does not clear them.
        if (startDate != null) {
            startDay = AppConstant.DATE_ONLY_FORMATTER.format(startDate);
            startMonth = AppConstant.MONTH_ONLY_FORMATTER.format(startDate).toUpperCase();
        }
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
        // A null end date leaves endDay and endMonth unchanged, in the same way as the start date.
        if (endDate != null) {
            endDay = AppConstant.DATE_ONLY_FORMATTER.format(endDate);
            endMonth = AppConstant.MONTH_ONLY_FORMATTER.format(endDate).toUpperCase();
        }
    }

    public String getPostDate() {
        return postDate;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public String getDayToGo() {
        return dayToGo;
    }

    /** 0 days reads "Today" with no label; otherwise the number and "day(s) to go". */
    public void setDayToGo(int days) {
        // Only 0 reads "Today". 1 gives "1" with "day to go" and 5 gives "5" with "days to go". A
        // negative count takes the else branch, so -2 gives "-2" with "days to go".
        if (days == 0) {
            dayToGo = "Today";
            dayToGoLabel = null;
        } else {
            dayToGo = String.valueOf(days);
            dayToGoLabel = days == 1 ? "day to go" : "days to go";
        }
    }

    public String getDayToGoLabel() {
        return dayToGoLabel;
    }

    public int getStatusColor() {
        return statusColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses instanceof, a subclass such as EventDetails can equal a plain
        // EventCard. The subclass's own fields are not compared.
        if (!(o instanceof EventCard)) return false;
        EventCard other = (EventCard) o;
        // Since alreadyRead, status and dateModified take part, a card whose read flag, status or
        // modification time changes no longer equals its old copy.
        return id == other.id && alreadyRead == other.alreadyRead
                && java.util.Objects.equals(category, other.category)
                && java.util.Objects.equals(title, other.title)
                && java.util.Objects.equals(status, other.status)
                && java.util.Objects.equals(dateModified, other.dateModified);
    }

    @Override
    public int hashCode() {
        // Both hashed fields are in equals, so equal cards always share a hash. Cards that differ
        // only in title or status may collide.
        return java.util.Objects.hash(id, category);
    }
}

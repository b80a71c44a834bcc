/*
 * Holds one claim for display, mapped by Jackson, and derives display values when its setters run.
 * setTotalClaim fills formattedTotalClaim, setClaimStatus picks claimStatusColor, setStatus picks
 * statusColor, and setDateModified builds postDate. Those derived fields stay in step only when
 * values go through these setters. getStatus, setStatus and the postStatus accessors all share the
 * single postStatus field.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.sql.Timestamp;

import my.solvovio.earlyedition.util.AppConstant;

@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")

public class EclaimCard {

    @JsonIgnore protected int alreadyRead;
    protected Timestamp dateCreated;
    protected Timestamp dateModified;
    protected Timestamp startDate;
    @JsonIgnore protected int id;
    protected int totalClaim;
    /**
     * The JSON "id" is read into this String, while the int id field is ignored by Jackson.
     */
    @JsonProperty("id") protected String claimId;
    protected String claimStatus;
    protected String claimDescription;
    protected String category = "MyClaim";
    protected int statusColor = 0xFF94C400;
    @JsonIgnore protected String postStatus;
    protected String postedBy;
    protected String moduleCode = "MyClaim";
    protected String postDate;
    @JsonIgnore protected String formattedTotalClaim;
    protected int claimStatusColor = 0xFF42B9E5;

    public String getStatus() {
        return postStatus;
    }

    public void setStatus(String status) {
        postStatus = status;

        // Comparisons are case-sensitive and accept null; null or any other status gets the
        // default colour. setPostStatus writes the same field without changing the colour.
        if ("Updated".equals(status)
                    || "Rescheduled".equals(status)) {
            statusColor = 0xFF19B5FE;
        } else if ("Cancelled".equals(status)) {
            statusColor = 0xFFF4B0B6;
        } else {
            statusColor = 0xFF94C400;
        }
    }

    public String getClaimDescription() {
        return claimDescription;
    }

    public void setClaimDescription(String claimDescription) {
        this.claimDescription = claimDescription;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClaimId() {
        return claimId;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public int getTotalClaim() {
        return totalClaim;
    }

    public void setTotalClaim(int totalClaim) {
        this.totalClaim = totalClaim;
        // Treats totalClaim as hundredths: 12345 becomes 123.45, and 1234567 becomes 12,345.67
        // with grouping, using the default locale's separators.
        this.formattedTotalClaim = String.format("%,.2f", totalClaim/100f);
    }

    public String getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(String claimStatus) {
        // The check is case-insensitive, so "Cancelled" also matches; a null status throws
        // NullPointerException before the field is assigned.
        if("CANCELLED".equals(claimStatus.toUpperCase())){
            claimStatusColor = 0xFFF4B0B6;
        }else{
            claimStatusColor = 0xFF42B9E5;
        }
        this.claimStatus = claimStatus;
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

    public void setDateModified(Timestamp dateModified) {
        this.dateModified = dateModified;
        // A null date leaves any earlier postDate unchanged.
        if (dateModified != null) {
            this.postDate = "Updated on " + AppConstant.DATE_SIMPLE_FORMATTER.format(getDateModified());
        }
    }

    public String getPostDate() {
        return postDate;
    }

    public String getFormattedTotalClaim() {
        return formattedTotalClaim;
    }

    public String getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }
}

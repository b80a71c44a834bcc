/*
 * Carries the full detail of one claim on top of the card fields inherited from EclaimCard.
 * Jackson binds it through the setters and skips unknown keys. The allowance and amount fields are
 * plain int cents that nothing here sums, checks or converts, so a display must divide by 100
 * itself: 1250 becomes 12.50.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One travel claim of the staff member, as the e-claim server sends it (amounts in cents). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EclaimDetails extends EclaimCard {

    private String account;
    private String claimMonth;
    private String checkedBy;
    private String verifiedBy;
    private String paymentId;
    private String voucherId;
    /**
     * An absent allowance key leaves 0, which can't be told apart from a real zero claim. An int
     * holds at most 2,147,483,647 cents, that is 21,474,836.47 in whole units.
     */
    private int mileageAllowance;
    private int mealAllowance;
    private int lodgingAllowance;
    private int dailyAllowance;
    /**
     * The two amounts split the claim by whether a receipt backs it, and nothing here checks that
     * they match the allowances above.
     */
    private int amountWithReceipt;
    private int amountWithoutReceipt;
    /**
     * Both travel dates stay null when the response lacks them. Unlike the setters of EventCard,
     * these setters derive no day or month text from the dates.
     */
    private java.sql.Timestamp travelStartDate;
    private java.sql.Timestamp travelEndDate;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getClaimMonth() {
        return claimMonth;
    }

    public void setClaimMonth(String claimMonth) {
        this.claimMonth = claimMonth;
    }

    public String getCheckedBy() {
        return checkedBy;
    }

    public void setCheckedBy(String checkedBy) {
        this.checkedBy = checkedBy;
    }

    public String getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(String verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public int getMileageAllowance() {
        return mileageAllowance;
    }

    public void setMileageAllowance(int mileageAllowance) {
        this.mileageAllowance = mileageAllowance;
    }

    public int getMealAllowance() {
        return mealAllowance;
    }

    public void setMealAllowance(int mealAllowance) {
        this.mealAllowance = mealAllowance;
    }

    public int getLodgingAllowance() {
        return lodgingAllowance;
    }

    public void setLodgingAllowance(int lodgingAllowance) {
        this.lodgingAllowance = lodgingAllowance;
    }

    public int getDailyAllowance() {
        return dailyAllowance;
    }

    public void setDailyAllowance(int dailyAllowance) {
        this.dailyAllowance = dailyAllowance;
    }

    public int getAmountWithReceipt() {
        return amountWithReceipt;
    }

    public void setAmountWithReceipt(int amountWithReceipt) {
        this.amountWithReceipt = amountWithReceipt;
    }

    public int getAmountWithoutReceipt() {
        return amountWithoutReceipt;
    }

    public void setAmountWithoutReceipt(int amountWithoutReceipt) {
        this.amountWithoutReceipt = amountWithoutReceipt;
    }

    public java.sql.Timestamp getTravelStartDate() {
        return travelStartDate;
    }

    public void setTravelStartDate(java.sql.Timestamp travelStartDate) {
        this.travelStartDate = travelStartDate;
    }

    public java.sql.Timestamp getTravelEndDate() {
        return travelEndDate;
    }

    public void setTravelEndDate(java.sql.Timestamp travelEndDate) {
        this.travelEndDate = travelEndDate;
    }
}

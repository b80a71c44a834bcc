/*
 * Holds one pre-order as read from JSON and maps its status id to a list icon. drawableIconOf
 * turns an id into a drawable resource, and getDrawableIcon applies it to the nested Status.
 * getDrawableIcon is marked @JsonIgnore, so the derived icon is not treated as a JSON property.
 */
package my.solvovio.earlyedition.dto.tapao;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import my.solvovio.earlyedition.R;

/**
 * A pre-order: {"id", "item":{"id","name","shop":{"shopName"}}, "quantity", "totalAmount" (cents),
 * "pickupDate" (epoch ms), "confirmCode", "status":{"id","description"}}. Status ids: 1 received,
 * 2 ready for pick-up, 3 collected (paid at the shop), 4 cancelled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderedFood {

    /**
     * These are the ids that drawableIconOf switches on. A new server status needs its own case
     * there, or its orders show no icon.
     */
    public static final int STATUS_RECEIVED = 1;
    public static final int STATUS_READY = 2;
    public static final int STATUS_COLLECTED = 3;
    public static final int STATUS_CANCELLED = 4;

    private Integer id;
    private Item item;
    private Integer quantity;
    /**
     * Boxed, like quantity and id, so a value missing from the JSON stays null instead of turning
     * into 0.
     */
    private Integer totalAmount;
    /**
     * A Long of epoch milliseconds; it is null when the JSON has no pickupDate.
     */
    private Long pickupDate;
    private String confirmCode;
    private Status status;

    /** The drawable that shows a status id on the order list, or null for an unknown id. */
    public static Integer drawableIconOf(int statusId) {
        // Returns a boxed Integer so the default case can give null. For example, 2 gives
        // R.drawable.checked, and 5 or 0 gives null, so callers must check before setting an
        // image.
        switch (statusId) {
            case STATUS_RECEIVED:
                return R.drawable.processing;
            case STATUS_READY:
                return R.drawable.checked;
            case STATUS_COLLECTED:
                return R.drawable.paid;
            case STATUS_CANCELLED:
                return R.drawable.cancelled;
            default:
                return null;
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Long pickupDate) {
        this.pickupDate = pickupDate;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** The icon of the current status (see drawableIconOf); null without a status. */
    @JsonIgnore
    public Integer getDrawableIcon() {
        // The null check on status avoids a NullPointerException. A Status whose JSON lacked an id
        // carries 0, which reaches the default branch and yields null.
        return status == null ? null : drawableIconOf(status.getId());
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {

        /**
         * A primitive int that defaults to 0 when absent, and 0 matches none of the status
         * constants.
         */
        private int id;
        private String description;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}

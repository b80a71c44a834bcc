package my.solvovio.earlyedition.dto.tapao;

/**
 * A new pre-order, sent with Gson as {"buyer", "quantity", "item":{"id"}, "createdDate",
 * "pickupDate"} (dates in epoch ms). A pickup date of 0 means none was set.
 */
public class PreOrder {

    private String buyer;
    private int quantity;
    private Item item;
    private long createdDate;
    private long pickupDate;

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(long pickupDate) {
        this.pickupDate = pickupDate;
    }
}

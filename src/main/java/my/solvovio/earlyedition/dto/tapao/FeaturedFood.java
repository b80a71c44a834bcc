package my.solvovio.earlyedition.dto.tapao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A shop item: {"id", "name", "price" (cents), "discount" (whole percent), "shop", and
 * "itemAttributeList"}. finalPriceInCents is not sent by the server: the list screens work it out
 * from price and discount before handing the item on. It goes through Bundles as "selectedFood".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeaturedFood implements Serializable {

    private Integer id;
    private String name;
    private Integer price;
    private Integer discount;
    private Integer finalPriceInCents;
    private Shop shop;
    private List<ItemAttribute> itemAttributeList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Integer getFinalPriceInCents() {
        return finalPriceInCents;
    }

    public void setFinalPriceInCents(Integer finalPriceInCents) {
        this.finalPriceInCents = finalPriceInCents;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public List<ItemAttribute> getItemAttributeList() {
        return itemAttributeList;
    }

    public void setItemAttributeList(List<ItemAttribute> itemAttributeList) {
        this.itemAttributeList = itemAttributeList;
    }
}

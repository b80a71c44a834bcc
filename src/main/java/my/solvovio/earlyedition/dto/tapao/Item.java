package my.solvovio.earlyedition.dto.tapao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The item of a pre-order: {"id", "name", "shop"}. A new order carries only the id (Gson leaves
 * the null fields out).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Item {

    private Integer id;
    private String name;
    private Shop shop;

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

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }
}

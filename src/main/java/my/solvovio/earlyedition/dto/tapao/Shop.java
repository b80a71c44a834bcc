package my.solvovio.earlyedition.dto.tapao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A food shop: {"id", "shopId", "shopName", "location"}. id is the shop's number (the search
 * filter); shopId is the username of the shop's wallet, the payee of its sales.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Shop implements Serializable {

    private Integer id;
    private String shopId;
    private String shopName;
    private String location;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}

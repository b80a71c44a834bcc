package my.solvovio.earlyedition.dto.tapao;

import java.io.Serializable;
import java.util.List;

/**
 * The food search form, carried between SearchMain, MerchantList and SearchResult as "search":
 * keyword, price ceiling, chosen shop (id and name) and the descriptions of the chosen food types.
 */
public class SearchItem implements Serializable {

    private String keyword;
    private Integer price;
    private Integer merchantId;
    private String merchantName;
    private List<String> type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }
}

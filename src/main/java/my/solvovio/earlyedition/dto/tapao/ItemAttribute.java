/*
 * Mirrors the nested JSON on two levels: the outer object keeps the attribute, and the nested
 * Attribute keeps its code. Both are Serializable, so the list can travel inside a Serializable
 * item.
 */
package my.solvovio.earlyedition.dto.tapao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** One entry of an item's itemAttributeList: {"attribute":{"code":"GF"|"HALAL"|"VG"|"SPICY"}}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemAttribute implements Serializable {

    /**
     * Null when an entry has no "attribute" object, so reading the code needs a null check first.
     */
    private Attribute attribute;

    public Attribute getAttribute() {
        return attribute;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attribute implements Serializable {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}

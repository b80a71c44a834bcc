/*
 * A Jackson deserializer that reads a featured-food JSON object into the InnerFeaturedFood holder
 * and builds a FeaturedFood from it. Only the id, price and discount are copied over. It also sets
 * a final price with the percentage discount applied.
 */
package my.solvovio.earlyedition.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;

import my.solvovio.earlyedition.dto.tapao.FeaturedFood;
import my.solvovio.earlyedition.dto.tapao.FoodType;
import my.solvovio.earlyedition.dto.tapao.ItemAttachment;
import my.solvovio.earlyedition.dto.tapao.ItemAttribute;
import my.solvovio.earlyedition.dto.tapao.Shop;

public class FoodJsonDeserializer extends JsonDeserializer<FeaturedFood> {

    @Override
    public FeaturedFood deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

        InnerFeaturedFood row = jp.readValueAs(InnerFeaturedFood.class);
        FeaturedFood food = new FeaturedFood();
        food.setId(row.id);
        food.setDiscount(row.discount);
        food.setPrice(row.price);

        // Only a positive discount changes the price. For price 1050 and discount 15, value is
        // 157.5 and 1050 - 157.5 = 892.5, which intValue truncates to 892. A zero discount copies
        // the price unchanged.
        if(food.getDiscount() != null && food.getDiscount() > 0 && food.getPrice() != null) {
            double value = food.getPrice() * food.getDiscount() / 100.0;
            food.setFinalPriceInCents(Double.valueOf(food.getPrice() - value).intValue());
        } else {
            food.setFinalPriceInCents(food.getPrice());
        }

        return food;
    }

    /**
     * Holds the incoming JSON fields for readValueAs. deserialize reads only id, price and
     * discount back out, and since these are primitive ints they can never be null here.
     */
    public static class InnerFeaturedFood {
        private int id;

        private String code;

        private String name;

        private String description;

        private String preOrderFlag;

        private int price;

        private int discount;

        private Timestamp dateCreated;

        private Shop shop;

        private FoodType itemType;

        private ItemAttachment itemAttachment;

        private List<ItemAttribute> itemAttributeList;
    }
}

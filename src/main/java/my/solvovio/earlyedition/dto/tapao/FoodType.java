package my.solvovio.earlyedition.dto.tapao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** A kind of food ("Western", "Chinese"...), the itemType of an item; selected is the search form's. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FoodType implements Serializable {

    private String description;
    private boolean selected;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

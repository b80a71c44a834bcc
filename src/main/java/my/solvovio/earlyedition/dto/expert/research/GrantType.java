package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** The grant a research project is funded under. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GrantType implements Serializable {

    private String description;

    public String getDescription() {
        return description;
    }
}

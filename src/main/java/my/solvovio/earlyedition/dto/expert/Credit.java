/*
 * Carries one credit record that Jackson reads from JSON. It has an id, an average and two text
 * fields, each behind a plain getter and setter. Undeclared properties are skipped.
 */
package my.solvovio.earlyedition.dto.expert;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Credit {

    @JsonProperty("@id")
    String id;
    /**
     * This is a primitive float, so it stays 0.0 when the key is absent, while the String fields
     * stay null.
     */
    float kredAvg;
    String kredNoMatrik;
    String kredSesiSemester;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getKredAvg() {
        return kredAvg;
    }

    public void setKredAvg(float kredAvg) {
        this.kredAvg = kredAvg;
    }

    public String getKredNoMatrik() {
        return kredNoMatrik;
    }

    public void setKredNoMatrik(String kredNoMatrik) {
        this.kredNoMatrik = kredNoMatrik;
    }

    public String getKredSesiSemester() {
        return kredSesiSemester;
    }

    public void setKredSesiSemester(String kredSesiSemester) {
        this.kredSesiSemester = kredSesiSemester;
    }


}

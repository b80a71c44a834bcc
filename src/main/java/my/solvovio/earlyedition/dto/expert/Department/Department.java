/*
 * Holds one department record with a getter and setter per field. Unknown JSON keys are ignored,
 * so extra server fields do not fail the parse, and any field missing from the JSON stays null.
 */
package my.solvovio.earlyedition.dto.expert.Department;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A university department of the staff directory. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Department {

    private String code;
    private String name;
    private String nameBm;
    /**
     * Kept as received, with no fallback to name when it is absent.
     */
    private String alias;
    /**
     * A single String, not a list; any splitting into separate tags is left to callers.
     */
    private String tags;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameBm() {
        return nameBm;
    }

    public void setNameBm(String nameBm) {
        this.nameBm = nameBm;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}

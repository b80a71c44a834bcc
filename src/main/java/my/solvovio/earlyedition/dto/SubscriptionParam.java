/*
 * Binds one setting of a module from JSON, skipping unknown keys. All five fields are strings
 * stored as sent. value stays text even when it holds a flag or a number, so readers must parse it
 * themselves.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A named setting of a subscribed module (url, urlNeedToken...). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionParam {

    private String subCode;
    private String type;
    /**
     * Each setting carries its own platform, and nothing here stops one list from holding the same
     * name twice with different platforms.
     */
    private String platform;
    private String name;
    private String value;

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

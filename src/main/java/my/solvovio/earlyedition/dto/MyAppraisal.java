/*
 * Has getters but no setters. Jackson can still fill the private fields because each one has a
 * public getter, which by default lets the field itself act as the property's mutator.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The signed-in staff member's latest appraisal result (apc "Y" or "N"). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAppraisal {

    private int year;
    private String description;
    private String remarks;
    private String motivationalQuotes;
    private String apc;

    public int getYear() {
        return year;
    }

    public String getDescription() {
        return description;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getMotivationalQuotes() {
        return motivationalQuotes;
    }

    public String getApc() {
        return apc;
    }
}

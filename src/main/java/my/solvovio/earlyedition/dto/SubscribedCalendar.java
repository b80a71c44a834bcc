/*
 * Holds one followed calendar as Jackson binds it, skipping unknown keys. ordering is an int, so a
 * missing key reads as 0 and sorts together with any calendar actually given order 0.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** An academic calendar the account follows. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscribedCalendar {

    private String code;
    private String name;
    private int ordering;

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

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }
}

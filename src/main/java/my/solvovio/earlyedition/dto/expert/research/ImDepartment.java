/*
 * Holds one department code row: kod, keteranganBm and keteranganBi texts, a parent code string,
 * enabled and ordering numbers, and a nested PersonHcmVw under hod, all exposed through accessors
 * that Jackson reads and writes.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImDepartment implements Serializable {
    private String kod;
    private String keteranganBm;
    private String keteranganBi;
    private String parent;
    /**
     * hod is a nested PersonHcmVw, so its JSON object follows that class's own rules: only
     * campPhone, name, salutation and staffNo are read, and other keys are dropped.
     */
    private PersonHcmVw hod;
    /**
     * Boxed Integers: an absent value stays null.
     */
    private Integer enabled;
    private Integer ordering;

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getKeteranganBm() {
        return keteranganBm;
    }

    public void setKeteranganBm(String keteranganBm) {
        this.keteranganBm = keteranganBm;
    }

    public String getKeteranganBi() {
        return keteranganBi;
    }

    public void setKeteranganBi(String keteranganBi) {
        this.keteranganBi = keteranganBi;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    public PersonHcmVw getHod() {
        return hod;
    }

    public void setHod(PersonHcmVw hod) {
        this.hod = hod;
    }
}

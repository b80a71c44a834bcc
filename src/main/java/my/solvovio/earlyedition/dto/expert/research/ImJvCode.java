/*
 * Holds one code row of kod, keteranganBm, keteranganBi, a parent code string, and enabled and
 * ordering numbers, each exposed by a getter and setter that Jackson uses for JSON.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Implements neither Serializable nor Parcelable; extra JSON keys are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImJvCode {
    private String kod;
    private String keteranganBm;
    private String keteranganBi;
    private String parent;
    /**
     * Boxed Integers stay null when the JSON leaves them out.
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
}

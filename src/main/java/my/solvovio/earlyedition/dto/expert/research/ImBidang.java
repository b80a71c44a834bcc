/*
 * Holds one code-table row: a kod key, keteranganBm and keteranganBi texts, a parent code, and
 * enabled and ordering numbers, with plain accessors that Jackson uses to read and write every
 * field.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImBidang implements Serializable {
    private String kod;
    private String keteranganBm;
    private String keteranganBi;
    /**
     * parent stores a code as a String rather than as a nested ImBidang object.
     */
    private String parent;
    /**
     * enabled and ordering are boxed Integers, so each is null when the JSON omits it.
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

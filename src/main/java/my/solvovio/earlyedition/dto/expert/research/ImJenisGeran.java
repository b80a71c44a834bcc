/*
 * Holds one code row whose parent is another ImJenisGeran, so JSON nests parent rows as objects
 * inside objects; kod, the keteranganBm and keteranganBi texts, enabled and ordering sit beside it
 * with plain accessors.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImJenisGeran implements Serializable {
    private String kod;
    private String keteranganBm;
    private String keteranganBi;
    /**
     * Self-typed link: a chain is walked by calling getParent repeatedly until it returns null,
     * and its depth equals the nesting depth of the JSON that was read.
     */
    private ImJenisGeran parent;
    /**
     * Boxed, so missing values read as null.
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

    public ImJenisGeran getParent() {
        return parent;
    }

    public void setParent(ImJenisGeran parent) {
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

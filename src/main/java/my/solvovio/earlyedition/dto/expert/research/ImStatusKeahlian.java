/*
 * Holds one code row used as a field type by ConsultancyPerson: kod, keteranganBm and keteranganBi
 * texts, a parent code string, and enabled and ordering numbers, each with a getter and setter
 * that Jackson uses.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStatusKeahlian {
    private String kod;
    private String keteranganBm;
    private String keteranganBi;
    /**
     * parent is a code string, not a nested ImStatusKeahlian.
     */
    private String parent;
    /**
     * Boxed Integers: null when the JSON omits the value, and no range is enforced.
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

/*
 * Carries one course credit log record that Jackson maps from JSON, skipping unknown keys. Fields
 * bind by name, except updateBy, which reads the lowercase key updateby. getFlag does more than
 * read: it normalizes the stored flag to one of two display labels and keeps that label.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.sql.Timestamp;

@JsonIgnoreProperties(ignoreUnknown=true)

public class CourseCreditLog {

    private Timestamp timestamp;
    private String noMatrik;
    private String kodSesiSemester;
    private String kodKursus;
    private String kumpKuliah;
    private String tarafKursus;
    private String flag;
    private String gred;
    private String catatanKemaskini;
    private String username;
    /**
     * The JSON key is all lowercase, so without this annotation the value would not bind to
     * updateBy.
     */
    @JsonProperty("updateby") private String updateBy;
    private String courseCodePlusLectureGroup;
    /**
     * Defaults to 0 when the key is absent.
     */
    private int idKelas;

    public String getCatatanKemaskini() {
        return catatanKemaskini;
    }

    public void setCatatanKemaskini(String catatanKemaskini) {
        this.catatanKemaskini = catatanKemaskini;
    }

    public String getFlag() {
        // Lower-cases the flag and compares it with "ins" and "added " (trailing space included);
        // a match becomes "Added " and anything else becomes "Dropped ". The result overwrites the
        // field, so later calls see the label: "INS" becomes "Added " and stays so, and "del"
        // becomes "Dropped ". A null flag throws NullPointerException at toLowerCase.
        if(flag.toLowerCase().equals("ins") || flag.toLowerCase().equals("Added ".toLowerCase())){
            flag = "Added ";
        }else{
            flag = "Dropped ";
        }
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGred() {
        return gred;
    }

    public void setGred(String gred) {
        this.gred = gred;
    }

    public int getIdKelas() {
        return idKelas;
    }

    public void setIdKelas(int idKelas) {
        this.idKelas = idKelas;
    }

    public String getKodKursus() {
        return kodKursus;
    }

    public void setKodKursus(String kodKursus) {
        this.kodKursus = kodKursus;
    }

    public String getKodSesiSemester() {
        return kodSesiSemester;
    }

    public void setKodSesiSemester(String kodSesiSemester) {
        this.kodSesiSemester = kodSesiSemester;
    }

    public String getKumpKuliah() {
        return kumpKuliah;
    }

    public void setKumpKuliah(String kumpKuliah) {
        this.kumpKuliah = kumpKuliah;
    }

    public String getNoMatrik() {
        return noMatrik;
    }

    public void setNoMatrik(String noMatrik) {
        this.noMatrik = noMatrik;
    }

    public String getTarafKursus() {
        return tarafKursus;
    }

    public void setTarafKursus(String tarafKursus) {
        this.tarafKursus = tarafKursus;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCourseCodePlusLectureGroup() {
        return courseCodePlusLectureGroup;
    }

    public void setCourseCodePlusLectureGroup(String courseCodePlusLectureGroup) {
        this.courseCodePlusLectureGroup = courseCodePlusLectureGroup;
    }
}

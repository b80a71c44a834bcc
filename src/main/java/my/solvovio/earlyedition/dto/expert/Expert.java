/*
 * Holds one staff member's profile as Jackson maps it from JSON: seventeen String fields, each
 * with a plain getter and setter and no other logic. Most properties bind by their bean names,
 * while two fields take JSON keys spelled differently from the field. The class is Serializable,
 * so a whole record can also pass through Java serialization.
 */
package my.solvovio.earlyedition.dto.expert;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys the class does not declare are ignored, so extra data in the payload does not fail
 * deserialization. Keys missing from the payload simply leave the matching field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Expert implements Serializable {

    /**
     * The annotated name matches the field name, so the key stays locationDescription; the
     * annotation only makes the binding explicit.
     */
    @JsonProperty("locationDescription")
    private String locationDescription;
    private String campPhone;
    private String name;
    private String staffNo;
    private String email;
    private String nationalId;
    private String passportNbr;
    private String salutation;
    private String salaryPlan;
    private String jobDescription;
    private String officerCd;
    /**
     * Binds the JSON key departmentDescription to this shorter field. Jackson links the annotation
     * to the getter and setter too, so the property is also written back out as
     * departmentDescription, not departmentDesc.
     */
    @JsonProperty("departmentDescription")
    private String departmentDesc;
    private String emplStatus;
    /**
     * The incoming key is all lower case, deptid, while the field is camel case. Without this
     * annotation Jackson would expect deptId, skip deptid as unknown and leave the field null.
     */
    @JsonProperty("deptid")
    private String deptId;
    private String sex;
    private String forArea;
    private String qualification;

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public String getCampPhone() {
        return campPhone;
    }

    public void setCampPhone(String campPhone) {
        this.campPhone = campPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public String getPassportNbr() {
        return passportNbr;
    }

    public void setPassportNbr(String passportNbr) {
        this.passportNbr = passportNbr;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getSalaryPlan() {
        return salaryPlan;
    }

    public void setSalaryPlan(String salaryPlan) {
        this.salaryPlan = salaryPlan;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getOfficerCd() {
        return officerCd;
    }

    public void setOfficerCd(String officerCd) {
        this.officerCd = officerCd;
    }

    public String getDepartmentDesc() {
        return departmentDesc;
    }

    public void setDepartmentDesc(String departmentDesc) {
        this.departmentDesc = departmentDesc;
    }

    public String getEmplStatus() {
        return emplStatus;
    }

    public void setEmplStatus(String emplStatus) {
        this.emplStatus = emplStatus;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getForArea() {
        return forArea;
    }

    public void setForArea(String forArea) {
        this.forArea = forArea;
    }
}

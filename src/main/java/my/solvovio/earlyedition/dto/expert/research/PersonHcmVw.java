/*
 * Holds a person's details for nesting in ConsultancyPerson and ImDepartment. Of its sixteen
 * fields, only campPhone, name, salutation and staffNo pass through JSON. The other twelve carry
 * @JsonIgnore, which excludes the whole property, getter and setter included, so Jackson neither
 * reads nor writes them. Those twelve values can be set only through their setters, and on an
 * instance read from JSON their getters return null.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are dropped, and keys naming an ignored field are skipped without error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonHcmVw {
    /**
     * One of four fields read from and written to JSON.
     */
    private String campPhone;
    /**
     * The ignored fields below keep their getters and setters, but the field annotation still
     * removes each property from JSON entirely.
     */
    @JsonIgnore
    private String departmentDescription;
    @JsonIgnore
    private String deptid;
    @JsonIgnore
    private String email;
    @JsonIgnore
    private String emplStatus;
    @JsonIgnore
    private String forArea;
    @JsonIgnore
    private String jobDescription;
    /**
     * name is exchanged with JSON; a missing key leaves it null.
     */
    private String name;
    /**
     * nationalId and passportNbr have accessors but never appear in JSON output or input.
     */
    @JsonIgnore
    private String nationalId;
    @JsonIgnore
    private String officerCd;
    @JsonIgnore
    private String passportNbr;
    @JsonIgnore
    private String qualification;
    @JsonIgnore
    private String salaryPlan;
    /**
     * salutation and staffNo are the remaining two JSON fields.
     */
    private String salutation;
    @JsonIgnore
    private String sex;
    private String staffNo;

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

    /**
     * Returns null for any instance built from JSON, because email is ignored during reading.
     */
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

    public String getDepartmentDescription() {
        return departmentDescription;
    }

    public void setDepartmentDescription(String departmentDescription) {
        this.departmentDescription = departmentDescription;
    }

    public String getEmplStatus() {
        return emplStatus;
    }

    public void setEmplStatus(String emplStatus) {
        this.emplStatus = emplStatus;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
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

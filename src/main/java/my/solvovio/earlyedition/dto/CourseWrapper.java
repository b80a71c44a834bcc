/*
 * Groups a student's taken courses, credit entries, credit totals, name and matrix number as one
 * Jackson-mapped response, skipping unknown keys. It only holds data and derives no values.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import my.solvovio.earlyedition.dto.expert.Credit;

@JsonIgnoreProperties(ignoreUnknown=true)

public class CourseWrapper {

    /**
     * The JSON keys are in Malay; the lists stay null if their keys are absent, and the ints stay
     * 0.
     */
    @JsonProperty("kursusAmbilList") List<Course> courseList;
    @JsonProperty("kreditPelajarList") List<Credit> creditList;
    /**
     * The total and the minimum are read as sent; no method here compares or computes them.
     */
    @JsonProperty("totalCreditTaken") int totalCreditTaken;
    @JsonProperty("minCreditToGraduate") int minCreditToGraduate;
    /**
     * These two have no annotation and bind by their own names through the matching setters.
     */
    String pelNamaPelajar;
    String pelNoMatrik;

    public String getPelNamaPelajar() {
        return pelNamaPelajar;
    }

    public void setPelNamaPelajar(String pelNamaPelajar) {
        this.pelNamaPelajar = pelNamaPelajar;
    }

    public String getPelNoMatrik() {
        return pelNoMatrik;
    }

    public void setPelNoMatrik(String pelNoMatrik) {
        this.pelNoMatrik = pelNoMatrik;
    }

    public List<Credit> getCreditList() {
        return creditList;
    }

    public void setCreditList(List<Credit> creditList) {
        this.creditList = creditList;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
    }

    public int getTotalCreditTaken() {
        return totalCreditTaken;
    }

    public void setTotalCreditTaken(int totalCreditTaken) {
        this.totalCreditTaken = totalCreditTaken;
    }

    public int getMinCreditToGraduate() {
        return minCreditToGraduate;
    }

    public void setMinCreditToGraduate(int minCreditToGraduate) {
        this.minCreditToGraduate = minCreditToGraduate;
    }
}

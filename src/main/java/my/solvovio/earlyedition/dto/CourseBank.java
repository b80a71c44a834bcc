package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The offered course ("kursusTawar") a taken course refers to. Course parcels it through Java
 * serialization, so it stays Serializable. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown=true)

public class CourseBank implements Serializable {

    private static final long serialVersionUID = 1L;

    String courseNameEnglish;

    public CourseBank() {
    }

    public String getCourseNameEnglish() {
        return courseNameEnglish;
    }

    public void setCourseNameEnglish(String courseNameEnglish) {
        this.courseNameEnglish = courseNameEnglish;
    }
}

/*
 * Represents one course a student has taken, mapped from JSON whose keys differ from the field
 * names and passed between components as a Parcelable. Jackson fills the package-private fields
 * through the JsonProperty names and skips unknown keys. writeToParcel and the Parcel constructor
 * handle nine fields in a shared order that differs from the declaration order. The nested
 * CourseBank is written as a Serializable and CourseType as a Parcelable.
 */
package my.solvovio.earlyedition.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Lets the payload carry keys with no matching field without failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)

public class Course implements Parcelable {

    /**
     * Each annotation gives the JSON key; the Java name is what the getters and setters expose.
     */
    @JsonProperty("kaNoMatrik") String matrixNo;
    @JsonProperty("kaKodSesiSemester") String semSession;
    @JsonProperty("kursusTawar") CourseBank courseBank;
    @JsonProperty("tarafKursus") CourseType courseType;
    @JsonProperty("kaTarafKursus") String courseTypeCode;
    /**
     * Primitive ints default to 0 when the key is absent from the JSON.
     */
    @JsonProperty("kaJamKredit") int creditHour;
    @JsonProperty("kaMarkah") int courseMark;
    @JsonProperty("kaGred") String courseGrade;
    @JsonProperty("kaKodKursus") String courseCode;

    public CourseType getCourseType() {
        return courseType;
    }

    public void setCourseType(CourseType courseType) {
        this.courseType = courseType;
    }

    public CourseBank getCourseBank() {
        return courseBank;
    }

    public void setCourseBank(CourseBank courseBank) {
        this.courseBank = courseBank;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseGrade() {
        return courseGrade;
    }

    public void setCourseGrade(String courseGrade) {
        this.courseGrade = courseGrade;
    }

    public int getCourseMark() {
        return courseMark;
    }

    public void setCourseMark(int courseMark) {
        this.courseMark = courseMark;
    }

    public String getCourseTypeCode() {
        return courseTypeCode;
    }

    public void setCourseTypeCode(String courseTypeCode) {
        this.courseTypeCode = courseTypeCode;
    }

    public int getCreditHour() {
        return creditHour;
    }

    public void setCreditHour(int creditHour) {
        this.creditHour = creditHour;
    }

    public String getMatrixNo() {
        return matrixNo;
    }

    public void setMatrixNo(String matrixNo) {
        this.matrixNo = matrixNo;
    }

    public String getSemSession() {
        return semSession;
    }

    public void setSemSession(String semSession) {
        this.semSession = semSession;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order starts with courseCode rather than following the declaration order; the
        // constructor reads the same sequence, so the two must change together.
        dest.writeString(this.courseCode);
        dest.writeString(this.matrixNo);
        dest.writeString(this.semSession);
        // writeSerializable requires CourseBank to be Serializable, and writeParcelable requires
        // CourseType to be Parcelable.
        dest.writeSerializable(this.courseBank);
        dest.writeParcelable(this.courseType, flags);
        dest.writeString(this.courseTypeCode);
        dest.writeInt(this.creditHour);
        dest.writeInt(this.courseMark);
        dest.writeString(this.courseGrade);
    }

    public Course() {
    }

    protected Course(Parcel in) {
        this.courseCode = in.readString();
        this.matrixNo = in.readString();
        this.semSession = in.readString();
        // readSerializable returns a Serializable, hence the cast back to CourseBank.
        this.courseBank = (CourseBank) in.readSerializable();
        // CourseType's class loader lets the parcel instantiate that nested type.
        this.courseType = in.readParcelable(CourseType.class.getClassLoader());
        this.courseTypeCode = in.readString();
        this.creditHour = in.readInt();
        this.courseMark = in.readInt();
        this.courseGrade = in.readString();
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}

package my.solvovio.earlyedition.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The type of a taken course ("tarafKursus"), e.g. core or elective; its name is the badge label.
 * Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown=true)

public class CourseType implements Parcelable {

    String name;

    public CourseType() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    protected CourseType(Parcel in) {
        this.name = in.readString();
    }

    public static final Creator<CourseType> CREATOR = new Creator<CourseType>() {
        @Override
        public CourseType createFromParcel(Parcel source) {
            return new CourseType(source);
        }

        @Override
        public CourseType[] newArray(int size) {
            return new CourseType[size];
        }
    };
}

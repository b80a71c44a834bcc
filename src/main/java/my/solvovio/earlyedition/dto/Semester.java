/*
 * Lets the expandable list library treat a semester as a parent row by returning courseList as its
 * children, and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor must write and read title, sorterValue and courseList in the same order. The
 * typed list depends on Course's own CREATOR.
 */
package my.solvovio.earlyedition.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One semester of taken courses: a parent row of the expandable course list, whose children are
 * its courses. The title is the session code (e.g. "2019/2020-1"); sorterValue orders semesters.
 */
public class Semester implements Parcelable, ParentListItem {

    private String title;
    private int sorterValue;
    /**
     * getCourseList and getChildItemList return this same list object, so a change made through
     * either shows in the rows. After setCourseList(null), both return null.
     */
    private List<Course> courseList = new ArrayList<>();

    public Semester() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSorterValue() {
        return sorterValue;
    }

    public void setSorterValue(int sorterValue) {
        this.sorterValue = sorterValue;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
    }

    @Override
    public List<?> getChildItemList() {
        return courseList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every semester starts collapsed.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.sorterValue);
        // writeTypedList writes each course through that course's own writeToParcel. A null list
        // is written as null and read back as null.
        dest.writeTypedList(this.courseList);
    }

    protected Semester(Parcel in) {
        this.title = in.readString();
        this.sorterValue = in.readInt();
        this.courseList = in.createTypedArrayList(Course.CREATOR);
    }

    public static final Creator<Semester> CREATOR = new Creator<Semester>() {
        @Override
        public Semester createFromParcel(Parcel source) {
            return new Semester(source);
        }

        @Override
        public Semester[] newArray(int size) {
            return new Semester[size];
        }
    };
}

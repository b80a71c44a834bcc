/*
 * Holds academic-calendar entry fields on top of EventCard and moves them between components as a
 * Parcelable. Jackson reads semester and subscribableCode from JSON. The three ignored int fields
 * stay 0 unless they are set through setters or restored from a parcel. writeToParcel and the
 * Parcel constructor must handle the same five fields in the same order. writeToParcel does not
 * call into EventCard, so only these five fields travel through the parcel.
 */
package my.solvovio.earlyedition.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class AcademicCalendarDetails extends EventCard implements android.os.Parcelable {

    private String semester;
    /**
     * Skipped by Jackson in both directions; filled only through setters or the parcel.
     */
    @JsonIgnore private int calendarId;
    @JsonIgnore private int inFavorite;
    @JsonIgnore private int duration;
    private String subscribableCode;

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public int getInFavorite() {
        return inFavorite;
    }

    public void setInFavorite(int inFavorite) {
        this.inFavorite = inFavorite;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSubscribableCode() {
        return subscribableCode;
    }

    public void setSubscribableCode(String subscribableCode) {
        this.subscribableCode = subscribableCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is semester, calendarId, inFavorite, duration, subscribableCode; the
        // constructor below reads in exactly this order, so any change must be made in both
        // places.
        dest.writeString(this.semester);
        dest.writeInt(this.calendarId);
        dest.writeInt(this.inFavorite);
        dest.writeInt(this.duration);
        dest.writeString(this.subscribableCode);
    }

    public AcademicCalendarDetails() {
    }

    protected AcademicCalendarDetails(Parcel in) {
        this.semester = in.readString();
        this.calendarId = in.readInt();
        this.inFavorite = in.readInt();
        this.duration = in.readInt();
        this.subscribableCode = in.readString();
    }

    /**
     * Used by the platform to rebuild single instances and arrays; createFromParcel goes through
     * the protected constructor.
     */
    public static final Creator<AcademicCalendarDetails> CREATOR = new Creator<AcademicCalendarDetails>() {
        @Override
        public AcademicCalendarDetails createFromParcel(Parcel source) {
            return new AcademicCalendarDetails(source);
        }

        @Override
        public AcademicCalendarDetails[] newArray(int size) {
            return new AcademicCalendarDetails[size];
        }
    };
}

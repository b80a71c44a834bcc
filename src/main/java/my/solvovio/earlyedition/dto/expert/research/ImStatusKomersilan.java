/*
 * Parcelable with no state: nothing is written to or read from the Parcel, so unparceling yields a
 * new empty instance.
 */
package my.solvovio.earlyedition.dto.expert.research;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStatusKomersilan implements Parcelable {
    public ImStatusKomersilan() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ImStatusKomersilan(Parcel in) {
    }

    /**
     * CREATOR is the static factory Android requires to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ImStatusKomersilan> CREATOR = new Parcelable.Creator<ImStatusKomersilan>() {
        @Override
        public ImStatusKomersilan createFromParcel(Parcel source) {
            return new ImStatusKomersilan(source);
        }

        @Override
        public ImStatusKomersilan[] newArray(int size) {
            return new ImStatusKomersilan[size];
        }
    };
}

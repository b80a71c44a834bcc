/*
 * Parcelable type with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so every instance rebuilt from a Parcel is a fresh empty object.
 */
package my.solvovio.earlyedition.dto.expert.research;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImJenisPenyelidikan implements Parcelable {
    public ImJenisPenyelidikan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ImJenisPenyelidikan(Parcel in) {
    }

    /**
     * Static CREATOR that Android uses to unparcel instances and to allocate arrays of them.
     */
    public static final Parcelable.Creator<ImJenisPenyelidikan> CREATOR = new Parcelable.Creator<ImJenisPenyelidikan>() {
        @Override
        public ImJenisPenyelidikan createFromParcel(Parcel source) {
            return new ImJenisPenyelidikan(source);
        }

        @Override
        public ImJenisPenyelidikan[] newArray(int size) {
            return new ImJenisPenyelidikan[size];
        }
    };
}

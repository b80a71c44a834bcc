/*
 * Holds one code row that Android can flatten into a Parcel and rebuild from it; with no
 * accessors, the fields are set only by the parcel constructor.
 */
package my.solvovio.earlyedition.dto.expert.research;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImJenisIndustri implements Parcelable {
    private String kod;
    private String keteranganBm;
    private String keteranganBi;
    private String parent;
    private Integer enabled;
    private Integer ordering;

    public ImJenisIndustri() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order kod, keteranganBm, keteranganBi, parent, enabled, ordering must match
        // the read order in the Parcel constructor, or values land in the wrong fields.
        dest.writeString(this.kod);
        dest.writeString(this.keteranganBm);
        dest.writeString(this.keteranganBi);
        dest.writeString(this.parent);
        // writeValue handles null, so a null enabled or ordering comes back null.
        dest.writeValue(this.enabled);
        dest.writeValue(this.ordering);
    }

    protected ImJenisIndustri(Parcel in) {
        this.kod = in.readString();
        this.keteranganBm = in.readString();
        this.keteranganBi = in.readString();
        this.parent = in.readString();
        this.enabled = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ordering = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<ImJenisIndustri> CREATOR = new Parcelable.Creator<ImJenisIndustri>() {
        @Override
        public ImJenisIndustri createFromParcel(Parcel source) {
            return new ImJenisIndustri(source);
        }

        @Override
        public ImJenisIndustri[] newArray(int size) {
            return new ImJenisIndustri[size];
        }
    };
}

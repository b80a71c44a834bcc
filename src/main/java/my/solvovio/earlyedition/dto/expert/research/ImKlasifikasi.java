/*
 * Holds one code row that moves both as JSON through Jackson and as an Android Parcel. The two
 * paths carry different fields: JSON reads and writes kod, keteranganBi, parent and enabled, while
 * the parcel carries all six. So keteranganBm and ordering survive parceling but come back null
 * from JSON.
 */
package my.solvovio.earlyedition.dto.expert.research;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImKlasifikasi implements Parcelable {
    @JsonProperty(value = "kod")
    private String kod;
    @JsonIgnore
    private String keteranganBm;
    @JsonProperty(value = "keteranganBi")
    private String keteranganBi;
    @JsonProperty(value = "parent")
    private String parent;
    @JsonProperty(value = "enabled")
    private Integer enabled;
    @JsonIgnore
    private Integer ordering;

    public ImKlasifikasi() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor.
        dest.writeString(this.kod);
        dest.writeString(this.keteranganBm);
        dest.writeString(this.keteranganBi);
        dest.writeString(this.parent);
        dest.writeValue(this.enabled);
        dest.writeValue(this.ordering);
    }

    protected ImKlasifikasi(Parcel in) {
        this.kod = in.readString();
        this.keteranganBm = in.readString();
        this.keteranganBi = in.readString();
        this.parent = in.readString();
        this.enabled = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ordering = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ImKlasifikasi> CREATOR = new Parcelable.Creator<ImKlasifikasi>() {
        @Override
        public ImKlasifikasi createFromParcel(Parcel source) {
            return new ImKlasifikasi(source);
        }

        @Override
        public ImKlasifikasi[] newArray(int size) {
            return new ImKlasifikasi[size];
        }
    };
}

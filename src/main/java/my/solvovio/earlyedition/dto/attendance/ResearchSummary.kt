/*
 * Holds a grant amount, publication and research totals kept as strings, plus a show flag and a
 * year, filled from JSON by Jackson with unknown keys ignored. The class is Parcelable, and the
 * Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package my.solvovio.earlyedition.dto.attendance

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResearchSummary(
    @JsonProperty("GRANT_AMOUNT")
    var grantAmount: String?,
    @JsonProperty("PUB_TOTAL")
    var pubTotal: String?,
    @JsonProperty("RESEARCH_TOTAL")
    var researchTotal: String?,
    @JsonProperty("SHOW")
    var show: Int? = 0,
    @JsonProperty("YEAR")
    var year: String?
) : Parcelable {
    /**
     * Only show is read with readValue, so a null flag stays null; the other fields are plain
     * strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    /**
     * Keep this order in step with the Parcel constructor, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grantAmount)
        parcel.writeString(pubTotal)
        parcel.writeString(researchTotal)
        parcel.writeValue(show)
        parcel.writeString(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResearchSummary> {
        override fun createFromParcel(parcel: Parcel): ResearchSummary {
            return ResearchSummary(parcel)
        }

        override fun newArray(size: Int): Array<ResearchSummary?> {
            return arrayOfNulls(size)
        }
    }

}

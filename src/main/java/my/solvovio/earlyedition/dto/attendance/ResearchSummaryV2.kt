/*
 * Holds one page of research entries decoded from JSON by Jackson, with unknown keys ignored, and
 * carries it between Android components as a Parcelable. The parcel constructor must read size,
 * numberOfElements, content and totalElements in exactly the order writeToParcel writes them.
 */
package my.solvovio.earlyedition.dto.attendance

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResearchSummaryV2(
        @JsonProperty("size") var size: Int?,
        @JsonProperty("numberOfElements") var numberOfElements: Int?,
        @JsonProperty("content") var content: List<ResearchContent>?,
        @JsonProperty("totalElements") var totalElements: Int?) : Parcelable {
    /**
     * Each value comes back through readValue, so a field written as null is read as null, and the
     * safe casts turn a value of some other type into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(ResearchContent::class.java.classLoader) as? List<ResearchContent>,
            parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    /**
     * Writes the fields in the same order the parcel constructor reads them; reordering only one
     * side would shift every value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(size)
        parcel.writeValue(numberOfElements)
        parcel.writeValue(content)
        parcel.writeValue(totalElements)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object to rebuild instances from a parcel and to allocate
     * arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<ResearchSummaryV2> {
        override fun createFromParcel(parcel: Parcel): ResearchSummaryV2 {
            return ResearchSummaryV2(parcel)
        }

        override fun newArray(size: Int): Array<ResearchSummaryV2?> {
            return arrayOfNulls(size)
        }
    }

}

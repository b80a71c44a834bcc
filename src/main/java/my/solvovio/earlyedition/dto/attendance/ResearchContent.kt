/*
 * Holds a caption, up to five label and integer value pairs, a show flag, a year and a day, filled
 * from JSON by Jackson through the annotated keys, with unknown keys skipped. The class is
 * Parcelable so Android can pass it between components, and the Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package my.solvovio.earlyedition.dto.attendance

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.DecimalFormat

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResearchContent(
    @JsonProperty("caption")
    var caption: String?,
    @JsonProperty("label_1")
    var label1: String?,
    @JsonProperty("value_1")
    var value1: Int?,
    @JsonProperty("label_2")
    var label2: String?,
    @JsonProperty("value_2")
    var value2: Int?,
    @JsonProperty("label_3")
    var label3: String?,
    @JsonProperty("value_3")
    var value3: Int?,
    @JsonProperty("label_4")
    var label4: String?,
    @JsonProperty("value_4")
    var value4: Int?,
    @JsonProperty("label_5")
    var label5: String?,
    @JsonProperty("value_5")
    var value5: Int?,
    @JsonProperty("SHOW")
    var show: Int? = 0,
    @JsonProperty("YEAR")
    var year: Int?,
    @JsonProperty("DAY")
    var day: String?
) : Parcelable {
    /**
     * Reads the fields back in the same sequence writeToParcel uses; Int fields go through
     * readValue so a written null comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    /**
     * The nullable Ints use writeValue, which stores a type tag so null survives the round trip;
     * any reordering here must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(label1)
        parcel.writeValue(value1)
        parcel.writeString(label2)
        parcel.writeValue(value2)
        parcel.writeString(label3)
        parcel.writeValue(value3)
        parcel.writeString(label4)
        parcel.writeValue(value4)
        parcel.writeString(label5)
        parcel.writeValue(value5)
        parcel.writeValue(show)
        parcel.writeValue(year)
        parcel.writeString(day)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Groups digits by thousands, so 1234567 becomes "1,234,567", with the separator taken from
     * the default locale; a null amount makes format throw, and the catch then returns
     * amt.toString(), which is "null".
     */
    fun convertToCurrency(amt: Int?): String {
        return try {
            val formatter: DecimalFormat = DecimalFormat("#,###")
            formatter.format(amt)
        } catch (e: Exception) {
            e.printStackTrace()
            amt.toString()
        }
    }

    /**
     * The companion must be named CREATOR for Android to find the factory that rebuilds instances
     * through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ResearchContent> {
        override fun createFromParcel(parcel: Parcel): ResearchContent {
            return ResearchContent(parcel)
        }

        override fun newArray(size: Int): Array<ResearchContent?> {
            return arrayOfNulls(size)
        }
    }

}

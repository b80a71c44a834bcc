/*
 * Room entity pairing a semester code with a matrics number.
 */
package my.solvovio.earlyedition.model.timetable

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "timetable")
data class Timetable(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val semesterCode: String?,

    val matricsNo: String?
) {
    /**
     * Room skips this field, so it stays null until code sets it.
     */
    @Ignore
    var courseClass: List<CourseClass>? = null
}

/*
 * Room entity for one row of table course_class; id 0 lets Room generate the key on insert, and
 * every other column is nullable.
 */
package my.solvovio.earlyedition.model.timetable

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "course_class")
data class CourseClass(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    var courseCode: String?,

    var groupId: Int?,

    var day: Int?,

    var slot: Int?,

    var dayDescription: String?,

    var timeStart: Long?,

    var timeFinish: Long?,

    var timeDescription: String?,

    var venueCode: String?,

    var venue: String?,

    var semesterCode: String?,
)

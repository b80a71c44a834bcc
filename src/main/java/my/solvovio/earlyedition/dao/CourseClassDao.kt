/*
 * Room queries over the course_class table: wipe it, read all rows, or insert rows that replace
 * any conflicting row.
 */
package my.solvovio.earlyedition.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import my.solvovio.earlyedition.model.timetable.CourseClass

@Dao
interface CourseClassDao {

    @Query("DELETE FROM course_class")
    fun deleteCourseClasses()

    /**
     * One transaction wraps the loop, so an insert that throws rolls back the whole list; an empty
     * list writes nothing.
     */
    @Transaction
    fun insertBulk(list: List<CourseClass>) {
        list.forEach {
            insertCourseClass(it)
        }
    }

    @Transaction
    @Query("SELECT * FROM course_class")
    fun getTimetableList(): List<CourseClass>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourseClass(courseClass: CourseClass)
}

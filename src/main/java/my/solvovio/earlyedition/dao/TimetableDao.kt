/*
 * Room access to the timetable table: read it, count it, clear it, or insert with replacement.
 */
package my.solvovio.earlyedition.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import my.solvovio.earlyedition.model.timetable.Timetable

@Dao
interface TimetableDao {

    /**
     * The query has no LIMIT, so with several rows Room returns only the first.
     */
    @Query("SELECT * FROM timetable")
    fun getTimetable(): Timetable

    @Query("DELETE FROM timetable")
    fun deleteTimetable()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimetable(timetable: Timetable)

    @Query("SELECT COUNT(*) FROM timetable")
    fun getTimetableCount(): Long

}

/*
 * Stores one student's timetable in the local database and reads it back as DTOs.
 * saveTimetableAndData deletes the stored rows, inserts a Timetable header, and turns each
 * TimetableDto into a CourseClass row. getTimetable does the reverse: it pairs the stored header
 * with the list from getTimetableList and converts each CourseClass back into a TimetableDto. Save
 * failures come back as a MyReturnResult error, and read failures come back as null.
 */
package my.solvovio.earlyedition.repository.local.student

import javax.inject.Inject

import my.solvovio.earlyedition.dao.CourseClassDao
import my.solvovio.earlyedition.dao.TimetableDao
import my.solvovio.earlyedition.dto.TimetableDto
import my.solvovio.earlyedition.dto.TimetableWrapperDto
import my.solvovio.earlyedition.model.timetable.CourseClass
import my.solvovio.earlyedition.model.timetable.Timetable
import my.solvovio.earlyedition.util.MyReturnResult

class TimetableLocalRepo
@Inject constructor(val timetableDao: TimetableDao,
                    val courseClassDao: CourseClassDao) {


    suspend fun saveTimetableAndData(timetableWrapperDto: TimetableWrapperDto): MyReturnResult<Boolean> {
        // Clear the stored timetable before saving the new one
        try {
            deleteTimetableData()
        } catch (e: Exception) {
            e.printStackTrace()
            // The message text may be null, and toString then turns it into the literal string
            // "null".
            return MyReturnResult.error(e.message.toString(), null)
        }

        try {
            val timetable = Timetable(
                semesterCode = timetableWrapperDto.semesterCode,
                matricsNo = timetableWrapperDto.matricsNo
            )
            timetableDao.insertTimetable(timetable)

            val timetableDtoList = timetableWrapperDto.timetableList
            val ccList = ArrayList<CourseClass>()
            // A null timetableList leaves ccList empty, so only the header row is saved and
            // insertBulk gets an empty list.
            timetableDtoList?.forEach { tt ->
                ccList.add(
                    CourseClass(
                        courseCode = tt.courseCode,
                        groupId = tt.groupId,
                        day = tt.day,
                        slot = tt.slot,
                        dayDescription = tt.dayDescription,
                        timeStart = tt.timeStart,
                        timeFinish = tt.timeFinish,
                        timeDescription = tt.timeDescription,
                        venueCode = tt.venueCode,
                        venue = tt.venue,
                        semesterCode = tt.semesterCode
                    )
                )

            }

            // An exception thrown here leaves the header row from the earlier insert in place, and
            // the caller gets an error result.
            courseClassDao.insertBulk(ccList)
            timetable.courseClass = ccList

            return MyReturnResult.success(true)

        } catch (e: Exception) {
            e.printStackTrace()
            return MyReturnResult.error(e.message.toString(), null)
        }

    }

    // The timetable table is cleared before the course classes. If the first delete throws, the
    // second is skipped and the method returns false.
    private suspend fun deleteTimetableData(): Boolean {
        try {
            timetableDao.deleteTimetable()
            courseClassDao.deleteCourseClasses()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    suspend fun getTimetable(): TimetableWrapperDto? {
        try {
            val count = timetableDao.getTimetableCount().toString()
            System.out.print(count)
            val timetable = timetableDao.getTimetable()

            // If no timetable row is stored, the !! throws. The catch below then turns that into a
            // null result.
            val timetableWrapper = TimetableWrapperDto(timetable!!.semesterCode, timetable.matricsNo, ArrayList())

            // Course classes are read separately from the header, and each row is copied field for
            // field into a TimetableDto.
            val courseClassList = courseClassDao.getTimetableList()
            val ttList = ArrayList<TimetableDto>()
            courseClassList.forEach { cc ->
                ttList.add(
                    TimetableDto(
                        courseCode = cc.courseCode,
                        groupId = cc.groupId,
                        day = cc.day,
                        slot = cc.slot,
                        dayDescription = cc.dayDescription,
                        timeStart = cc.timeStart,
                        timeFinish = cc.timeFinish,
                        timeDescription = cc.timeDescription,
                        venueCode = cc.venueCode,
                        venue = cc.venue,
                        semesterCode = cc.semesterCode
                    )
                )

            }

            // Replaces the empty list that was passed to the constructor above.
            timetableWrapper.timetableList = ttList

            return timetableWrapper
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

}

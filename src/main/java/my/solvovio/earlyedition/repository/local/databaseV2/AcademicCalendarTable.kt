/*
 * Holds only the table and column names for the AcademicCalendar table, with no create or upgrade
 * statement here. Unlike the other tables, its column names are camelCase, so queries must use
 * exactly these strings.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

object AcademicCalendarTable {
    val TABLE_NAME = "AcademicCalendar"

    val COLUMN_ID = "_id"
    val COLUMN_TITLE = "title"
    val COLUMN_CATEGORY = "category"
    val COLUMN_CONTENT = "content"
    val COLUMN_SUBSCRIBABLE_CODE = "subscribable_code"
    val COLUMN_SEMESTER = "semester"
    val COLUMN_START_DATE = "startDate"
    val COLUMN_END_DATE = "endDate"
    val COLUMN_POST_STATUS = "postStatus"
    val COLUMN_ALREADY_READ = "alreadyRead"
    val COLUMN_CALENDAR_ID = "calendarId"
    val COLUMN_IN_FAVORITE = "inFavorite"
    val COLUMN_DATE_CREATED = "dateCreated"
    val COLUMN_DATE_MODIFIED = "dateModified"

}

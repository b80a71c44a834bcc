/*
 * Names the event table and its columns as constants for building SQL. EventFileRepo uses
 * TABLE_NAME and COLUMN_ID so that the event file table's Event column references this table's
 * key, with rows removed in cascade.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

object EventTable {
    val TABLE_NAME = "Event"
    val COLUMN_ID = "_id"
    val COLUMN_TITLE = "title"
    val COLUMN_POSTED_BY = "postedBy"
    val COLUMN_CATEGORY = "category"
    val COLUMN_MODULE_CODE = "moduleCode"
    val COLUMN_CONTENT = "content"
    val COLUMN_SUMMARY = "summary"
    val COLUMN_START_DATE = "startDate"
    val COLUMN_END_DATE = "endDate"
    val COLUMN_LOCATION = "location"
    val COLUMN_STATUS = "status"
    val COLUMN_FILE_COUNT = "fileCount"
    val COLUMN_ALREADY_READ = "alreadyRead"
    val COLUMN_CALENDAR_ID = "calendarId"
    val COLUMN_IN_FAVORITE = "inFavorite"
    val COLUMN_DATE_CREATED = "dateCreated"
    val COLUMN_DATE_MODIFIED = "dateModified"
    val COLUMN_FEATURED_IMAGE = "featuredImageUrl"
    val COLUMN_PUBLISHED = "published"
}

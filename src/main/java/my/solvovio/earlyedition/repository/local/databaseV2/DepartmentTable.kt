package my.solvovio.earlyedition.repository.local.databaseV2

/**
 * Renaming a value changes the SQL identifier. Existing databases only get the new schema after
 * DATABASE_VERSION is raised.
 */
object DepartmentTable {
    val TABLE_NAME = "Department"
    val COLUMN_CODE = "code"
    val COLUMN_NAME = "name"
    val COLUMN_NAME_BM = "name_bm"
    val COLUMN_ALIAS = "alias"
    val COLUMN_TAGS = "tags"
}

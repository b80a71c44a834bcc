/*
 * Holds the table and column names from which PreferenceRepo builds all its SQL.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

object PreferencesTable
{
    val TABLE_NAME = "Preferences"
    val COLUMN_ID = "_id"
    val COLUMN_PREF_DESC = "pref_description"
    val COLUMN_PREF_VALUE = "pref_value"
    val COLUMN_USER = "user"
}

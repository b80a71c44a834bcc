/*
 * Reads and replaces the locally stored department list. getAllDepartments maps each row to a
 * Department by column position. saveDepartmentList wipes the table and inserts the whole list
 * inside one transaction. Both methods open through the shared DatabaseManager and call
 * closeDatabase in a finally block, so every open is paired with a close. createTable and
 * dropTable only return SQL strings, which DbHelper executes.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.database.Cursor
import android.util.Log
import my.solvovio.earlyedition.dto.expert.Department.Department
import my.solvovio.earlyedition.util.AppConstant
import java.text.DateFormat

object DepartmentRepo {
    /**
     * Fetched once, when the object is first initialised.
     */
    private var databaseManager: DatabaseManager = DatabaseManager.getInstance()
    internal var iso8601Format: DateFormat = AppConstant.DATE_FORMATTER

    fun getAllDepartments(): List<Department>{
        val list = ArrayList<Department>()
        val query = "SELECT * FROM ${DepartmentTable.TABLE_NAME}"
        val db = databaseManager.openDatabase()
        try {
            var cursor: Cursor = db.rawQuery(query, null)
            try {
            // The indexes 0 to 4 rely on SELECT * returning columns in createTable's order: code,
            // name, name_bm, alias, tags.
            if(cursor.moveToFirst()){
                do {
                    // A row that fails to map is logged and skipped, and the remaining rows are
                    // still returned.
                    try {
                        val department = Department()
                        department.code = cursor.getString(0);
                        department.name = cursor.getString(1);
                        department.nameBm = cursor.getString(2);
                        department.alias = cursor.getString(3);
                        department.tags = cursor.getString(4);
                        list.add(department)
                    } catch (e: Exception) {
                        Log.e("Error", "retrieve dept list", e);
                    }
                }while(cursor.moveToNext())
            }
            } finally {
                cursor.close();
            }
        } catch (e: Exception) {
            // If the query fails, the rows read so far are returned, which may be an empty list.
            Log.e("Error Dbase", e.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            }catch (e: Exception){
                Log.e("Error Dbase", e.toString())
            }
        }
        return list
    }
    
    /**
     * Returns true only if the delete and every insert committed together. On any failure the
     * transaction is rolled back, so the previous rows stay in place.
     */
    fun saveDepartmentList(departmentList: List<Department>): Boolean {
        val db = databaseManager.openDatabase()
        var isSaved: Boolean

        val sqlColumns = "${DepartmentTable.COLUMN_CODE}, ${DepartmentTable.COLUMN_NAME}, ${DepartmentTable.COLUMN_NAME_BM}, ${DepartmentTable.COLUMN_ALIAS}, ${DepartmentTable.COLUMN_TAGS}"
        val saveQuery = "INSERT INTO ${DepartmentTable.TABLE_NAME} ($sqlColumns) VALUES (?,?,?,?,?);"
        val deleteQuery = "DELETE FROM ${DepartmentTable.TABLE_NAME}"

        val insertStmt = db.compileStatement(saveQuery)
        val deleteStmt = db.compileStatement(deleteQuery)
        try {
            // Non-exclusive (immediate) mode takes the write lock but still lets other connections
            // read during the replace.
            db.beginTransactionNonExclusive()
            deleteStmt.clearBindings()
            deleteStmt.execute()
            for (department in departmentList) {
                insertStmt.clearBindings()
                // Android's bindString throws on null. A null code or name therefore aborts the
                // whole save, and so does a duplicate code, which violates the primary key.
                insertStmt.bindString(1, department.code)
                insertStmt.bindString(2, department.name)
                // Optional fields are stored as empty strings instead of NULL, which avoids that
                // exception.
                if (department.nameBm != null) insertStmt.bindString(3, department.nameBm)
                else insertStmt.bindString(3, "")
                if (department.alias != null) insertStmt.bindString(4, department.alias)
                else insertStmt.bindString(4, "")
                if (department.tags != null) insertStmt.bindString(5, department.tags)
                else insertStmt.bindString(5, "")
                insertStmt.execute()
            }
            db.setTransactionSuccessful()
            db.endTransaction()
            isSaved = true
        } catch (e: Exception) {
            isSaved = false
        } finally {
            try {
                // After a successful save the transaction has already ended. It is still open here
                // only after an exception, and ending it without setTransactionSuccessful rolls it
                // back.
                if (db.inTransaction()) db.endTransaction()
                insertStmt.close()
                deleteStmt.close()
                databaseManager.closeDatabase()
            }catch (e: Exception){
                Log.e("Error Dbase", e.toString())
            }
        }
        return isSaved
    }

    fun createTable(): String {
        return ("CREATE TABLE IF NOT EXISTS " + DepartmentTable.TABLE_NAME + "("
                + DepartmentTable.COLUMN_CODE + " TEXT PRIMARY KEY, "
                + DepartmentTable.COLUMN_NAME + " TEXT, "
                + DepartmentTable.COLUMN_NAME_BM + " TEXT, "
                + DepartmentTable.COLUMN_ALIAS + " TEXT, "
                + DepartmentTable.COLUMN_TAGS + " TEXT);")
    }

    fun dropTable(): String{
        return "DROP TABLE IF EXISTS ${DepartmentTable.TABLE_NAME}"
    }

}

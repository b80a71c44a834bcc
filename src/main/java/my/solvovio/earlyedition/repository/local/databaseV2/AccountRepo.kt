/*
 * Reads and writes rows of a local SQLite account table, where a login-status column holding 1
 * marks the account treated as logged in. Every method that calls openDatabase on the shared
 * databaseManager calls closeDatabase in a finally block. Writes run inside a non-exclusive
 * transaction and report failure by returning false instead of throwing. Readers log errors and
 * fall back to an empty string or an unfilled Account. createTable and dropTable only build SQL
 * text for a caller to execute, and getCurrentUser reads shared preferences rather than the table.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import io.reactivex.Single
import java.text.DateFormat
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.dto.Account
import my.solvovio.earlyedition.util.AppConstant

object AccountRepo {

    /**
     * Shared connection manager; callers here assume each openDatabase call is matched by exactly
     * one closeDatabase call in the same method.
     */
    private val databaseManager = DatabaseManager.getInstance()
    internal var iso8601Format: DateFormat = AppConstant.DATE_FORMATTER

    /**
     * Returns true either when an existing row's status was set to 1 or when a new row was
     * inserted. An existing row keeps its other columns unchanged. The existence check runs in its
     * own open/close cycle, before and outside the insert's transaction.
     */
    fun saveUserAccount(username: String, regId: String): Boolean {
        val isAccountExist = isAccountExist(username)

        if (isAccountExist)
            return activateLoginStatus(username)
        else {
            // Column order here fixes the meaning of bind indexes 1 to 6 below, so any reordering
            // must be mirrored in the bind calls.
            val columLabel =
                AccountTable.COLUMN_USERNAME + ", " +
                        AccountTable.COLUMN_CITIZEN_NO + ", " +
                        AccountTable.COLUMN_NAME + ", " +
                        AccountTable.COLUMN_ROLE + ", " +
                        AccountTable.COLUMN_REG_ID + ", " +
                        AccountTable.COLUMN_LOGIN_STATUS


            val db = databaseManager.openDatabase()
            val insertAccount = db.compileStatement(
                "INSERT INTO " + AccountTable.TABLE_NAME + " (" + columLabel + ")" +
                        " VALUES (?,?,?,?,?,?);"
            )
            try {
                db.beginTransactionNonExclusive()
                insertAccount.clearBindings()
                // The username fills the first four placeholders: username, citizen number, name
                // and role.
                insertAccount.bindString(1, username)
                insertAccount.bindString(2, username)
                insertAccount.bindString(3, username)
                insertAccount.bindString(4, username)
                insertAccount.bindString(5, regId)
                // The column is declared TEXT, so SQLite stores this as '1'. The `=1` filters in
                // the read methods still match, because the literal takes on the column's text
                // affinity when they are compared.
                insertAccount.bindLong(6, 1)
                insertAccount.execute()
                db.setTransactionSuccessful()
                // The transaction is ended before the return. The finally block still runs
                // afterwards and closes the database.
                db.endTransaction()
                return true
            } catch (err: Exception) {
                Log.e("DbMgr.saveUserAccount", "(DatabaseManager.saveUserAccount) : Cant save acc : $err")
                // inTransaction guards against calling endTransaction when beginTransaction itself
                // threw. Ending without setTransactionSuccessful rolls the insert back.
                if (db.inTransaction()) db.endTransaction()
            } finally {
                try {
                    databaseManager.closeDatabase()
                } catch (err: Exception) {
                    Log.e("DbMgr.saveUserAccount", "(DatabaseManager.saveUserAccount) : Cant close db : $err")
                }
            }
        }
        // Reached only when the insert path threw. The existing-account path returns inside the
        // if.
        return false
    }

    /**
     * Performs an insert-or-update keyed on username, marks the row logged in and stores regid. It
     * returns false on any exception.
     */
    fun saveAccount(account: Account, regid: String): Boolean {
        val db = databaseManager.openDatabase()
        val accountColumns =
            AccountTable.COLUMN_USERNAME + ", " +
                    AccountTable.COLUMN_CITIZEN_NO + ", " +
                    AccountTable.COLUMN_NAME + ", " +
                    AccountTable.COLUMN_ROLE + ", " +
                    AccountTable.COLUMN_REG_ID + ", " +
                    AccountTable.COLUMN_LOGIN_STATUS

        val insertAccount = db.compileStatement(
            "INSERT INTO " + AccountTable.TABLE_NAME + " (" + accountColumns + ")" +
                    " VALUES (?,?,?,?,?,?);"
        )

        // Rewrites every column, including the username, which is set to the same value the WHERE
        // clause matched on.
        val updateAccount = db.compileStatement(
            "UPDATE " + AccountTable.TABLE_NAME +
                    " SET " + AccountTable.COLUMN_USERNAME + "=?, " + AccountTable.COLUMN_CITIZEN_NO + "=?," +
                    AccountTable.COLUMN_NAME + "=?," + AccountTable.COLUMN_ROLE + "=?," +
                    AccountTable.COLUMN_REG_ID + "=?," + AccountTable.COLUMN_LOGIN_STATUS + "=? WHERE " +
                    AccountTable.COLUMN_USERNAME + "=?;"
        )

        var check: Boolean
        try {
            db.beginTransactionNonExclusive()
            // Uses the overload that takes the open db. The check then runs on this connection
            // inside the transaction, without a second open/close that would disturb the manager's
            // pairing.
            check = isAccountExist(account.username, db)
            if (!check) {
                insertAccount.clearBindings()
                insertAccount.bindString(1, account.username)
                insertAccount.bindString(2, account.citizenNo)
                insertAccount.bindString(3, account.name)
                insertAccount.bindString(4, account.role)
                insertAccount.bindString(5, regid)
                insertAccount.bindLong(6, 1)
                insertAccount.execute()
            } else if (check) {
                updateAccount.clearBindings()
                updateAccount.bindString(1, account.username)
                updateAccount.bindString(2, account.citizenNo)
                updateAccount.bindString(3, account.name)
                updateAccount.bindString(4, account.role)
                updateAccount.bindString(5, regid)
                // An existing row is set back to status 1 even if it had been logged out.
                updateAccount.bindLong(6, 1)
                updateAccount.bindString(7, account.username)
                updateAccount.execute()
            }
            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (err: Exception) {
            if (db.inTransaction()) db.endTransaction()
            // Returning here still runs the finally block, so the database is closed on failure
            // too.
            return false
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (err: Exception) {
                Log.e("Error Dbase", err.toString())
            }

        }
        return true
    }

    /**
     * Deletes every row in the table, not only the logged-in one. It returns true even when the
     * table was already empty.
     */
    fun deleteUser(): Boolean {
        val db = databaseManager.openDatabase()
        val account = db.compileStatement("DELETE FROM " + AccountTable.TABLE_NAME)
        try {
            db.beginTransactionNonExclusive()
            account.clearBindings()
            account.execute()
            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (err: Exception) {
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Error", "Error closng dbase")
            }

        }
        return true
    }

    /**
     * Sets every row that has status 1 to 0. It returns true even when no row matched, so true
     * does not mean that someone was logged out.
     */
    fun logoutCurrentUser(): Boolean {
        val db = databaseManager.openDatabase()
        val logout = "UPDATE " + AccountTable.TABLE_NAME +
                " SET " + AccountTable.COLUMN_LOGIN_STATUS + "=0 WHERE " +
                AccountTable.COLUMN_LOGIN_STATUS + "=1"
        try {
            db.beginTransactionNonExclusive()
            db.compileStatement(logout).execute()
            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (e: Exception) {
            Log.e("Account table", e.toString())
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Account table", e.toString())
            }

        }
        return true
    }

    /**
     * Sets status 1 on the row whose username is the literal 'guest'. It leaves other rows
     * untouched and returns true even when no guest row exists.
     */
    fun updateGuestLoginStatus(): Boolean {
        val db = databaseManager.openDatabase()
        val login = "UPDATE " + AccountTable.TABLE_NAME +
                " SET " + AccountTable.COLUMN_LOGIN_STATUS + "=1 WHERE " +
                AccountTable.COLUMN_USERNAME + "= 'guest'"
        try {
            db.beginTransactionNonExclusive()
            db.compileStatement(login).execute()
            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (e: Exception) {
            Log.e("Account table", e.toString())
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Account table", e.toString())
            }

        }
        return true
    }

    //Activate the client to current logged in
    fun activateLoginStatus(username: String): Boolean {
        val db = databaseManager.openDatabase()
        val login = "UPDATE " + AccountTable.TABLE_NAME +
                " SET " + AccountTable.COLUMN_LOGIN_STATUS + "=1 WHERE " +
                AccountTable.COLUMN_USERNAME + "= ?"
        try {
            db.beginTransactionNonExclusive()
            val statement = db.compileStatement(login)
            statement.bindString(1, username)
            statement.execute()
            db.setTransactionSuccessful()
            db.endTransaction()
        } catch (e: Exception) {
            Log.e("Account table", e.toString())
            if (db.inTransaction()) db.endTransaction()
            return false
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("Account table", e.toString())
            }

        }
        return true
    }

    /**
     * Returns the role of the last row with status 1 that the cursor yields. Without ORDER BY that
     * row order is not defined. It returns "" when no row matches or the query throws.
     */
    fun getCurrentRole(): String {
        var role = ""
        val db = databaseManager.openDatabase()
        val queryRole = "SELECT " + AccountTable.COLUMN_ROLE +
                " FROM " + AccountTable.TABLE_NAME +
                " WHERE " + AccountTable.COLUMN_LOGIN_STATUS + "= 1"
        try {
            val cursor = db.rawQuery(queryRole, null)
            if (cursor.moveToFirst()) {
                // The loop overwrites role on each row, so only the final row's value survives.
                do {
                    role = cursor.getString(0)
                } while (cursor.moveToNext())
            }
            cursor.close()

        } catch (e: Exception) {
            Log.e("login detail", e.toString())

        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("get login detail", e.toString())
            }
        }

        return role
    }

    /**
     * Runs the username lookup only when the Single is subscribed, on whatever thread subscribes.
     * Like getCurrentUserFromSql, it emits "" when no row has status 1.
     */
    fun getCurrentUserFromSqlSingle(): Single<String> {
        return Single.create { emitter ->
            var user = ""
            val db = databaseManager.openDatabase()
            val queryUser = "SELECT " + AccountTable.COLUMN_USERNAME +
                    " FROM " + AccountTable.TABLE_NAME +
                    " WHERE " + AccountTable.COLUMN_LOGIN_STATUS + "= 1"
            try {
                val cursor = db.rawQuery(queryUser, null)
                if (cursor.moveToFirst()) {
                    do {
                        user = cursor.getString(0)
                    } while (cursor.moveToNext())
                }
                cursor.close()

            } catch (e: Exception) {
                Log.e("login detail", e.toString())
                emitter.onSuccess(user)

            } finally {
                try {
                    databaseManager.closeDatabase()
                } catch (e: Exception) {
                    Log.e("get login detail", e.toString())
                    databaseManager.closeDatabase()
                }
            }
            emitter.onSuccess(user)
        }
    }
    /**
     * Synchronous form of the lookup above. It returns the username of the last row with status 1,
     * or "" when none matches or the query fails.
     */
    fun getCurrentUserFromSql(): String {
        var user = ""
        val db = databaseManager.openDatabase()
        val queryUser = "SELECT " + AccountTable.COLUMN_USERNAME +
                " FROM " + AccountTable.TABLE_NAME +
                " WHERE " + AccountTable.COLUMN_LOGIN_STATUS + "= 1"
        try {
            val cursor = db.rawQuery(queryUser, null)
            if (cursor.moveToFirst()) {
                do {
                    user = cursor.getString(0)
                } while (cursor.moveToNext())
            }
            cursor.close()

        } catch (e: Exception) {
            Log.e("login detail", e.toString())

        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("get login detail", e.toString())
                databaseManager.closeDatabase()
            }
        }
        return user
    }

    /**
     * Fills one Account from the last row with status 1. With no match or on error, the object
     * comes back exactly as Account() constructed it, with no field assigned here.
     */
    fun getCurrentAccountFromSql(): Account {
        val db = databaseManager.openDatabase()
        val account = Account()
        val queryUser = "SELECT " + AccountTable.COLUMN_USERNAME +
                ", " + AccountTable.COLUMN_NAME +
                ", " + AccountTable.COLUMN_ROLE +
                "," + AccountTable.COLUMN_CITIZEN_NO +
                " FROM " + AccountTable.TABLE_NAME +
                " WHERE " + AccountTable.COLUMN_LOGIN_STATUS + " = 1"
        try {
            val cursor = db.rawQuery(queryUser, null)
            if (cursor.moveToFirst()) {
                do {
                    // Passing values
                    account.username = cursor.getString(0)
                    account.name = cursor.getString(1)
                    account.role = cursor.getString(2)
                    account.citizenNo = cursor.getString(3)

                } while (cursor.moveToNext())
            }
            cursor.close()

        } catch (e: Exception) {
            Log.e("getAccSql :", e.toString())

        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (e: Exception) {
                Log.e("getAccSql close db :", e.toString())
                databaseManager.closeDatabase()
            }
        }
        return account

    }

    /**
     * Reads the "username" key from the private "username_tag" preferences file, not the account
     * table. It returns null when the key is absent and "" only if reading the preferences throws.
     * The context defaults to the application context.
     */
    fun getCurrentUser(context: Context = App.instance.applicationContext): String? {
        var currentUsername: String? = ""
        try {
            val sharedpreferences = context.getSharedPreferences("username_tag", Context.MODE_PRIVATE)
            currentUsername = sharedpreferences.getString("username", null)

        } catch (err: Exception) {
            err.printStackTrace()
        }

        return currentUsername
    }

    /**
     * True only when a row with this username also has status 1. A missing user, a logged-out user
     * and a query error all give false.
     */
    fun isAccountActive(username: String): Boolean {
        val db = databaseManager.openDatabase()
        var status = false
        try {
            // COUNT always yields exactly one row, so moveToFirst succeeds even with no match. The
            // decision rests on the count, for example 0 giving false and 1 giving true.
            val cursor = db.rawQuery(
                "SELECT COUNT(" + AccountTable.COLUMN_USERNAME + ") FROM " + AccountTable.TABLE_NAME +
                        " WHERE " + AccountTable.COLUMN_USERNAME + "=? AND " +
                        AccountTable.COLUMN_LOGIN_STATUS + "=1", arrayOf(username)
            )

            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                status = true
            }
            cursor.close()

        } catch (err: Exception) {
            Log.e("Error", err.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (err: Exception) {
                Log.e("db get read status", err.toString())
            }

        }
        return status

    }

    /**
     * Checks for the username regardless of login status, using its own open/close cycle. It must
     * not be called while the caller holds the manager's connection inside a transaction; use the
     * overload that takes a db instead.
     */
    fun isAccountExist(username: String): Boolean {
        val db = databaseManager.openDatabase()
        var status = false
        try {
            val cursor = db.rawQuery(
                "SELECT COUNT(" + AccountTable.COLUMN_USERNAME + ") FROM " + AccountTable.TABLE_NAME +
                        " WHERE " + AccountTable.COLUMN_USERNAME + "=?", arrayOf(username)
            )

            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                status = true
            }
            cursor.close()

        } catch (err: Exception) {
            Log.e("Error", err.toString())
        } finally {
            try {
                databaseManager.closeDatabase()
            } catch (err: Exception) {
                Log.e("db get read status", err.toString())
            }

        }
        return status

    }

    //DB Object
    fun isAccountExist(username: String, db: SQLiteDatabase): Boolean {
        val rawQuery = "SELECT COUNT(" + AccountTable.COLUMN_USERNAME + ")" +
                " FROM " + AccountTable.TABLE_NAME + " WHERE " + AccountTable.COLUMN_USERNAME + "= ?"
        var status = false
        try {
            val cursor = db.rawQuery(rawQuery, arrayOf(username))

            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                status = true
            }
            cursor.close()

        } catch (err: Exception) {
            Log.e("Error Dbase", err.toString())
        }

        return status

    }

    /**
     * Username is the primary key, so a second insert with the same username fails on the
     * uniqueness constraint. That is why both save methods check for an existing row first.
     * Returns SQL text only; the caller must execute it.
     */
    fun createTable(): String {
        return "CREATE TABLE IF NOT EXISTS " + AccountTable.TABLE_NAME + "(" +
                AccountTable.COLUMN_USERNAME + " TEXT PRIMARY KEY, " +
                AccountTable.COLUMN_CITIZEN_NO + " TEXT, " +
                AccountTable.COLUMN_NAME + " TEXT, " +
                AccountTable.COLUMN_ROLE + " TEXT, " +
                AccountTable.COLUMN_REG_ID + " TEXT, " +
                AccountTable.COLUMN_LOGIN_STATUS + " TEXT);"
    }

    /**
     * Returns SQL text only; executing it removes the table and every stored account.
     */
    fun dropTable(): String {
        return "DROP TABLE IF EXISTS " + AccountTable.TABLE_NAME
    }
}

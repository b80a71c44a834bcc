/*
 * Builds and maintains the app's local SQLite database file. On first open, onCreate runs each
 * repository's table-creation SQL in a fixed order; preferences are set up through
 * PreferenceRepo's own onCreate rather than a create statement. On any version change, onUpgrade
 * drops the tables, clears the saved last sync date and calls onCreate again, so upgrading
 * discards stored rows instead of migrating them. getInstance lazily builds a single shared
 * helper.
 */
package my.solvovio.earlyedition.repository.local.databaseV2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.util.DateTimeManager

/**
 * The default context comes from App.instance, so callers can construct the helper without passing
 * one.
 */
class DbHelper(context: Context = App.instance.applicationContext) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.let{
            it.execSQL(AcademicCalendarRepo.createTable())
            it.execSQL(AccountRepo.createTable())
            it.execSQL(DepartmentRepo.createTable())
            it.execSQL(EclaimTravelRepo.createTable())
            it.execSQL(EventRepo.createTable())
            it.execSQL(EventFileRepo.createTable())
            it.execSQL(NewlyAddedRepo.createTable())
            PreferenceRepo.onCreate(it)
            it.execSQL(StudentFinanceRepo.createTable())
            it.execSQL(SubscriptionRepo.createTable())
            it.execSQL(SubscriptionParamRepo.createTable())
            it.execSQL(SubscribedCalendarRepo.createTable())
            it.execSQL(SupportLocalRepo.createTable())
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.let {
            it.execSQL(AcademicCalendarRepo.dropTable())
            it.execSQL(AccountRepo.dropTable())
            it.execSQL(DepartmentRepo.dropTable())
            it.execSQL(EclaimTravelRepo.dropTable())
            it.execSQL(EventRepo.dropTable())
            it.execSQL(EventFileRepo.dropTable())
            it.execSQL(NewlyAddedRepo.dropTable())
            it.execSQL(NotificationRepo.dropTable())
            it.execSQL(PreferenceRepo.dropTable())
            it.execSQL(StudentFinanceRepo.dropTable())
            it.execSQL(SubscriptionRepo.dropTable())
            it.execSQL(SubscriptionParamRepo.dropTable())
            it.execSQL(SubscribedCalendarRepo.dropTable())
            it.execSQL(SupportLocalRepo.dropTable())
            // Clears the saved last sync date in the same step that drops the stored rows.
            DateTimeManager.saveLastSyncDate(null)
            // The database is rebuilt with fresh, empty tables.
            onCreate(it)
        }
    }

    companion object {
        private const val DATABASE_NAME = "EarlyEdition.db"
        private const val DATABASE_VERSION = 14

        /**
         * Volatile makes a helper assigned inside the lock visible to threads that read it on the
         * unlocked fast path.
         */
        @Volatile
        private var instance: DbHelper? = null

        fun getInstance(context: Context): DbHelper =
            instance
                ?: synchronized(this) {
                // This second check inside the lock stops two racing threads from each creating a
                // helper. Once a helper exists, the context passed on later calls is ignored.
                instance ?: DbHelper(context).also { instance = it }
            }
    }
}

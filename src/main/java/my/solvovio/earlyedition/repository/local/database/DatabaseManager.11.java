/*
 * Stores and reloads subscription data in local SQLite tables: subscriptions, their parameters,
 * and subscribed calendars. Each save method empties its table or tables and rewrites them from
 * the given list inside one transaction, and returns true only when every statement ran. Each
 * retrieve method reads rows back by column position into new DTOs and returns the list it has
 * built, even when the query fails. Every public method calls openDatabase first and closeDatabase
 * in its finally block, so each call opens and closes once. Table and column names come from the
 * table objects' INSTANCE getters, and the order of columns in each insert must match the
 * positions the readers use.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import my.solvovio.earlyedition.dto.SubscribedCalendar;
import my.solvovio.earlyedition.dto.Subscription;
import my.solvovio.earlyedition.dto.SubscriptionParam;

public class DatabaseManager extends SQLiteOpenHelper {

    // region SAVE

    public boolean saveSubscriptionList(List<Subscription> subscriptionList) {
        // The database is opened before the statements are compiled because compileStatement needs
        // the handle; it is closed only in the finally block below.
        SQLiteDatabase sqLiteDatabase = this.openDatabase();

        // Fourteen columns in a fixed order: the bind indexes 1 to 14 below and the read indexes
        // in getSubscriptionList follow this order. Adding or moving a column means changing all
        // three places and the placeholder count.
        String columnSubscription = SubscriptionTable.INSTANCE.getCOLUMN_CODE() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_MODULE() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_SUBSCRIBABLE_TYPE() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_PARENT_CODE() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_HIDE_STATUS() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_TILE_IMAGE_URL() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_TILE_IMAGE_NAME() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_ICON_URL() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_ICON_NAME() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_SEGUE_IDENTIFIER() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_DETAIL_ACTIVITY() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_ACTIVE_STATUS() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_NOTIFY_STATUS() + ", "
                + SubscriptionTable.INSTANCE.getCOLUMN_ORDERING();

        String columnParam = SubscriptionParamTable.INSTANCE.getCOLUMN_SUBSCRIPTION_CODE() + ", "
                + SubscriptionParamTable.INSTANCE.getCOLUMN_TYPE() + ", "
                + SubscriptionParamTable.INSTANCE.getCOLUMN_PLATFORM() + ", "
                + SubscriptionParamTable.INSTANCE.getCOLUMN_NAME() + ", "
                + SubscriptionParamTable.INSTANCE.getCOLUMN_VALUE();

        // One ? per column, so 14 placeholders for the 14 names above; if the counts differ, the
        // insert fails.
        String sqlInsertSubscriptionList = "INSERT INTO "
                + SubscriptionTable.INSTANCE.getTABLE_NAME() + " ("
                + columnSubscription + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

        String sqlInsertParamList = "INSERT INTO " + SubscriptionParamTable.INSTANCE.getTABLE_NAME() + " ("
                + columnParam + ") VALUES (?,?,?,?,?);";

        String sqlClearSubscriptionList = "DELETE FROM " + SubscriptionTable.INSTANCE.getTABLE_NAME();

        String sqlClearParamList = "DELETE FROM " + SubscriptionParamTable.INSTANCE.getTABLE_NAME();

        // Each statement is compiled once and reused for every row with clearBindings, rather than
        // building SQL for each item.
        SQLiteStatement insertSubscriptionList = sqLiteDatabase.compileStatement(sqlInsertSubscriptionList);
        SQLiteStatement insertParamList = sqLiteDatabase.compileStatement(sqlInsertParamList);
        SQLiteStatement clearSubscriptionList = sqLiteDatabase.compileStatement(sqlClearSubscriptionList);
        SQLiteStatement clearParamList = sqLiteDatabase.compileStatement(sqlClearParamList);

        try {
            // The deletes and the inserts share this transaction, so any failure brings the old
            // rows back instead of leaving the tables empty.
            sqLiteDatabase.beginTransactionNonExclusive();

            // Both tables are emptied first, so the save is a full replacement: saving a list of 3
            // leaves exactly those 3 subscriptions, not the old ones plus 3.
            clearSubscriptionList.clearBindings();
            clearSubscriptionList.execute();

            clearParamList.clearBindings();
            clearParamList.execute();

            // A null list throws here; the catch below rolls back the deletes and returns false.
            for (Subscription subscription : subscriptionList) {

                // clearBindings drops the previous row's values so nothing from one subscription
                // carries into the next.
                insertSubscriptionList.clearBindings();
                // Code, module name and subscribable type are bound with no null check, and
                // Android's bindString throws on null, so a subscription missing any of them
                // aborts and rolls back the whole save.
                insertSubscriptionList.bindString(1, subscription.getCode());
                insertSubscriptionList.bindString(2, subscription.getModuleName());
                insertSubscriptionList.bindString(3, subscription.getSubscribableType());

                // Nullable text fields use bindNull explicitly because bindString rejects null.
                if (subscription.getParentCode() != null)
                    insertSubscriptionList.bindString(4, subscription.getParentCode());
                else
                    insertSubscriptionList.bindNull(4);

                insertSubscriptionList.bindLong(5, subscription.getHideStatus());

                if (subscription.getTileImageUrl() != null)
                    insertSubscriptionList.bindString(6, subscription.getTileImageUrl());
                else
                    insertSubscriptionList.bindNull(6);

                if (subscription.getTileImageName() != null)
                    insertSubscriptionList.bindString(7, subscription.getTileImageName());
                else
                    insertSubscriptionList.bindNull(7);

                if (subscription.getIconUrl() != null)
                    insertSubscriptionList.bindString(8, subscription.getIconUrl());
                else
                    insertSubscriptionList.bindNull(8);

                if (subscription.getIconName() != null)
                    insertSubscriptionList.bindString(9, subscription.getIconName());
                else
                    insertSubscriptionList.bindNull(9);
                if (subscription.getSegueIdentifier() != null)
                    insertSubscriptionList.bindString(10, subscription.getSegueIdentifier());
                else
                    insertSubscriptionList.bindNull(10);

                if (subscription.getDetailActivity() != null)
                    insertSubscriptionList.bindString(11, subscription.getDetailActivity());
                else
                    insertSubscriptionList.bindNull(11);

                insertSubscriptionList.bindLong(12, subscription.getActiveStatus());
                insertSubscriptionList.bindLong(13, subscription.getNotifyStatus());
                insertSubscriptionList.bindLong(14, subscription.getDefaultOrdering());

                // Parameter rows are written before their subscription row. A failure among them
                // is printed and swallowed: params already inserted for this subscription stay,
                // and the subscription row is still saved.
                try {
                    List<SubscriptionParam> paramList = subscription.getParamList();
                    if (paramList != null && paramList.size() > 0) {
                        for (SubscriptionParam subscriptionParam : paramList) {
                            insertParamList.clearBindings();
                            // Each param row is keyed by the parent subscription's code, not by a
                            // value on the param. getSubscriptionParamList looks params up by this
                            // column.
                            insertParamList.bindString(1, subscription.getCode());

                            if (subscriptionParam.getType() != null)
                                insertParamList.bindString(2, subscriptionParam.getType());
                            else
                                insertParamList.bindNull(2);

                            if (subscriptionParam.getPlatform() != null)
                                insertParamList.bindString(3, subscriptionParam.getPlatform());
                            else
                                insertParamList.bindNull(3);

                            if (subscriptionParam.getName() != null)
                                insertParamList.bindString(4, subscriptionParam.getName());
                            else
                                insertParamList.bindNull(4);

                            if (subscriptionParam.getValue() != null)
                                insertParamList.bindString(5, subscriptionParam.getValue());
                            else
                                insertParamList.bindNull(5);

                            insertParamList.execute();
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                // A failure here is not caught by the inner try, so it ends the whole save with
                // false.
                insertSubscriptionList.execute();

            }

            // Marking success is what makes endTagransaction commit; without it, endTransaction
            // rolls everything back.
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            return true;
        } catch (Exception e) {
            // Success was never marked, so this endTransaction rolls back. The inTransaction check
            // covers a failure in beginTransactionNonExclusive itself.
            if (sqLiteDatabase.inTransaction())
                sqLiteDatabase.endTransaction();
            return false;
        } finally {
            // Runs after either return. Statements are closed before the database. Errors here are
            // only logged and do not change the boolean already chosen.
            try {
                insertSubscriptionList.close();
                insertParamList.close();
                clearSubscriptionList.close();
                clearParamList.close();
                this.closeDatabase();
            } catch (Exception ex) {
                Log.e("Error Dbase", ex.toString());
            }
        }
    }

    // endregion

    // region RETRIEVE

    public List<Subscription> getSubscriptionList() {

        // Created before the query so that every exit path returns a list, empty rather than null.
        List<Subscription> subscriptionList = new ArrayList<>();

        // SELECT * gives no column names to the reader, so the fields below are read by position.
        String sql = "SELECT * FROM " + SubscriptionTable.INSTANCE.getTABLE_NAME();

        SQLiteDatabase sqLiteDatabase = this.openDatabase();

        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(sql, null);

            // moveToFirst is false on an empty table, which skips the loop and returns the empty
            // list.
            if (cursor.moveToFirst()) {
                do {
                    // A failure building one row is logged and that row is skipped; the rows
                    // before and after it are kept.
                    try {
                        Subscription subscription = new Subscription();

                        // Index 0 is not read. Positions 1 to 14 must be the columns in the same
                        // order as the insert list in saveSubscriptionList.
                        subscription.setCode(cursor.getString(1));

                        subscription.setModuleName(cursor.getString(2));

                        subscription.setSubscribableType(cursor.getString(3));

                        subscription.setParentCode(cursor.getString(4));

                        subscription.setHideStatus(cursor.getInt(5));

                        subscription.setTileImageUrl(cursor.getString(6));

                        subscription.setTileImageName(cursor.getString(7));

                        subscription.setIconUrl(cursor.getString(8));

                        subscription.setIconName(cursor.getString(9));

                        subscription.setSegueIdentifier(cursor.getString(10));

                        subscription.setDetailActivity(cursor.getString(11));

                        subscription.setActiveStatus(cursor.getInt(12));

                        subscription.setNotifyStatus(cursor.getInt(13));

                        subscription.setDefaultOrdering(cursor.getInt(14));

                        subscriptionList.add(subscription);

                    } catch (Exception e) {
                        Log.e("Error", "retrieve sub list", e);
                    }
                } while (cursor.moveToNext());
            }

            return subscriptionList;
        } catch (Exception e) {
            // If the query or cursor movement fails partway, the rows collected so far are
            // returned, so the list may be partial.
            Log.e("Error Dbase", e.toString());
            return subscriptionList;
        } finally {
            // The cursor is still null if rawQuery threw.
            if (cursor != null)
                cursor.close();
            try {
                this.closeDatabase();
            } catch (Exception ex) {
                Log.e("Error Dbase", ex.toString());
            }
        }
    }

    public List<SubscriptionParam> getSubscriptionParamList(String subCode) {

        List<SubscriptionParam> subscriptionList = new ArrayList<>();

        // The subscription code is passed as a bound argument for the ? rather than joined into
        // the SQL text.
        String sql = "SELECT * FROM " + SubscriptionParamTable.INSTANCE.getTABLE_NAME() + " WHERE " + SubscriptionParamTable.INSTANCE.getCOLUMN_SUBSCRIPTION_CODE() + " = ?;";

        SQLiteDatabase sqLiteDatabase = this.openDatabase();

        Cursor cursor = null;
        try {
            // Android rejects a null entry in the selection arguments, so a null subCode lands in
            // the catch below and an empty list is returned.
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{subCode});

            if (cursor.moveToFirst()) {
                do {
                    try {
                        SubscriptionParam subscriptionParam = new SubscriptionParam();
                        // Positions 1 to 5 follow the column order of the param insert in
                        // saveSubscriptionList.
                        subscriptionParam.setSubCode(cursor.getString(1));
                        subscriptionParam.setType(cursor.getString(2));
                        subscriptionParam.setPlatform(cursor.getString(3));
                        subscriptionParam.setName(cursor.getString(4));
                        subscriptionParam.setValue(cursor.getString(5));

                        subscriptionList.add(subscriptionParam);

                    } catch (Exception e) {
                        Log.e("Error", "retrieve subparam list", e);
                    }
                } while (cursor.moveToNext());
            }

            return subscriptionList;
        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
            return subscriptionList;
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                this.closeDatabase();
            } catch (Exception ex) {
                Log.e("Error Dbase", ex.toString());
            }
        }

    }

    // endregion

    // region CLEAR

    public boolean clearSubscription() {
        SQLiteDatabase sqLiteDatabase = this.openDatabase();

        // Only the subscription table is emptied; rows in the parameter table are left in place.
        String sqlClearSubscriptionList = "DELETE FROM " + SubscriptionTable.INSTANCE.getTABLE_NAME();
        SQLiteStatement clearSubscriptionList = sqLiteDatabase.compileStatement(sqlClearSubscriptionList);

        try {
            sqLiteDatabase.beginTransactionNonExclusive();

            clearSubscriptionList.clearBindings();
            clearSubscriptionList.execute();
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();

        } catch (Exception ignored) {
            if (sqLiteDatabase.inTransaction())
                sqLiteDatabase.endTransaction();
            // The finally block still closes the statement and database before false is returned.
            return false;
        } finally {
            try {
                clearSubscriptionList.close();
                this.closeDatabase();
            } catch (Exception ex) {
                Log.e("Error Dbase", ex.toString());
            }
        }

        // Reached only when no exception was thrown, after the finally block has run.
        return true;
    }

    // endregion

    // region SAVE

    public boolean saveSubscribedCalendarList(List<SubscribedCalendar> subscribedCalendarList) {
        SQLiteDatabase sqLiteDatabase = this.openDatabase();

        // Three columns in this order; the binds at 1 to 3 below and the reads in
        // getSubscribedCalendarList use the same positions.
        String columnSubCalendar = SubscribedCalendarTable.INSTANCE.getCOLUMN_CODE() + ", "
                + SubscribedCalendarTable.INSTANCE.getCOLUMN_NAME() + ", "
                + SubscribedCalendarTable.INSTANCE.getCOLUMN_ORDERING();

        String sqlInsertSubCalendarList = "INSERT INTO " + SubscribedCalendarTable.INSTANCE.getTABLE_NAME() + " (" + columnSubCalendar + ") VALUES (?,?,?);";

        String sqlClearSubCalendarList = "DELETE FROM " + SubscribedCalendarTable.INSTANCE.getTABLE_NAME();

        SQLiteStatement insertSubCalendarList = sqLiteDatabase.compileStatement(sqlInsertSubCalendarList);
        SQLiteStatement clearSubCalendarList = sqLiteDatabase.compileStatement(sqlClearSubCalendarList);

        try {
            // As with subscriptions, the delete and the inserts share one transaction, so a
            // failure leaves the previous calendars in place.
            sqLiteDatabase.beginTransactionNonExclusive();

            clearSubCalendarList.clearBindings();
            clearSubCalendarList.execute();

            // A null list throws here, is caught below, and the method returns false after rolling
            // back.
            for (SubscribedCalendar subList : subscribedCalendarList) {

                insertSubCalendarList.clearBindings();
                // Code and name have no null check, so a calendar missing either aborts the save
                // and rolls it back.
                insertSubCalendarList.bindString(1, subList.getCode());
                insertSubCalendarList.bindString(2, subList.getName());
                insertSubCalendarList.bindLong(3, subList.getOrdering());

                insertSubCalendarList.execute();
            }

            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            return true;
        } catch (Exception e) {
            if (sqLiteDatabase.inTransaction())
                sqLiteDatabase.endTransaction();
            return false;
        } finally {
            try {
                insertSubCalendarList.close();
                clearSubCalendarList.close();
                this.closeDatabase();
            } catch (Exception ex) {
                Log.e("Error Dbase", ex.toString());
            }
        }
    }

    // endregion

    // region RETRIEVE

    public List<SubscribedCalendar> getSubscribedCalendarList() {

        List<SubscribedCalendar> subscribedCalendarList = new ArrayList<>();

        String sql = "SELECT * FROM " + SubscribedCalendarTable.INSTANCE.getTABLE_NAME();

        SQLiteDatabase sqLiteDatabase = this.openDatabase();

        // The cursor is declared outside the try so the finally block can close it whether or not
        // rawQuery succeeded.
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                do {
                    try {
                        SubscribedCalendar subscribedCalendar = new SubscribedCalendar();

                        // Index 0 is skipped. Positions 1 to 3 must match the insert order in
                        // saveSubscribedCalendarList.
                        subscribedCalendar.setCode(cursor.getString(1));
                        subscribedCalendar.setName(cursor.getString(2));
                        subscribedCalendar.setOrdering(cursor.getInt(3));

                        subscribedCalendarList.add(subscribedCalendar);

                    } catch (Exception e) {
                        // A failure on one row is logged and only that calendar is left out.
                        Log.e("Error", "retrieve sub list", e);
                    }
                } while (cursor.moveToNext());
            }

            return subscribedCalendarList;
        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
            // On a query failure, whatever calendars were already read are returned rather than
            // null.
            return subscribedCalendarList;
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                this.closeDatabase();
            } catch (Exception ex) {
                Log.e("Error Dbase", ex.toString());
            }
        }
    }

    // endregion

}

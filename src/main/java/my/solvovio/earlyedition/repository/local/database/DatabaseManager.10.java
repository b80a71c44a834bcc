/*
 * Stores and reads travel claims, departments and facts-and-figures rows in a local SQLite
 * database through the shared helper's openDatabase/closeDatabase pair. Each public method opens
 * the database, does its work, and closes it again in a finally block, so the methods do not keep
 * a handle open between calls. Writes run inside one non-exclusive transaction per call: a failure
 * on any row ends the transaction without marking it successful, so the call rolls back and
 * returns false. Dates go to and from text through a single shared formatter, so what is written
 * is what the reader parses.
 */
package my.solvovio.earlyedition.repository.local.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import my.solvovio.earlyedition.dto.EclaimDetails;
import my.solvovio.earlyedition.dto.expert.Department.Department;
import my.solvovio.earlyedition.util.AppConstant;

public class DatabaseManager extends SQLiteOpenHelper {

    /**
     * Shared formatter used both to format dates into the travelStartDate, travelEndDate,
     * dateCreated and dateModified text columns and to parse them back, so reads depend on rows
     * having been written in this same format.
     */
    DateFormat iso8601Format = AppConstant.DATE_FORMATTER;

    /**
     * Looks up one claim by its local _id and copies the row into a new EclaimDetails; if no row
     * matches, or the query fails, the returned object is the freshly constructed one with no
     * fields set.
     */
    public EclaimDetails getEclaimDetails(int id){
        EclaimDetails eclaim = new EclaimDetails();
        // Column indexes read below (0 to 18) follow the order of this SELECT list, so adding or
        // reordering columns here means changing every getter index to match.
        String selectQuery = "SELECT _id, claimStatus, totalClaim, mileageAllowance, dailyAllowance, lodgingAllowance, mealAllowance, claimDescription, amountWithReceipt, amountWithoutReceipt, claimMonth, checkedBy, paymentId, account, voucherId, verifiedBy, claimId, travelStartDate, travelEndDate  FROM EclaimTravel WHERE _id=" + id ;
        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()){
                // Each matching row overwrites the same object, so if several rows came back the
                // last one would win.
                do {
                    try {
                        // If a date fails to parse, the fields set before that point stay on the
                        // object, and the end date is left unset when the start date is the one
                        // that fails.
                        eclaim.setId(Integer.parseInt(cursor.getString(0)));
                        eclaim.setClaimStatus(cursor.getString(1));
                        eclaim.setTotalClaim(cursor.getInt(2));
                        eclaim.setMileageAllowance(cursor.getInt(3));
                        eclaim.setDailyAllowance(cursor.getInt(4));
                        eclaim.setLodgingAllowance(cursor.getInt(5));
                        eclaim.setMealAllowance(cursor.getInt(6));
                        eclaim.setClaimDescription(cursor.getString(7));
                        eclaim.setAmountWithReceipt(cursor.getInt(8));
                        eclaim.setAmountWithoutReceipt(cursor.getInt(9));
                        eclaim.setClaimMonth(cursor.getString(10));
                        eclaim.setCheckedBy(cursor.getString(11));
                        eclaim.setPaymentId(cursor.getString(12));
                        eclaim.setAccount(cursor.getString(13));
                        eclaim.setVoucherId(cursor.getString(14));
                        eclaim.setVerifiedBy(cursor.getString(15));
                        eclaim.setClaimId(cursor.getString(16));
                        // The stored text is parsed with the shared formatter and wrapped in a
                        // Timestamp holding the same milliseconds.
                        eclaim.setTravelStartDate(new Timestamp(iso8601Format.parse(cursor.getString(17)).getTime()));
                        eclaim.setTravelEndDate(new Timestamp(iso8601Format.parse(cursor.getString(18)).getTime()));
                    }catch(ParseException e){
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch(Exception e){
            Log.e("Error Dbase", e.toString());
        }finally {
            try{
                if (cursor != null) {
                    cursor.close();
                }
                // The database is closed here whether the query succeeded or not.
                this.closeDatabase();
            }catch(Exception e){
                Log.e("Error Dbase", e.toString());
            }
        }
        return eclaim;
    }

    /**
     * Upserts a batch of claims keyed by claimId: a claim not yet stored is inserted unless its
     * postStatus is exactly "Cancelled", and a stored claim is always updated, even when
     * cancelled. A new cancelled claim is skipped silently. Returns true only if the whole batch
     * committed.
     */
    public boolean saveEclaimDetailList(List<EclaimDetails> l) {
        SQLiteDatabase db = this.openDatabase();
        String strInsertSQL = "INSERT INTO EclaimTravel (claimId, claimDescription, account, claimMonth, totalClaim, mileageAllowance, mealAllowance, lodgingAllowance, dailyAllowance, amountWithReceipt, amountWithoutReceipt, travelStartDate, travelEndDate, checkedBy, verifiedBy, paymentId, voucherId, claimStatus, postStatus, alreadyRead, dateCreated, dateModified) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);" ;
        // Both statements are compiled once and rebound for each claim, then closed in the finally
        // block.
        SQLiteStatement insertStmt = db.compileStatement(strInsertSQL);

        String strUpdateSQL = "UPDATE EclaimTravel SET claimDescription=?, account=?,claimMonth=?,totalClaim=?,mileageAllowance=?,mealAllowance=?,lodgingAllowance=?,dailyAllowance=?,amountWithReceipt=?, amountWithoutReceipt=?, travelStartDate=?, travelEndDate=?, checkedBy=?, verifiedBy=?, paymentId=?, voucherId=?, claimStatus=?, postStatus=?, alreadyRead=?, dateModified=?  WHERE claimId=?;";
        SQLiteStatement updateStmt = db.compileStatement(strUpdateSQL);

        String strDeleteSQL = "DELETE FROM EclaimTravel WHERE _id=?" ;
        db.compileStatement(strDeleteSQL).close();
        try{
            db.beginTransactionNonExclusive();
            Iterator<EclaimDetails> iterator = l.iterator();
            while(iterator.hasNext()){
                EclaimDetails e = iterator.next();
                // The existence check runs on the same db handle, so it takes part in the open
                // transaction.
                boolean isExist = isEclaimExist(e.getClaimId(), db);
                if ((!isExist) && (!"Cancelled".equals(e.getPostStatus()))) {
                    // clearBindings resets every placeholder before rebinding, so values from the
                    // previous claim cannot carry over into this one.
                    insertStmt.clearBindings();
                    insertStmt.bindString(1, e.getClaimId());
                    // bindString rejects null, so a claim missing a required text field such as
                    // description, account or claim month throws here and rolls back the entire
                    // batch.
                    insertStmt.bindString(2, e.getClaimDescription());
                    insertStmt.bindString(3, e.getAccount());
                    insertStmt.bindString(4, e.getClaimMonth());
                    insertStmt.bindLong(5, e.getTotalClaim());
                    insertStmt.bindLong(6, e.getMileageAllowance());
                    insertStmt.bindLong(7, e.getMealAllowance());
                    insertStmt.bindLong(8, e.getLodgingAllowance());
                    insertStmt.bindLong(9, e.getDailyAllowance());
                    insertStmt.bindLong(10, e.getAmountWithReceipt());
                    insertStmt.bindLong(11, e.getAmountWithoutReceipt());
                    insertStmt.bindString(12, iso8601Format.format(e.getTravelStartDate()));
                    insertStmt.bindString(13, iso8601Format.format(e.getTravelEndDate()));
                    // Optional text fields that are null or only whitespace are stored as SQL
                    // NULL; for example a checkedBy of "  " becomes NULL rather than an empty
                    // string.
                    if(e.getCheckedBy() != null && e.getCheckedBy().trim().length() > 0) {
                        insertStmt.bindString(14, e.getCheckedBy());
                    }else{
                        insertStmt.bindNull(14);
                    }
                    if(e.getVerifiedBy() != null && e.getVerifiedBy().trim().length() > 0) {
                        insertStmt.bindString(15, e.getVerifiedBy());
                    }else{
                        insertStmt.bindNull(15);
                    }
                    if(e.getPaymentId() != null && e.getPaymentId().trim().length() > 0) {
                        insertStmt.bindString(16, e.getPaymentId());
                    }else{
                        insertStmt.bindNull(16);
                    }
                    if(e.getVoucherId() != null && e.getVoucherId().trim().length() > 0) {
                        insertStmt.bindString(17, e.getVoucherId());
                    }else{
                        insertStmt.bindNull(17);
                    }
                    insertStmt.bindString(18, e.getClaimStatus());
                    // A blank or null postStatus is stored as "New".
                    if(e.getPostStatus() != null && e.getPostStatus().trim().length() > 0) {
                        insertStmt.bindString(19, e.getPostStatus());
                    }else {
                        insertStmt.bindString(19, "New");
                    }
                    // alreadyRead is always written as 2 for rows saved by this method.
                    insertStmt.bindLong(20, 2);
                    // If formatting the claim's creation date throws, the current time is used
                    // instead, so the row always gets a date text.
                    try{
                        insertStmt.bindString(21, iso8601Format.format(e.getDateCreated()));
                    }catch(Exception ex){
                        insertStmt.bindString(21, iso8601Format.format(new Date()));
                    }
                    try{
                        insertStmt.bindString(22, iso8601Format.format(e.getDateModified()));
                    }catch(Exception ex){
                        insertStmt.bindString(22, iso8601Format.format(new Date()));
                    }
                    insertStmt.execute();
                } else if (isExist) {
                    // Placeholder numbers are shifted down by one from the insert because claimId
                    // moves from the first value to the WHERE clause at position 21, and
                    // dateCreated is left as stored.
                    updateStmt.clearBindings();
                    updateStmt.bindString(1, e.getClaimDescription());
                    updateStmt.bindString(2, e.getAccount());
                    updateStmt.bindString(3, e.getClaimMonth());
                    updateStmt.bindLong(4, e.getTotalClaim());
                    updateStmt.bindLong(5, e.getMileageAllowance());
                    updateStmt.bindLong(6, e.getMealAllowance());
                    updateStmt.bindLong(7, e.getLodgingAllowance());
                    updateStmt.bindLong(8, e.getDailyAllowance());
                    updateStmt.bindLong(9, e.getAmountWithReceipt());
                    updateStmt.bindLong(10, e.getAmountWithoutReceipt());
                    updateStmt.bindString(11, iso8601Format.format(e.getTravelStartDate()));
                    updateStmt.bindString(12, iso8601Format.format(e.getTravelEndDate()));
                    if(e.getCheckedBy() != null && e.getCheckedBy().trim().length() > 0) {
                        updateStmt.bindString(13, e.getCheckedBy());
                    }else{
                        updateStmt.bindNull(13);
                    }
                    if(e.getVerifiedBy() != null && e.getVerifiedBy().trim().length() > 0) {
                        updateStmt.bindString(14, e.getVerifiedBy());
                    }else{
                        updateStmt.bindNull(14);
                    }
                    if(e.getPaymentId() != null && e.getPaymentId().trim().length() > 0) {
                        updateStmt.bindString(15, e.getPaymentId());
                    }else{
                        updateStmt.bindNull(15);
                    }
                    if(e.getVoucherId() != null && e.getVoucherId().trim().length() > 0) {
                        updateStmt.bindString(16, e.getVoucherId());
                    }else{
                        updateStmt.bindNull(16);
                    }
                    updateStmt.bindString(17, e.getClaimStatus());
                    if(e.getPostStatus() != null && e.getPostStatus().trim().length() > 0) {
                        updateStmt.bindString(18, e.getPostStatus());
                    }else {
                        updateStmt.bindString(18, "New");
                    }
                    updateStmt.bindLong(19, 2);
                    try{
                        updateStmt.bindString(20, iso8601Format.format(e.getDateModified()));
                    }catch(Exception ex){
                        updateStmt.bindString(20, iso8601Format.format(new Date()));
                    }
                    updateStmt.bindString(21, e.getClaimId());
                    updateStmt.execute();
                }
            }
            // Marking the transaction successful before ending it is what commits the batch;
            // ending it in the catch without this call discards every row written so far.
            db.setTransactionSuccessful();
            db.endTransaction();
            return true;
        }catch(Exception e){
            // The inTransaction check guards against ending a transaction that was never begun,
            // for example when beginTransactionNonExclusive itself threw.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            return false;
        }finally {
            try{
                insertStmt.close();
                updateStmt.close();
                this.closeDatabase();
            }catch(Exception e){
                Log.e("Error Dbase", e.toString());
            }
        }
    }

    /**
     * Removes every FactsFigures row in one transaction; an empty table still counts as success
     * and returns true.
     */
    public boolean deleteAllFactsFigures(){
        SQLiteDatabase db = this.openDatabase();
        String strDeleteFactsFiguresSQL = "DELETE FROM FactsFigures";
        SQLiteStatement factsFiguresDelStmt = db.compileStatement(strDeleteFactsFiguresSQL);
        try{
            db.beginTransactionNonExclusive();
            // The statement has no placeholders, so clearing bindings has no effect on what runs.
            factsFiguresDelStmt.clearBindings();
            factsFiguresDelStmt.execute();
            db.setTransactionSuccessful();
            db.endTransaction();
            return true;
        }catch(Exception e){
            if (db.inTransaction()) {
                db.endTransaction();
            }
            return false;
        }finally {
            try{
                factsFiguresDelStmt.close();
                this.closeDatabase();
            }catch(Exception ex){
                Log.e("Error", "Error closng dbase");
            }
        }
    }

    /**
     * Deletes the FactsFigures row with the given _id; returns true even when no row has that id,
     * since only an exception makes it return false.
     */
    public boolean deleteFactsFiguresById(int id){
        SQLiteDatabase db = this.openDatabase();
        String strDeleteFactsFiguresSQL = "DELETE FROM FactsFigures WHERE _id = ?";
        SQLiteStatement factsFiguresDelStmt = db.compileStatement(strDeleteFactsFiguresSQL);
        try{
            db.beginTransactionNonExclusive();
            factsFiguresDelStmt.clearBindings();
            factsFiguresDelStmt.bindLong(1, id);
            factsFiguresDelStmt.execute();
            db.setTransactionSuccessful();
            db.endTransaction();
            return true;
        }catch(Exception e){
            if (db.inTransaction()) {
                db.endTransaction();
            }
            return false;
        }finally {
            try{
                factsFiguresDelStmt.close();
                this.closeDatabase();
            }catch(Exception ex){
                Log.e("Error", "Error closng dbase");
            }
        }
    }

    /**
     * Replaces the whole Department table with the given list: the delete and all inserts share
     * one transaction, so a failure part way keeps the previous rows. An empty list leaves the
     * table empty.
     */
    public boolean saveDepartmentList(List<Department> l) {
        SQLiteDatabase db = this.openDatabase();
        String strInsertSQL = "INSERT INTO Department (code, name, name_bm, alias, tags) VALUES (?,?,?,?,?);" ;
        SQLiteStatement insertStmt = db.compileStatement(strInsertSQL);

        String strDeleteSQL = "DELETE FROM Department";
        SQLiteStatement delstmt = db.compileStatement(strDeleteSQL);
        try{
            db.beginTransactionNonExclusive();
            delstmt.clearBindings();
            // The delete runs before any insert, so the new list does not mix with old rows.
            delstmt.execute();

            Iterator<Department> iterator = l.iterator();
            while(iterator.hasNext()){
                Department x = iterator.next();
                insertStmt.clearBindings();
                // Every field is bound with bindString, which rejects null, so a department with
                // any null field aborts and rolls back the whole replacement.
                insertStmt.bindString(1, x.getCode());
                insertStmt.bindString(2, x.getName());
                insertStmt.bindString(3, x.getNameBm());
                insertStmt.bindString(4, x.getAlias());
                insertStmt.bindString(5, x.getTags());

                insertStmt.execute();
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            return true;
        }catch(Exception e){
            if (db.inTransaction()) {
                db.endTransaction();
            }
            return false;
        }finally {
            try{
                insertStmt.close();
                delstmt.close();
                this.closeDatabase();
            }catch(Exception e){
                Log.e("Error Dbase", e.toString());
            }
        }
    }

    /**
     * Reads every Department row into a list, returning an empty list when the table is empty or
     * the query fails.
     */
    public List<Department> getAllDepartments(){
        List<Department> l = new ArrayList<>();
        // SELECT * is read by position below, so the table's first five columns must be code,
        // name, name_bm, alias and tags in that order.
        String selectQuery = "SELECT * FROM Department";

        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()){
                do {
                    // A row that throws while being read is logged and skipped, and the remaining
                    // rows are still added.
                    try{
                        Department x = new Department();
                        x.setCode(cursor.getString(0));
                        x.setName(cursor.getString(1));
                        x.setNameBm(cursor.getString(2));
                        x.setAlias(cursor.getString(3));
                        x.setTags(cursor.getString(4));

                        l.add(x);
                    }catch(Exception e){
                        Log.e("Error", "retrieve dept list", e);
                    }

                } while (cursor.moveToNext());
            }
        }catch(Exception e){
            Log.e("Error Dbase", e.toString());
        }finally {
            try{
                if (cursor != null) {
                    cursor.close();
                }
                this.closeDatabase();
            }catch(Exception e){
                Log.e("Error Dbase", e.toString());
            }
        }
        // The list holds whatever rows were read before any failure, so callers may receive a
        // partial list.
        return l;
    }

}

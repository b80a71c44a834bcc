/*
 * Persists server-supplied records (events with their attached files, student finance rows, travel
 * e-claims and academic calendar entries) into local SQLite tables, and looks up e-claim row ids.
 * The upsert methods share one shape: open the database through openDatabase, compile statements,
 * start a non-exclusive transaction, check whether the record already exists, insert or update,
 * then commit. Any exception inside that try block turns into a false return, and the finally
 * block rolls back an unfinished transaction, closes the statements and calls closeDatabase.
 * Records not yet stored that arrive with status "Cancelled" are skipped, while stored ones are
 * overwritten even when cancelled.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.dto.AcademicCalendarDetails;
import my.solvovio.earlyedition.dto.EclaimDetails;
import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.dto.EventFile;
import my.solvovio.earlyedition.dto.StudentFinance;
import my.solvovio.earlyedition.util.AppConstant;

/**
 * Local SQLite storage for events, student finance records, e-claims and academic calendar entries.
 */
public class DatabaseManager extends SQLiteOpenHelper{




    /**
     * Shared formatter that turns every date column written by this class into text, so all stored
     * dates follow the single pattern defined in AppConstant.
     */
    DateFormat iso8601Format = AppConstant.DATE_FORMATTER;

    /**
     * Inserts or updates one event row, keyed by id and category, and replaces its EventFile rows,
     * all in one transaction. It then calls addNotification and returns true only if the whole
     * sequence committed. A new event whose status is "Cancelled" is not stored, but
     * addNotification still runs for it.
     */
    public boolean saveEvent(EventDetails dto) {
        SQLiteDatabase db = null;
        boolean result =true;

            // The open and the four compileStatement calls sit outside the try, so a failure here
            // reaches the caller as an exception instead of a false return.
            db = this.openDatabase();
            // Lower-cases the category before mapping it. A null category throws here, outside the
            // try, and the exception propagates.
            String moduleCode = filterModuleCategory(dto.getCategory().toLowerCase());

            String insertEvent = "INSERT INTO Event (_id, title, category, moduleCode, summary, startDate, endDate, fileCount, status, dateCreated, content, featuredImageUrl, postedBy, dateModified) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            SQLiteStatement insertStatementEvent = db.compileStatement(insertEvent);

            String insertFile = "INSERT INTO EventFile (Event, fileType, fileTitle, fileUrl) VALUES (?,?,?,?);";
            SQLiteStatement insertStatementFile = db.compileStatement(insertFile);

            // The update matches on both _id and category, so the same numeric id under another
            // category is a separate event. It also sets alreadyRead to 2 on every update.
            String updateEvent = "UPDATE Event SET title=?, category=?,moduleCode=?,summary=?,startDate=?,endDate=?,fileCount=?,status=?,dateCreated=?,content=?, featuredImageUrl=?, postedBy=?, dateModified=?, alreadyRead=2  WHERE _id=? AND category=?;";
            SQLiteStatement updateStatementEvent = db.compileStatement(updateEvent);

            String deleteFile = "DELETE FROM EventFile WHERE Event=?";
            SQLiteStatement deleteStatementFile = db.compileStatement(deleteFile);

            try{

                // Puts the existence check, the event write, the file rewrite and the notification
                // into one unit, so a failure in any of them undoes the others.
                db.beginTransactionNonExclusive();

                // The check uses the same db handle inside the open transaction, so its answer
                // stays valid for the write that follows.
                boolean eventExist = isEventExist(dto.getId(), dto.getCategory(),db);

                // There are three outcomes: new and not cancelled is inserted; existing is updated
                // whatever its status; new and "Cancelled" writes nothing here.
                if(!eventExist && !("Cancelled".equals(dto.getStatus()))){

                    insertStatementEvent.clearBindings();
                    insertStatementEvent.bindLong(1, dto.getId());
                    insertStatementEvent.bindString(2, dto.getTitle());
                    insertStatementEvent.bindString(3, dto.getCategory());
                    insertStatementEvent.bindString(4, moduleCode);
                    // Summary is trimmed before the emptiness test, so a summary of only spaces,
                    // such as "   ", is stored as NULL.
                    String summary = dto.getSummary();
                    if(summary != null && summary.trim().length() > 0){
                        insertStatementEvent.bindString(5,summary);
                    } else{
                        insertStatementEvent.bindNull(5);
                    }

                    insertStatementEvent.bindString(6, iso8601Format.format(dto.getStartDate()));
                    insertStatementEvent.bindString(7, iso8601Format.format(dto.getEndDate()));
                    insertStatementEvent.bindLong(8, dto.getFileCount());
                    // A null or blank status is stored as "New".
                    if(dto.getStatus() != null && dto.getStatus().trim().length() > 0){
                        insertStatementEvent.bindString(9, dto.getStatus());
                    } else {
                        insertStatementEvent.bindString(9, "New");
                    }
                    insertStatementEvent.bindString(10, iso8601Format.format(dto.getDateCreated()));

                    String content = dto.getContent();
                    // Unlike summary, content is not trimmed, so a string of spaces is stored
                    // as-is and only null or "" becomes NULL.
                    if(content != null && content.length() > 0){
                        insertStatementEvent.bindString(11, dto.getContent());
                    }else {
                        insertStatementEvent.bindNull(11);
                    }

                    String featuredImageUrl = dto.getFeaturedImageUrl();
                    if(featuredImageUrl != null && featuredImageUrl.length() > 0){
                        insertStatementEvent.bindString(12, dto.getFeaturedImageUrl());
                    }else {
                        insertStatementEvent.bindNull(12);
                    }

                    String postedBy = dto.getPostedBy();
                    if(postedBy != null && postedBy.length() > 0){
                        insertStatementEvent.bindString(13, postedBy);
                    }else {
                        insertStatementEvent.bindNull(13);
                    }

                    insertStatementEvent.bindString(14, iso8601Format.format(dto.getDateModified()));

                    insertStatementEvent.execute();

                    // Each file row takes its Event column from the file object's own getEvent(),
                    // not from dto.getId(). A null list throws, which rolls back the event insert
                    // and returns false.
                    List<EventFile> fileList = dto.getEventFileDTOList();
                    for(EventFile efileDTO: fileList){

                        insertStatementFile.clearBindings();
                        insertStatementFile.bindLong(1, efileDTO.getEvent());
                        insertStatementFile.bindString(2, efileDTO.getFileType());
                        insertStatementFile.bindString(3, efileDTO.getFileTitle());
                        insertStatementFile.bindString(4, efileDTO.getFileUrl());
                        insertStatementFile.execute();
                    }

                } else {

                    // Reached for an existing event of any status, including "Cancelled", which is
                    // written into the status column.
                    if(eventExist){
                        updateStatementEvent.clearBindings();
                        updateStatementEvent.bindString(1, dto.getTitle());
                        updateStatementEvent.bindString(2, dto.getCategory());
                        updateStatementEvent.bindString(3, moduleCode);

                        if(dto.getSummary() != null && dto.getSummary().trim().length() > 0){
                            updateStatementEvent.bindString(4, dto.getSummary());
                        } else{
                            updateStatementEvent.bindNull(4);
                        }

                        updateStatementEvent.bindString(5, iso8601Format.format(dto.getStartDate()));
                        updateStatementEvent.bindString(6, iso8601Format.format(dto.getEndDate()));
                        updateStatementEvent.bindLong(7, dto.getFileCount());
                        if(dto.getStatus() != null && dto.getStatus().trim().length() > 0){
                            updateStatementEvent.bindString(8, dto.getStatus());
                        } else {
                            updateStatementEvent.bindString(8, "New");
                        }
                        updateStatementEvent.bindString(9, iso8601Format.format(dto.getDateCreated()));

                        String content = dto.getContent();
                        if(content != null && content.length() > 0){
                            updateStatementEvent.bindString(10, dto.getContent());
                        }else {
                            updateStatementEvent.bindNull(10);
                        }

                        String featuredImageUrl = dto.getFeaturedImageUrl();
                        if(featuredImageUrl != null && featuredImageUrl.length() > 0){
                            updateStatementEvent.bindString(11, dto.getFeaturedImageUrl());
                        }else {
                            updateStatementEvent.bindNull(11);
                        }

                        String postedBy = dto.getPostedBy();
                        if(postedBy != null && postedBy.length() > 0){
                            updateStatementEvent.bindString(12, postedBy);
                        }else {
                            updateStatementEvent.bindNull(12);
                        }

                        updateStatementEvent.bindString(13, iso8601Format.format(dto.getDateModified()));

                        // Positions 14 and 15 feed the WHERE clause. They must match the id and
                        // category used in isEventExist, or the update affects no rows.
                        updateStatementEvent.bindLong(14, dto.getId());
                        updateStatementEvent.bindString(15, dto.getCategory());

                        updateStatementEvent.execute();


                        // Removes all EventFile rows for this event id before re-inserting the
                        // incoming list, so the stored files always equal the latest list. An
                        // empty list leaves the event with no files.
                        deleteStatementFile.clearBindings();
                        deleteStatementFile.bindLong(1, dto.getId());
                        deleteStatementFile.execute();

                        List<EventFile> fileList = dto.getEventFileDTOList();
                        for(EventFile efileDTO: fileList){
                            insertStatementFile.clearBindings();
                            insertStatementFile.bindLong(1, efileDTO.getEvent());
                            insertStatementFile.bindString(2, efileDTO.getFileType());
                            insertStatementFile.bindString(3, efileDTO.getFileTitle());
                            insertStatementFile.bindString(4, efileDTO.getFileUrl());
                            insertStatementFile.execute();
                        }

                    }

                }

                // Runs inside the transaction for all three outcomes, so an exception from it
                // rolls back the event and file writes as well.
                addNotification(dto,db);

                // Marking success before ending the transaction commits it. Afterwards
                // inTransaction() is false, and the finally block does not end it a second time.
                db.setTransactionSuccessful();
                db.endTransaction();

            }catch(Exception e){
                // Because setTransactionSuccessful was not reached, the endTransaction in the
                // finally block rolls everything back.
                result = false;
            }finally{
                try{
                    // Ends a transaction left open by an exception without the success flag, which
                    // discards its writes.
                    if(db.inTransaction()){
                        db.endTransaction();
                    }
                    insertStatementEvent.close();
                    insertStatementFile.close();
                    updateStatementEvent.close();
                    deleteStatementFile.close();
                    this.closeDatabase();
                }catch(Exception e){
                    Log.e("Error Dbase", e.toString());
                }
            }
        return result;
    }

    /**
     * Replaces the whole StudentDebt table with the given list in one transaction. An empty list
     * clears the table and returns true. A failure on any row restores the previous contents and
     * returns false.
     */
    public boolean saveStudentFinanceDetail(List<StudentFinance> list) {
        SQLiteDatabase db = null;
        boolean result =true;

            db = this.openDatabase();
            Date today = new Date();
            // Captured once, so every row in this batch gets the same syncDate.
            Timestamp currentTimeStamp = new Timestamp(today.getTime());

            String insertStudentFinance = "INSERT INTO StudentDebt (serverId, amount, details, matricNo, transactionDate, type, category, syncDate, moduleCode) VALUES (?,?,?,?,?,?,?,?,?);";
            SQLiteStatement insertStatementStudentFinance = db.compileStatement(insertStudentFinance);

            String deleteStudentDebt = "DELETE FROM StudentDebt";
            SQLiteStatement deleteStatementFinance = db.compileStatement(deleteStudentDebt);

            try{

                db.beginTransactionNonExclusive();

                //Delete existing record
                deleteStatementFinance.clearBindings();
                // The delete happens inside the transaction, so the old rows are deleted
                // permanently only if all inserts succeed.
                deleteStatementFinance.execute();

                for(StudentFinance dto: list){
                    // Amount is stored as an integer number of cents
                    float numericAmount = dto.getAmount();
                    // Locale.US forces '.' as the decimal separator so the replace below removes
                    // it. Under a locale that uses ',', parseInt would fail. Example: 12.5f
                    // becomes "12.50", then "1250", stored as 1250 cents.
                    String sDouble = String.format(Locale.US, "%.2f",numericAmount);
                    sDouble = sDouble.replace(".", "");

                    // Leading zeros parse fine: 0.1f becomes "0.10", then "010", then 10. Amounts
                    // above 21474836.47 overflow int and throw NumberFormatException, which rolls
                    // back the batch.
                    int tempAmount = Integer.parseInt(sDouble);


                    insertStatementStudentFinance.clearBindings();
                    insertStatementStudentFinance.bindString(1, dto.getServerId());
                    insertStatementStudentFinance.bindLong(2, tempAmount);
                    insertStatementStudentFinance.bindString(3, dto.getDetails());
                    insertStatementStudentFinance.bindString(4, dto.getMatricNo());

                    insertStatementStudentFinance.bindString(5, iso8601Format.format(dto.getTransactionDate()));
                    insertStatementStudentFinance.bindString(6, dto.getType());
                    // Both category and moduleCode are fixed to "StudentFinance" for every row.
                    insertStatementStudentFinance.bindString(7,"StudentFinance");


                    // Timestamp extends Date, so the shared DateFormat accepts it directly.
                    insertStatementStudentFinance.bindString(8, iso8601Format.format(currentTimeStamp));
                    insertStatementStudentFinance.bindString(9, "StudentFinance");

                    insertStatementStudentFinance.execute();
                }


                db.setTransactionSuccessful();
                db.endTransaction();

            }catch(Exception e){
                // Any failed row makes the result false. The finally block then rolls back both
                // the delete and the inserts already done.
                result = false;
            }finally{
                try{
                    if(db.inTransaction()){
                        db.endTransaction();
                    }
                    insertStatementStudentFinance.close();
                    deleteStatementFinance.close();
                    this.closeDatabase();
                }catch(Exception e){
                    Log.e("Error Dbase", e.toString());
                }
            }
        return result;
    }

    /**
     * Overwrites only the content column of an existing event, matched by id and category. It
     * returns false when the event is null or not stored, and writes nothing in that case.
     */
    public boolean saveEventContent(EventDetails event) {
        SQLiteDatabase db = null;
        boolean result = false;

        db = this.openDatabase();
        // The existence check runs before the transaction starts. The database is opened first, so
        // both branches must close it.
        if(event != null && isEventExist(event.getId(), event.getCategory(),db)) {
            String updateEvent = "UPDATE Event SET content=?  WHERE _id=? AND category=?;";
            SQLiteStatement updateStatementEvent = db.compileStatement(updateEvent);
            try{

                db.beginTransactionNonExclusive();

                updateStatementEvent.clearBindings();

                // Android's bindString rejects a null value with IllegalArgumentException, so null
                // content ends in the catch and a false return.
                updateStatementEvent.bindString(1, event.getContent());
                updateStatementEvent.bindLong(2, event.getId());
                updateStatementEvent.bindString(3, event.getCategory());

                updateStatementEvent.execute();

                db.setTransactionSuccessful();
                db.endTransaction();
                // Set only after the commit, so true means the new content was written.
                result = true;
            }catch(Exception e){
                result = false;
            }finally{
                try{
                    if(db.inTransaction()){
                        db.endTransaction();
                    }
                    updateStatementEvent.close();
                    this.closeDatabase();
                }catch(Exception e){
                    Log.e("Error", "Error closing dbase");
                }
            }
        } else {
            // Closes the database opened above when no update was attempted. The result stays
            // false.
            try{
                this.closeDatabase();
            }catch(Exception e){
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Inserts or updates one travel claim keyed by claimId, in one transaction. As with events, a
     * claim not yet stored whose postStatus is "Cancelled" is skipped, and that case still returns
     * true.
     */
    public boolean saveEclaim(EclaimDetails dto) {
        SQLiteDatabase db = null;
        boolean result =true;

            db = this.openDatabase();

            String insertTravel = "INSERT INTO EclaimTravel (claimId, claimDescription, account, claimMonth, totalClaim, mileageAllowance, mealAllowance, lodgingAllowance, dailyAllowance, amountWithReceipt, amountWithoutReceipt, travelStartDate, travelEndDate, checkedBy, verifiedBy, paymentId, voucherId, claimStatus, postStatus, alreadyRead, dateCreated, dateModified) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            SQLiteStatement insertStatementTravel = db.compileStatement(insertTravel);

            String updateTravel = "UPDATE EclaimTravel SET claimDescription=?, account=?,claimMonth=?,totalClaim=?,mileageAllowance=?,mealAllowance=?,lodgingAllowance=?,dailyAllowance=?,amountWithReceipt=?, amountWithoutReceipt=?, travelStartDate=?, travelEndDate=?, checkedBy=?, verifiedBy=?, paymentId=?, voucherId=?, claimStatus=?, postStatus=?, alreadyRead=?, dateModified=?  WHERE claimId=?;";
            SQLiteStatement updateStatementTravel = db.compileStatement(updateTravel);

            try{

                db.beginTransactionNonExclusive();

                // Checked on the transaction's handle so the insert-or-update choice and the write
                // stay consistent.
                boolean eclaimExist = isEclaimExist(dto.getClaimId(),db);

                // Cancellation is read from postStatus here, not from claimStatus.
                if(!eclaimExist && !"Cancelled".equals(dto.getPostStatus())){

                    insertStatementTravel.clearBindings();
                    insertStatementTravel.bindString(1, dto.getClaimId());
                    insertStatementTravel.bindString(2, dto.getClaimDescription());
                    insertStatementTravel.bindString(3, dto.getAccount());
                    insertStatementTravel.bindString(4, dto.getClaimMonth());

                    // The seven amount fields are bound as integers through bindLong, with no
                    // conversion in this method.
                    insertStatementTravel.bindLong(5, dto.getTotalClaim());
                    insertStatementTravel.bindLong(6, dto.getMileageAllowance());
                    insertStatementTravel.bindLong(7, dto.getMealAllowance());
                    insertStatementTravel.bindLong(8, dto.getLodgingAllowance());
                    insertStatementTravel.bindLong(9, dto.getDailyAllowance());
                    insertStatementTravel.bindLong(10, dto.getAmountWithReceipt());
                    insertStatementTravel.bindLong(11, dto.getAmountWithoutReceipt());

                    insertStatementTravel.bindString(12, iso8601Format.format(dto.getTravelStartDate()));
                    insertStatementTravel.bindString(13, iso8601Format.format(dto.getTravelEndDate()));



                    // For checkedBy, verifiedBy, paymentId and voucherId, a null or blank value,
                    // spaces included, is stored as NULL.
                    String checkedBy = dto.getCheckedBy();
                    if(checkedBy != null && checkedBy.trim().length() > 0){
                        insertStatementTravel.bindString(14, checkedBy);
                    }else {
                        insertStatementTravel.bindNull(14);
                    }

                    String verifiedBy = dto.getVerifiedBy();
                    if(verifiedBy != null && verifiedBy.trim().length() > 0){
                        insertStatementTravel.bindString(15, verifiedBy);
                    }else {
                        insertStatementTravel.bindNull(15);
                    }

                    String paymentId = dto.getPaymentId();
                    if(paymentId != null && paymentId.trim().length() > 0){
                        insertStatementTravel.bindString(16, paymentId);
                    }else {
                        insertStatementTravel.bindNull(16);
                    }

                    String voucherId = dto.getVoucherId();
                    if(voucherId != null && voucherId.trim().length() > 0){
                        insertStatementTravel.bindString(17, voucherId);
                    }else {
                        insertStatementTravel.bindNull(17);
                    }

                    // claimStatus has no default. A null value makes bindString throw and the
                    // whole save return false.
                    insertStatementTravel.bindString(18, dto.getClaimStatus());

                    if(dto.getPostStatus() != null && dto.getPostStatus().trim().length() > 0){
                        insertStatementTravel.bindString(19, dto.getPostStatus());
                    } else {
                        insertStatementTravel.bindString(19, "New");
                    }

                    // alreadyRead is set to 2 on both insert and update of a claim, whereas events
                    // set it only on update.
                    insertStatementTravel.bindLong(20, 2L);
                    // Both creation and modification times come from the device clock at save
                    // time, not from the DTO. They are two separate Date objects and can differ by
                    // a few milliseconds.
                    insertStatementTravel.bindString(21, iso8601Format.format(new Date()));
                    insertStatementTravel.bindString(22, iso8601Format.format(new Date()));

                    insertStatementTravel.execute();

                } else {

                    if(eclaimExist){

                        updateStatementTravel.clearBindings();

                        updateStatementTravel.bindString(1, dto.getClaimDescription());
                        updateStatementTravel.bindString(2, dto.getAccount());
                        updateStatementTravel.bindString(3, dto.getClaimMonth());

                        updateStatementTravel.bindLong(4, dto.getTotalClaim());
                        updateStatementTravel.bindLong(5, dto.getMileageAllowance());
                        updateStatementTravel.bindLong(6, dto.getMealAllowance());
                        updateStatementTravel.bindLong(7, dto.getLodgingAllowance());
                        updateStatementTravel.bindLong(8, dto.getDailyAllowance());
                        updateStatementTravel.bindLong(9, dto.getAmountWithReceipt());
                        updateStatementTravel.bindLong(10, dto.getAmountWithoutReceipt());

                        updateStatementTravel.bindString(11, iso8601Format.format(dto.getTravelStartDate()));
                        updateStatementTravel.bindString(12, iso8601Format.format(dto.getTravelEndDate()));


                        String checkedBy = dto.getCheckedBy();
                        if(checkedBy != null && checkedBy.trim().length() > 0){
                            updateStatementTravel.bindString(13, checkedBy);
                        }else {
                            updateStatementTravel.bindNull(13);
                        }

                        String verifiedBy = dto.getVerifiedBy();
                        if(verifiedBy != null && verifiedBy.trim().length() > 0){
                            updateStatementTravel.bindString(14, verifiedBy);
                        }else {
                            updateStatementTravel.bindNull(14);
                        }

                        String paymentId = dto.getPaymentId();
                        if(paymentId != null && paymentId.trim().length() > 0){
                            updateStatementTravel.bindString(15, paymentId);
                        }else {
                            updateStatementTravel.bindNull(15);
                        }

                        String voucherId = dto.getVoucherId();
                        if(voucherId != null && voucherId.trim().length() > 0){
                            updateStatementTravel.bindString(16, voucherId);
                        }else {
                            updateStatementTravel.bindNull(16);
                        }

                        updateStatementTravel.bindString(17, dto.getClaimStatus());


                        if(dto.getPostStatus() != null && dto.getPostStatus().trim().length() > 0){
                            updateStatementTravel.bindString(18, dto.getPostStatus());
                        } else {
                            updateStatementTravel.bindString(18, "New");
                        }

                        updateStatementTravel.bindLong(19, 2L);
                        // Only dateModified is refreshed on update; dateCreated keeps its first
                        // stored value.
                        Date todayDate = new Date();
                        updateStatementTravel.bindString(20, iso8601Format.format(todayDate));
                        // The WHERE key, matching the claimId passed to isEclaimExist.
                        updateStatementTravel.bindString(21, dto.getClaimId());
                        updateStatementTravel.execute();
                    }
                }

                db.setTransactionSuccessful();
                db.endTransaction();
            }catch(Exception e){
                result = false;
            }finally{
                try{
                    if(db.inTransaction()){
                        db.endTransaction();
                    }
                    insertStatementTravel.close();
                    updateStatementTravel.close();
                    this.closeDatabase();
                }catch(Exception e){
                    Log.e("Error Dbase", e.toString());
                }
            }
        return result;
    }

    /**
     * Returns the local _id of the EclaimTravel row with the given claimId, or -1 when none is
     * found or the query throws.
     */
    public int getEclaimTravelId(String idClaim) {
        int eclaimTravelId = -1;
        String sql =  "SELECT _id  FROM EclaimTravel WHERE claimId = ?";
        SQLiteDatabase db = this.openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{idClaim});
            if (cursor.moveToFirst()) {
                // If several rows share the claimId, the loop keeps the last one read. With no
                // ORDER BY, which row that is depends on SQLite's scan order.
                do {
                    eclaimTravelId = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception e){
            // Errors are only logged. The method then returns -1, or the last id read before the
            // failure.
            Log.e("Error Dbase", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try{
                this.closeDatabase();
            }catch(Exception e){
                Log.e("Error Dbase", e.toString());
            }
        }
        return eclaimTravelId;
    }

    /**
     * Inserts or updates one academic calendar entry keyed by id alone, in one transaction. A new
     * entry with status "Cancelled" is skipped, and existing entries are updated and get
     * alreadyRead set to 2.
     */
    public boolean saveAcademicCalendar(AcademicCalendarDetails dto) {
        SQLiteDatabase db = null;
        boolean result =true;

            db = this.openDatabase();

            String insertEvent = "INSERT INTO AcademicCalendar (_id, title, category, semester, startDate, endDate, postStatus, dateCreated, content, subscribable_code, dateModified) VALUES (?,?,?,?,?,?,?,?,?,?,?);";
            SQLiteStatement insertStatementEvent = db.compileStatement(insertEvent);

            String updateEvent = "UPDATE AcademicCalendar SET title=?, category=?,semester=?,startDate=?,endDate=?,postStatus=?,dateCreated=?,content=?, subscribable_code=?, dateModified=?, alreadyRead=2  WHERE _id=?;";
            SQLiteStatement updateStatementEvent = db.compileStatement(updateEvent);

            try{

                db.beginTransactionNonExclusive();

                // Only the id identifies an entry here, unlike events, which also match on
                // category.
                boolean academicCalendarExist = isAcademicCalendarExist(dto.getId(), db);

                if(!academicCalendarExist && !("Cancelled".equals(dto.getStatus()))){

                    insertStatementEvent.clearBindings();
                    insertStatementEvent.bindLong(1, dto.getId());
                    insertStatementEvent.bindString(2, dto.getTitle());
                    insertStatementEvent.bindString(3, dto.getCategory());
                    insertStatementEvent.bindString(4, dto.getSemester());
                    insertStatementEvent.bindString(5, iso8601Format.format(dto.getStartDate()));
                    insertStatementEvent.bindString(6, iso8601Format.format(dto.getEndDate()));

                    if(dto.getStatus() != null && dto.getStatus().trim().length() > 0){
                        insertStatementEvent.bindString(7, dto.getStatus());
                    } else {
                        insertStatementEvent.bindString(7, "New");
                    }
                    insertStatementEvent.bindString(8, iso8601Format.format(dto.getDateCreated()));

                    String content = dto.getContent();
                    if(content != null && content.length() > 0){
                        insertStatementEvent.bindString(9, dto.getContent());
                    }else {
                        insertStatementEvent.bindNull(9);
                    }

                    // subscribable_code is bound without a null check, so a null code fails the
                    // save.
                    insertStatementEvent.bindString(10, dto.getSubscribableCode());

                    // Only dateModified may be null and be stored as NULL. A null start, end or
                    // created date throws in format and returns false.
                    if(dto.getDateModified() != null){
                        insertStatementEvent.bindString(11, iso8601Format.format(dto.getDateModified()));
                    }else {
                        insertStatementEvent.bindNull(11);
                    }

                    insertStatementEvent.execute();
                } else {
                    if(academicCalendarExist){
                        updateStatementEvent.clearBindings();
                        updateStatementEvent.bindString(1, dto.getTitle());
                        updateStatementEvent.bindString(2, dto.getCategory());
                        updateStatementEvent.bindString(3, dto.getSemester());
                        updateStatementEvent.bindString(4, iso8601Format.format(dto.getStartDate()));
                        updateStatementEvent.bindString(5, iso8601Format.format(dto.getEndDate()));

                        if(dto.getStatus() != null && dto.getStatus().trim().length() > 0){
                            updateStatementEvent.bindString(6, dto.getStatus());
                        } else {
                            updateStatementEvent.bindString(6, "New");
                        }
                        updateStatementEvent.bindString(7, iso8601Format.format(dto.getDateCreated()));

                        String content = dto.getContent();
                        if(content != null && content.length() > 0){
                            updateStatementEvent.bindString(8, dto.getContent());
                        }else {
                            updateStatementEvent.bindNull(8);
                        }

                        updateStatementEvent.bindString(9, dto.getSubscribableCode());

                        if(dto.getDateModified() != null){
                            updateStatementEvent.bindString(10, iso8601Format.format(dto.getDateModified()));
                        }else {
                            updateStatementEvent.bindNull(10);
                        }

                        // The WHERE _id binding, placed last to match the final placeholder in the
                        // update.
                        updateStatementEvent.bindLong(11, dto.getId());

                        updateStatementEvent.execute();
                    }
                }

                db.setTransactionSuccessful();
                db.endTransaction();

            }catch(Exception e){
                result = false;
            }finally{
                try{
                    if(db.inTransaction()){
                        db.endTransaction();
                    }
                    insertStatementEvent.close();
                    updateStatementEvent.close();
                    this.closeDatabase();
                }catch(Exception e){
                    Log.e("Error Dbase", e.toString());
                }
            }
        return result;
    }



}

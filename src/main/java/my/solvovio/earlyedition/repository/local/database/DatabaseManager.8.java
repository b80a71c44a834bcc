/*
 * Keeps local SQLite tables for academic calendar entries, events, event files, e-claim travel
 * records and preferences in step with the data the app supplies. Nearly every public method
 * follows one pattern: it calls openDatabase, compiles SQLiteStatements, runs them inside a
 * non-exclusive transaction, then closes the statements and calls closeDatabase in a finally
 * block. It returns true only once setTransactionSuccessful and endTransaction have both run.
 * Existence checks are handed the already open database, so they run on the same connection just
 * before the write. Some methods chain into others, and each chained call opens and closes the
 * database again.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import my.solvovio.earlyedition.dto.AcademicCalendarDetails;
import my.solvovio.earlyedition.util.AppConstant;

public class DatabaseManager extends SQLiteOpenHelper {

	/**
	 * Every date column this class writes is a string built by this one formatter, so any SQL that
	 * sorts or compares those columns depends on its pattern, such as DATETIME(startDate) in
	 * deleteOnLimit.
	 */
	DateFormat iso8601Format = AppConstant.DATE_FORMATTER;
	 
	/**
	 * Upserts the list in one transaction. A row whose _id is absent is inserted unless its status
	 * is "Cancelled". A row whose _id exists is updated whatever its status. A new row that is
	 * already cancelled is skipped. For example, id 7 with a blank status is inserted with
	 * postStatus "New"; a later call with id 7 and "Cancelled" updates it and sets alreadyRead to
	 * 2. Any exception, including a null list, returns false and leaves every row unchanged.
	 */
	public boolean saveAcademicCalendarList(List<AcademicCalendarDetails> eventdetails){
		 
		 boolean status = false;
		 SQLiteDatabase db = openDatabase();
		 // Both statements are compiled once and reused for each list entry, so each use must
		 // start with clearBindings to drop the previous entry's values.
		 SQLiteStatement insertStatement = db.compileStatement("INSERT INTO AcademicCalendar"
						+ " (_id, title, category, semester, startDate, endDate, postStatus, dateCreated, content, subscribable_code, dateModified) "
						+ "VALUES (?,?,?,?,?,?,?,?,?,?,?);");
		 SQLiteStatement updateStatement = db.compileStatement("UPDATE AcademicCalendar SET title=?, category=?,semester=?,startDate=?,endDate=?,postStatus=?,dateCreated=?,content=?, subscribable_code=?, dateModified=?, alreadyRead=2  WHERE _id=?;");
		 try{
				// A single transaction covers the whole batch, so a failure on any entry undoes
				// the rows already written for earlier entries.
				db.beginTransactionNonExclusive();
				Iterator<AcademicCalendarDetails> iterator = eventdetails.iterator();
				AcademicCalendarDetails eventdetail;
				
				while(iterator.hasNext()){
					eventdetail = (AcademicCalendarDetails)iterator.next();
					
					// The lookup runs inside the open transaction, so it also sees rows inserted
					// earlier in this same batch; a duplicate id in the list is inserted once and
					// then updated.
					boolean exists = isAcademicCalendarExist(eventdetail.getId(), db);
					 
					 // Cancelled entries fall through to the else branch, which only updates rows
					 // that exist, so a cancellation never creates a row.
					 if(!exists && !"Cancelled".equals(eventdetail.getStatus())){//insert
							 insertStatement.clearBindings();
								insertStatement.bindLong(1, eventdetail.getId());
								insertStatement.bindString(2, eventdetail.getTitle());
								insertStatement.bindString(3, eventdetail.getCategory());
								insertStatement.bindString(4, eventdetail.getSemester());
								// startDate, endDate and dateCreated are formatted without a null
								// check, so a null date throws, fails the batch and makes the
								// method return false.
								insertStatement.bindString(5, iso8601Format.format(eventdetail.getStartDate()));
								 insertStatement.bindString(6, iso8601Format.format(eventdetail.getEndDate()));
								 // A null or whitespace-only status is stored as "New". A
								 // non-blank status is stored untrimmed, so " Cancelled " would
								 // not match the "Cancelled" test above.
								 if(eventdetail.getStatus()!=null && eventdetail.getStatus().trim().length()>0)
								 {
									 insertStatement.bindString(7, eventdetail.getStatus());
								 }else{
									 insertStatement.bindString(7, "New");
								 }
								 insertStatement.bindString(8, iso8601Format.format(eventdetail.getDateCreated()));
								String desc = eventdetail.getContent();
								 // An empty description is stored as SQL NULL rather than an empty
								 // string, so readers only need to test for NULL.
								 if(desc!=null && desc.length()>0){
									 insertStatement.bindString(9, eventdetail.getContent());
								 }else{
									 insertStatement.bindNull(9);
								 }
								 // Android's bindString throws IllegalArgumentException on null,
								 // so a null title, category, semester or subscribable code also
								 // aborts the whole batch.
								 insertStatement.bindString(10, eventdetail.getSubscribableCode());
								 // dateModified is the only optional date; when it is missing the
								 // column is set to NULL.
								 if(eventdetail.getDateModified() !=null){
									 insertStatement.bindString(11, iso8601Format.format(eventdetail.getDateModified()));
								 }else{
									 insertStatement.bindNull(11);
								 }
								 insertStatement.execute();
							
					 }else{//update
						 // This guard is needed because the else branch is also reached by
						 // cancelled entries that have no row yet.
						 if (exists) {
						 updateStatement.clearBindings();
						 updateStatement.bindString(1, eventdetail.getTitle());
						 updateStatement.bindString(2, eventdetail.getCategory());
						 updateStatement.bindString(3, eventdetail.getSemester());
						 updateStatement.bindString(4, iso8601Format.format(eventdetail.getStartDate()));
						 updateStatement.bindString(5, iso8601Format.format(eventdetail.getEndDate()));
						 if(eventdetail.getStatus()!=null && eventdetail.getStatus().trim().length()>0)
						 {
							 updateStatement.bindString(6, eventdetail.getStatus());
						 }else{
							 updateStatement.bindString(6, "New");
						 }
						 updateStatement.bindString(7, iso8601Format.format(eventdetail.getDateCreated()));
						 String desc = eventdetail.getContent();
						 if(desc!=null && desc.length()>0){
							 updateStatement.bindString(8, eventdetail.getContent());
						 }else{
							 updateStatement.bindNull(8);
						 }
						 updateStatement.bindString(9, eventdetail.getSubscribableCode());
						 if(eventdetail.getDateModified() !=null){
							 updateStatement.bindString(10, iso8601Format.format(eventdetail.getDateModified()));
						 }else{
							 updateStatement.bindNull(10);
						 }
						 // The id is bound last because it fills the WHERE placeholder, the
						 // eleventh '?' in the UPDATE text.
						 updateStatement.bindLong(11, eventdetail.getId());
						 updateStatement.execute();
						 }
					 }
				 }
				// Marking the transaction successful before endTransaction is what commits it. If
				// an exception skips these lines, the finally block ends the transaction unmarked
				// and everything rolls back.
				db.setTransactionSuccessful();
				db.endTransaction();
			 	status = true;
		 }catch (Exception e) {
			 status = false;
		 }finally{
			 try{
				 // Only reached with an open transaction when the try block threw, so this
				 // endTransaction is the rollback path.
				 if(db.inTransaction()){
					 db.endTransaction();
				 }
			 }catch(Exception e){
				 Log.e("Error Dbase", e.toString());
			 }
			 try{
				 insertStatement.close();
				 updateStatement.close();
				 closeDatabase();
			 }catch(Exception e){
				 Log.e("Error Dbase", e.toString());
			 }
		 }
		 return status;
	 }
	
	/**
	 * Flags every Event row as read (alreadyRead = 1); there is no WHERE clause.
	 */
	public boolean setAllEventAlreadyRead(){
	 	boolean status = false;

	 	SQLiteDatabase db = openDatabase();
	 	SQLiteStatement updateStatement = db.compileStatement("UPDATE Event SET alreadyRead=? ");
		try{
			db.beginTransactionNonExclusive();
				updateStatement.clearBindings();
				updateStatement.bindLong(1, 1); // set as already noticed
				updateStatement.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;

		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ updateStatement.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
	 	return status;
	 }
	
	/**
	 * Marks one event as read, matched on both _id and category, because the same _id can exist
	 * under different categories. If no such row exists, it closes the database and returns false
	 * without writing.
	 */
	public boolean setEventAlreadyRead(int id, String category){
		boolean status = false;
	 	SQLiteDatabase db = openDatabase();
		boolean exist = isEventExist(id, category, db);

		if(exist){
		 	SQLiteStatement updateStatement = db.compileStatement("UPDATE Event SET alreadyRead=?  WHERE _id=? AND category=?;");
		 	try{
			 	db.beginTransactionNonExclusive();
				updateStatement.clearBindings();
				updateStatement.bindLong(1, 1); // set as already noticed
				updateStatement.bindLong(2, id);
				updateStatement.bindString(3, category);
				updateStatement.execute();
				db.setTransactionSuccessful();
				db.endTransaction();
				status = true;
		 	}catch (Exception e) {
		 		status = false;
		 		if(db.inTransaction()){
		 			db.endTransaction();
		 		}
		 	}finally{
		 		try{ updateStatement.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		 	}
		}else{
		 	try{ closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
		return status;
	 }
	 
	/**
	 * Marks one e-claim travel row as read by _id. A missing row closes the database early and
	 * returns false; the two if blocks are mutually exclusive, so closeDatabase runs once on
	 * either path.
	 */
	public boolean setEclaimAlreadyRead(int id){
		boolean status = false;
	 	SQLiteDatabase db = openDatabase();
		boolean exist = isEclaimExist(id, db);
		if(!exist){
		 	try{ closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}

		if(exist){
		 	SQLiteStatement updateStatement = db.compileStatement("UPDATE EclaimTravel SET alreadyRead=?  WHERE _id=?;");
		 	try{
			 	db.beginTransactionNonExclusive();
				updateStatement.clearBindings();
				updateStatement.bindLong(1, 1); // set as already noticed
				updateStatement.bindLong(2, id);
				updateStatement.execute();
				db.setTransactionSuccessful();
				db.endTransaction();
				status = true;
		 	}catch (Exception e) {
		 		status = false;
		 		if(db.inTransaction()){
		 			db.endTransaction();
		 		}
		 	}finally{
		 		try{ updateStatement.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		 	}
		}
		return status;
	 }
	 
	/**
	 * Flags every EclaimTravel row as read in one unconditional UPDATE.
	 */
	public boolean setAllEclaimAlreadyRead(){
	 	boolean status = false;

	 	SQLiteDatabase db = openDatabase();
	 	SQLiteStatement updateStatement = db.compileStatement("UPDATE EclaimTravel SET alreadyRead=? ");
		try{
			db.beginTransactionNonExclusive();
				updateStatement.clearBindings();
				updateStatement.bindLong(1, 1); // set as already noticed
				updateStatement.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;

		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ updateStatement.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
	 	return status;
	 }
	 
	/**
	 * Marks one academic calendar row as read (alreadyRead = 1). This is distinct from the value 2
	 * that saveAcademicCalendarList writes when a row changes. A missing id returns false.
	 */
	public boolean setAcademicCalendarAlreadyRead(int id){
		boolean status = false;
	 	SQLiteDatabase db = openDatabase();
		boolean exist = isAcademicCalendarExist(id, db);
		if(!exist){
		 	try{ closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}

		if(exist){
		 	SQLiteStatement updateStatement = db.compileStatement("UPDATE AcademicCalendar SET alreadyRead=?  WHERE _id=?;");
		 	try{
			 	db.beginTransactionNonExclusive();
				updateStatement.clearBindings();
				updateStatement.bindLong(1, 1); // set as already noticed
				updateStatement.bindLong(2, id);
				updateStatement.execute();
				db.setTransactionSuccessful();
				db.endTransaction();
				status = true;
		 	}catch (Exception e) {
		 		status = false;
		 		if(db.inTransaction()){
		 			db.endTransaction();
		 		}
		 	}finally{
		 		try{ updateStatement.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		 	}
		}
		return status;
	 }
	 
	/**
	 * Flags every AcademicCalendar row as read with no filter.
	 */
	public boolean setAllAcademicCalendarAlreadyRead(){
	 	boolean status = false;

	 	SQLiteDatabase db = openDatabase();
	 	SQLiteStatement updateStatement = db.compileStatement("UPDATE AcademicCalendar SET alreadyRead=? ");
		try{
			db.beginTransactionNonExclusive();
				updateStatement.clearBindings();
				updateStatement.bindLong(1, 1); // set as already noticed
				updateStatement.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;

		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ updateStatement.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
	 	return status;
	 }
	 
	/**
	 * Stores the device calendar id on the event matched by _id and category. Unlike the read-flag
	 * methods, a failure here logs the exception before rolling back; it still returns false.
	 */
	public boolean addDeviceCalendarId(int calendarId, int id, String category){
		boolean status = false;
	 	SQLiteDatabase db = openDatabase();
		boolean exist = isEventExist(id, category, db);
		if(!exist){
		 	try{ closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}

		if(exist){
		 	SQLiteStatement updateStatement = db.compileStatement("UPDATE Event SET calendarId=?  WHERE _id=? AND category=?;");
		 	try{
				db.beginTransactionNonExclusive();
				updateStatement.clearBindings();
				updateStatement.bindLong(1, calendarId);
				updateStatement.bindLong(2, id);
				updateStatement.bindString(3, category);
				updateStatement.execute();
				db.setTransactionSuccessful();
				db.endTransaction();
				status = true;

		 	}catch (Exception e) {
		 		Log.e("Error Dbase", e.toString());
		 		if(db.inTransaction()){
		 			db.endTransaction();
		 		}
		 	}finally{
			 	try{
				updateStatement.close();
				closeDatabase();
			 	}catch(Exception e){
				 Log.e("Error Dbase", e.toString());
			 }
		 }
		}
		return status;
	 }
	 
	/**
	 * Prunes the Event table once it reaches 100 rows by deleting the 50 with the earliest
	 * startDate. For example, 120 rows leave 70, and 99 rows are left alone. Below the threshold
	 * it returns false, the same value as a failed delete.
	 */
	public boolean deleteOnLimit(){
		boolean status = false;
		// getEventCount opens and closes the database itself, so the count is taken on a separate
		// connection before this method opens its own.
		if(getEventCount() >= 100) {
			SQLiteDatabase db = openDatabase();
			// DATETIME returns NULL for strings SQLite cannot parse, and NULL sorts first in
			// ascending order, so such rows are the first to be deleted.
			SQLiteStatement stmt = db.compileStatement("DELETE FROM Event WHERE _id IN (SELECT _id FROM Event ORDER BY DATETIME(startDate) ASC LIMIT ?)");
			try {
				db.beginTransactionNonExclusive();
				stmt.clearBindings();
				stmt.bindLong(1, 50);
				stmt.execute();
				db.setTransactionSuccessful();
				db.endTransaction();
				status = true;
			} catch (Exception e) {
				status = false;
				if(db.inTransaction()){
					db.endTransaction();
				}
			} finally {
				try {
					stmt.close();
					closeDatabase();
				} catch (Exception e) {
					Log.e("Error", "Error closng dbase");
				}
			}
		}
		return status;
	 }
	 
	/**
	 * Removes only Event rows whose category is 'Archived'; their EventFile rows are not touched
	 * here.
	 */
	public boolean deleteArchive(){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM Event WHERE category = 'Archived'");
		try{
			db.beginTransactionNonExclusive();
			stmt.clearBindings();
			stmt.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;
		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
		return status;
	}

	/**
	 * Clears the whole AcademicCalendar table; an empty table still counts as success.
	 */
	public boolean deleteAllAcademicCalendar(){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM AcademicCalendar");
		try{
			db.beginTransactionNonExclusive();
			stmt.clearBindings();
			stmt.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;
		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
		return status;
	 }

	/**
	 * Deletes by _id. Deleting an id that is not present runs without error and still returns
	 * true.
	 */
	public boolean deleteAcademicCalendarById(int id){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM AcademicCalendar WHERE _id = ?");
		try{
			db.beginTransactionNonExclusive();
			stmt.clearBindings();
			stmt.bindLong(1, id);
			stmt.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;
		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
		return status;
	 }

	/**
	 * Clears every EclaimTravel row in one statement.
	 */
	public boolean deleteAllEclaimTravel(){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM EclaimTravel");
		try{
			db.beginTransactionNonExclusive();
			stmt.clearBindings();
			stmt.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;
		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
		return status;
	 }

	/**
	 * Matches on claimId, a string column, not on _id as the other by-id deletes do.
	 */
	public boolean deleteEclaimTravelById(String id){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM EclaimTravel WHERE claimId = ?");
		try{
			db.beginTransactionNonExclusive();
			stmt.clearBindings();
			stmt.bindString(1, id);
			stmt.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;
		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
		return status;
	 }
		
	/**
	 * Deletes all events, then, only if that committed, all event files. The result is the file
	 * deletion's result. The two deletes run in separate transactions, so a failure in the second
	 * leaves events gone but files still present, and the method returns false.
	 */
	public boolean deleteAllEvent(){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM Event");
		try{
			 db.beginTransactionNonExclusive();
			 stmt.clearBindings();
			 stmt.execute();
			 db.setTransactionSuccessful();
			 db.endTransaction();
			 status = true;
		 }catch (Exception e) {
			 status = false;
			 if(db.inTransaction()){
			 	db.endTransaction();
			 }
		 }finally{
			 try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		 }
		 if(status){
			 return deleteAllEventFile();
		 }else{
			 return status;
		 }
	 }
	 
	/**
	 * The event is matched on _id and category, but the follow-up file delete matches on the Event
	 * column by id alone. Files linked to that id are therefore removed even if another category
	 * still holds an event with the same id.
	 */
	public boolean deleteEventById(int id, String category){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM Event WHERE _id = ? AND category = ?");
		try{
			db.beginTransactionNonExclusive();
			stmt.clearBindings();
			stmt.bindLong(1, id);
			stmt.bindString(2, category);
			stmt.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;
		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		}
		if(status){
			return deleteEventFileByEvent(id);
		}else{
			return status;
		}
	}

	/**
	 * Empties the EventFile table; deleteAllEvent also calls it after clearing events.
	 */
	public boolean deleteAllEventFile(){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM EventFile");
		try{
			 db.beginTransactionNonExclusive();
			 stmt.clearBindings();
			 stmt.execute();
			 db.setTransactionSuccessful();
			 db.endTransaction();
			 status = true;
		 }catch (Exception e) {
			 status = false;
			 if(db.inTransaction()){
			 	db.endTransaction();
			 }
		 }finally{
			 try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closng dbase");}
		 }
		return status;
	}

	/**
	 * Removes the file rows whose Event column equals the given id.
	 */
	public boolean deleteEventFileByEvent(int id){
		boolean status = false;
		SQLiteDatabase db = openDatabase();
		SQLiteStatement stmt = db.compileStatement("DELETE FROM EventFile WHERE Event=?");
		try{
			db.beginTransactionNonExclusive();
			stmt.clearBindings();
			stmt.bindLong(1, id);
			stmt.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
			status = true;
		}catch (Exception e) {
			status = false;
			if(db.inTransaction()){
				db.endTransaction();
			}
		}finally{
			try{ stmt.close(); closeDatabase(); }catch (Exception e){ Log.e("Error", "Error closing dbase");}
		}
		return status;
	}

	/**
	 * COUNT yields exactly one row, so the loop runs once. If the query throws, the error is
	 * logged and 0 is returned, which deleteOnLimit treats as below its threshold.
	 */
	public int getEventCount(){
		int eventCount = 0;
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		try{
			cursor =  db.rawQuery("SELECT COUNT(_id)  FROM Event", null);
			if (cursor.moveToFirst()) {
				do {
					eventCount = cursor.getInt(0);
				} while (cursor.moveToNext());
			}
		}catch(Exception e){
			Log.e("Error Dbase",e.toString());
		}finally{
			if (cursor != null) {
				cursor.close();
			}
			try{
				closeDatabase();
			}catch(Exception e){
				Log.e("Error Dbase",e.toString());
			}
		}
		return eventCount;
	}
	
	/**
	 * Sets pref_value to 1 for each listed preference id. Each id gets its own open, transaction
	 * and close, so one failed update is logged and the loop moves on to the rest. An empty list
	 * touches no database.
	 */
	public void saveMutedPreferences(ArrayList<Integer> selectedItems){
		for (int i = 0; i < selectedItems.size(); i++) {
			SQLiteDatabase db = openDatabase();
			// The id is concatenated into the SQL text as an int, so no binding is needed. A null
			// element throws here, before the try block, and the exception reaches the caller.
			SQLiteStatement updatePreference = db.compileStatement("UPDATE Preferences SET pref_value=1 WHERE _id="+ selectedItems.get(i).intValue() + ";");
			try{
				db.beginTransactionNonExclusive();
				updatePreference.execute();
				db.setTransactionSuccessful();
				db.endTransaction();

		 	}catch (Exception e) {
		 		Log.e("Error", "Error Updating Preferences table : " + e.toString());
		 		if(db.inTransaction()){
		 			db.endTransaction();
		 		}
		 	}finally{
		 		try{updatePreference.close(); closeDatabase();}catch(Exception e){Log.e("Error", "Error Updating Preferences table" + e.toString());}
		 	}
		}
	}
}

/*
 * Stores and reads app state in a local SQLite database: numbered Preferences rows act as
 * per-section flags, with a read-filter flag in row 999; Account rows record which user is logged
 * in through login_status; and EclaimTravel rows become card items for the signed-in account.
 * Database methods call openDatabase(), run one query or write, and call closeDatabase() in a
 * finally block, so no connection is held between calls. Writes use compiled statements inside a
 * non-exclusive transaction that is ended on both the success and the failure path. Most failures
 * are logged and turned into a default return value rather than thrown. The logged-in account is
 * whichever row has login_status 1, and the readers of that row keep the last one returned.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.view.LayoutInflater;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import my.solvovio.earlyedition.dto.Account;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.view.carditem.EclaimCardItem;

public class DatabaseManager extends SQLiteOpenHelper{

	/**
	 * Shared formatter that writes the cut-off date into the card query and parses dateModified
	 * and dateCreated back, so stored dates must be in the same text form it produces.
	 */
	DateFormat iso8601Format = AppConstant.DATE_FORMATTER;
	
	/**
	 * Collects the _id of each Preferences row below 7 whose pref_value is 1, the value
	 * notificationMuteChecking treats as not notifying. Errors are logged and yield an empty or
	 * partial list.
	 */
	public ArrayList<Integer> getMutedPrefKey() {
		ArrayList<Integer> mutedKey = new ArrayList<Integer>();
		SQLiteDatabase db = openDatabase();
		String query = "SELECT _id FROM Preferences WHERE pref_value=1 AND _id < "
				+ "7";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, null);
			if(cursor.moveToFirst()){
				do {
					int unwanted = cursor.getInt(0);
					 mutedKey.add(unwanted);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			android.util.Log.e("Error", e.toString());
		} finally{
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Error", e.toString());		
			}			
		}
		return mutedKey;
	}
	
	/**
	 * Same as getMutedPrefKey but over ids below 8, with ids 5 and 6 filtered by role: the three
	 * student-group roles keep 6 and drop 5, STAFF_GRP keeps 5 and drops 6, and any other role
	 * drops both. For example, if rows 5, 6 and 7 all hold 1, UGRAD_GRP gets 6 and 7, STAFF_GRP
	 * gets 5 and 7, and any other role gets only 7.
	 */
	public ArrayList<Integer> getMutedPrefKeyWithCondition(String roles) {
		ArrayList<Integer> mutedKey = new ArrayList<Integer>();
		String query = "SELECT _id FROM Preferences WHERE pref_value=1 AND _id < 8 AND _id <> 5 AND _id <> 6";
		SQLiteDatabase db = openDatabase();
		// roles is compared before the try block, so a null roles throws NullPointerException to
		// the caller.
		if(roles.equals("PGRAD_GRP") || roles.equals("PREU_GRP")
				|| roles.equals("UGRAD_GRP"))
			query = "SELECT _id FROM Preferences WHERE pref_value=1 AND _id < 8 AND _id <> 5";
		else
			if(roles.equals("STAFF_GRP"))
				query = "SELECT _id FROM Preferences WHERE pref_value=1 AND _id < 8 AND _id <> 6";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, null);
			if(cursor.moveToFirst()){
				do {
					int unwanted = cursor.getInt(0);
					 mutedKey.add(unwanted);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			android.util.Log.e("Error get muted List", e.toString());
		} finally{
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Error x db getmutedlist", e.toString());			
			}			
		}
		return mutedKey;
	}
	
	/**
	 * Sets pref_value back to 0 for each listed id, opening the database and running a separate
	 * transaction per id. A failure on one id is logged and the remaining ids are still updated;
	 * an empty list does nothing.
	 */
	public void updateRejectedItems(ArrayList<Integer> list) {
		int size = list.size();
		for(int i = 0; i < size; i++){
			SQLiteDatabase db = openDatabase();
			// Unboxing the element here throws on a null entry.
			int cn = list.get(i);
			SQLiteStatement stmt = db.compileStatement("UPDATE Preferences SET pref_value=0 WHERE " + "_id=" + cn +";");
			try {
				db.beginTransactionNonExclusive();
				stmt.execute();
				db.setTransactionSuccessful();
				// endTransaction commits only because setTransactionSuccessful ran first; ending
				// it from the catch without that call rolls the update back.
				db.endTransaction();
			} catch (Exception e) {
				android.util.Log.e("Error Updating", e.toString());
				// Checked so the catch does not end a transaction that never began or was already
				// ended above.
				if (db.inTransaction())
					db.endTransaction();
			} finally {
				try {
					stmt.close();
					closeDatabase();
				} catch (Exception e) {
					android.util.Log.e("Error Updating", e.toString());
				}
			}
		}
	}
	
	/**
	 * Returns true when the section's pref_value is 0 and also when no row exists, because value
	 * starts at 0. Returns false when the value is nonzero or when the query throws before notify
	 * is set.
	 */
	public boolean notificationMuteChecking(int section) {
		int value = 0;
		boolean notify = false;
		SQLiteDatabase db = openDatabase();
		String query = "SELECT pref_value FROM Preferences WHERE _id=" + section;
			
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, null);
			if(cursor.moveToFirst()){
				do {
					value = cursor.getInt(0);
				} while (cursor.moveToNext());
			}
			if(value == 0)
				notify = true;
		} catch (Exception e) {
			android.util.Log.e("Error", e.toString());
			
		} finally {
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Error", e.toString());
			}
			
		}
		return notify;
		
	}

	/**
	 * Reads the flag in row 999, returning 0 when the row is missing or the query fails;
	 * getEclaimCardItemList treats 1 as "hide already-read claims".
	 */
	public int getPreferenceReadStatus() {
		int value = 0;
		SQLiteDatabase db = openDatabase();
		String query = "SELECT pref_value FROM Preferences WHERE _id= 999";
			
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, null);
			if(cursor.moveToFirst()){
				do {
					value = cursor.getInt(0);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			android.util.Log.e("Error", e.toString());
			
		}finally {
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Error", e.toString());
			}
			
		}
		return value;		
	}
	
	/**
	 * Flips row 999 based on the caller's current value: passing 1 writes 0, and any other value,
	 * including 0, writes 1. For example, changeReadPreferences(getPreferenceReadStatus()) toggles
	 * the read filter.
	 */
	public void changeReadPreferences(int state) {
		SQLiteDatabase db = openDatabase();
		SQLiteStatement statement;
		if(state == 1)
			statement = db.compileStatement("UPDATE Preferences SET pref_value=0 "
					+ "WHERE _id= 999");
		else
			statement = db.compileStatement("UPDATE Preferences SET pref_value=1 "
					+ "WHERE _id= 999");
		 try {
			db.beginTransactionNonExclusive();
			statement.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			android.util.Log.e("Preftableread status", e.toString());
			if (db.inTransaction())
				db.endTransaction();
		}finally {
			try {
				statement.close();
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("UpdatPreftablereadsta", e.toString());
			}
			
		}
		
	}
	
	/**
	 * Reuses an existing row by setting its login_status to 1; otherwise inserts a new row with
	 * login_status 1, writing the username into citizenNo, name and role as well. isAccountExist
	 * opens and closes the database itself, so this method opens it again only on the insert path.
	 * Other accounts' login_status is not changed here.
	 */
	public boolean saveUserAccount(String username, String regId){
		boolean isSaveSuccess = false;
		if(isAccountExist(username)){		
			isSaveSuccess = activateLoginStatus(username);
		} else{
			SQLiteDatabase db = openDatabase();
			SQLiteStatement statement = db.compileStatement("INSERT INTO Account (username, citizenNo, name, role, reg_id, login_status)"
					+ " VALUES (?,?,?,?,?,?);");
			try {
				db.beginTransactionNonExclusive();
				statement.clearBindings();
				statement.bindString(1, username);
				statement.bindString(2, username);
				statement.bindString(3, username);
				statement.bindString(4, username);
				statement.bindString(5, regId);
				statement.bindLong(6, 1);
				statement.execute();
				isSaveSuccess = true;
				db.setTransactionSuccessful();
				db.endTransaction();
			} catch (Exception e) {	
				android.util.Log.e("DbMgr.saveUserAccount", "(DatabaseManager.saveUserAccount) : Cant save acc : " + e.toString());
				if (db.inTransaction())
					db.endTransaction();
			} finally{
				try {
					statement.close();
					closeDatabase();
				} catch (Exception e) {
					android.util.Log.e("DbMgr.saveUserAccount", "(DatabaseManager.saveUserAccount) : Cant close db : " + e.toString());
				}
			}		
		}
		return isSaveSuccess;
	}
	
	/**
	 * Clears login_status on every row that has it set, after which getCurrentRole and
	 * getCurrentUserFromSql return empty strings and getCurrentAccountFromSql returns null.
	 * Returns false only when the update throws, and the finally block still closes the statement
	 * and database before that false is returned.
	 */
	public boolean logoutCurrentUser() {
		SQLiteDatabase db = openDatabase();
		SQLiteStatement statement = null;
		try {
			db.beginTransactionNonExclusive();
			statement = db.compileStatement("UPDATE " + "Account" + " SET " + "login_status" + "=0 "
							            + "WHERE " + "login_status" + "=1");
			statement.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			android.util.Log.e("Account table", e.toString());
			if (db.inTransaction())
				db.endTransaction();
			return false;

		} finally {
			try {
				if (statement != null)
					statement.close();
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Account table", e.toString());
			}
		}
		return true;
	}
	
	/**
	 * Marks the row whose username is guest as logged in without touching other rows. If no guest
	 * row exists, the update changes nothing and still returns true.
	 */
	public boolean updateGuestLoginStatus() {
		SQLiteDatabase db = openDatabase();
		SQLiteStatement statement = null;
		try {
			db.beginTransactionNonExclusive();
			statement = db.compileStatement("UPDATE " + "Account" + " SET " + "login_status"
									+ "=1 " + "WHERE " + "username= 'guest'");
			statement.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			android.util.Log.e("Account table", e.toString());
			if (db.inTransaction())
				db.endTransaction();
			return false;
		} finally {
			try {
				if (statement != null)
					statement.close();
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Account table", e.toString());
			}
		}
		return true;

	}
	
	/**
	 * Sets login_status to 1 for the given username through a bound parameter. String.valueOf
	 * turns a null username into the text "null", and an unknown user still yields true because an
	 * UPDATE that matches no rows is not an error.
	 */
	public boolean activateLoginStatus(String username) {
		SQLiteDatabase db = openDatabase();
		String sqlStmt = "UPDATE " + "Account" + " SET " + "login_status" + "=1 "
									+ "WHERE " + "username= ?";
		SQLiteStatement statement = null;
		try {
			db.beginTransactionNonExclusive();
			statement = db.compileStatement(sqlStmt);
			statement.bindString(1, String.valueOf(username));
			statement.execute();
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			android.util.Log.e("Account table", e.toString());
			if (db.inTransaction())
				db.endTransaction();
			return false;

		} finally {
			try {
				if (statement != null)
					statement.close();
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Account table", e.toString());
			}
		}
		return true;
	}
	
	/**
	 * Returns the role of the logged-in row, or an empty string when none is logged in or the
	 * query fails. When several rows have login_status 1, the loop keeps the last one read.
	 */
	public String getCurrentRole(){
		String role="";
		SQLiteDatabase db = openDatabase();
		String query = "SELECT role FROM Account WHERE login_status= 1";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					role = cursor.getString(0);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			android.util.Log.e("login detail", e.toString());
		}finally {
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("get login detail", e.toString());
			}
		}
		return role;		
	}
	
	/**
	 * Same lookup as getCurrentRole, but returns the username column.
	 */
	public String getCurrentUserFromSql() {
		String userName = "";
		String query = "SELECT username FROM Account WHERE login_status= 1";
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, null);			
			if (cursor.moveToFirst()) {
				do {
					userName = cursor.getString(0);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			android.util.Log.e("login detail", e.toString());
		}finally {
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("get login detail", e.toString());
				// A failing close is logged and tried once more; if that retry throws, the
				// exception leaves the method.
				closeDatabase();
			}
		}
		return userName;
	}
	
	/**
	 * Builds an Account from the logged-in row, returning null when there is none or the query
	 * fails. Each further logged-in row replaces the object, so the last row read wins.
	 */
	public Account getCurrentAccountFromSql() {
		Account account = null;
		String query = "SELECT username, name, role, citizenNo FROM Account WHERE login_status= 1";
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					account = new Account();
					account.setUsername(cursor.getString(0));
					account.setName(cursor.getString(1));
					account.setRole(cursor.getString(2));
					account.setCitizenNo(cursor.getString(3));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			android.util.Log.e("login detail", e.toString());
		}finally {
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("get login detail", e.toString());
				closeDatabase();
			}
		}
		return account;
	}
	
	/**
	 * Reads the username from the username_tag SharedPreferences file in private mode (0), not
	 * from the database, so it is independent of getCurrentUserFromSql. A missing key gives an
	 * empty string.
	 */
	public String getCurrentUser(Context context) {
		String userName = "";
		try {
			SharedPreferences usernameTag = context.getSharedPreferences(
					"username_tag", 0);
			userName = usernameTag.getString("username", "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return userName;
	}
	
	/**
	 * Counts rows with this username; a count above zero means it exists, and a query error
	 * reports false.
	 */
	public boolean isAccountExist(String username){
		boolean isExist = false;
		SQLiteDatabase db = openDatabase();
		String query = "SELECT COUNT(username) FROM Account WHERE username=?";
		int count = 0;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, new String[] { String.valueOf(username) });
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
				if(count > 0) 
					isExist = true;
			}
		} catch (Exception e) {
			android.util.Log.e("Error", e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("db get read status", e.toString());
			}
		}
		
		return isExist;
	}
	
	/**
	 * Loads up to cardsInViewPort claims of the logged-in account whose dateModified is strictly
	 * before fromDate, newest first. Passing the dateModified of the last card returned fetches
	 * the next older page. When the flag in row 999 is 1, the query also drops rows whose
	 * alreadyRead is 1.
	 */
	public ArrayList<EclaimCardItem> getEclaimCardItemList(LayoutInflater inflater,
			int cardsInViewPort, Date fromDate) {
		int readPreference = getPreferenceReadStatus();
		// fromDate is formatted with the shared formatter and inlined into Datetime(), so the
		// comparison works on the text this format produces.
		String latestDate = iso8601Format.format(fromDate);
		ArrayList<EclaimCardItem> cardList = new ArrayList<EclaimCardItem>();
		// The join on account = username with login_status '1' limits the claims to those of the
		// signed-in account.
		String query = "SELECT _id, claimDescription, claimStatus, totalClaim, dateModified, alreadyRead, dateCreated, postStatus "
				+ " FROM EclaimTravel, Account WHERE dateModified < Datetime('"
				+ latestDate
				+ "') "
				+ " AND account = username AND login_status = '1' "
				+ " ORDER BY dateModified DESC " + "LIMIT " + cardsInViewPort;
				
		if(readPreference == 1) {
			query = "SELECT _id, claimDescription, claimStatus, totalClaim, dateModified, alreadyRead, dateCreated, postStatus "
					+ " FROM EclaimTravel, Account WHERE dateModified < Datetime('"
					+ latestDate+ "') "
					+ " AND account = username AND login_status = '1' "
					+ " AND alreadyRead <> 1 ORDER BY dateModified DESC " + "LIMIT " + cardsInViewPort;
		}					
		SQLiteDatabase db = openDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					EclaimCardItem cardItem;
					// A ParseException on either date drops only that row. A non-numeric or null
					// totalClaim throws NumberFormatException, which passes this inner catch and
					// ends the loop in the outer one, returning the cards built so far.
					try {
						cardItem = new EclaimCardItem(inflater);
						cardItem.setId(cursor.getInt(0));
						cardItem.setClaimDescription(cursor.getString(1));
						cardItem.setClaimStatus(cursor.getString(2));
						cardItem.setTotalClaim(Integer.parseInt(cursor.getString(3)));
						cardItem.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(4)).getTime()));
						cardItem.setAlreadyRead(cursor.getInt(5));
						cardItem.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(6)).getTime()));
						cardItem.setStatus(cursor.getString(7));
						cardList.add(cardItem);
					} catch (ParseException e) {
						android.util.Log.e("Error", "Parsing ISO8601 datetime failed", e);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			android.util.Log.e("Error Dbase", e.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			try {
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Error Dbase", e.toString());
			}
		}
		return cardList;		
	}
	
	/**
	 * Inserts the account or, if its username already exists, rewrites all its columns; either way
	 * login_status becomes 1 and the new regid is stored. The existence check uses the overload
	 * that receives db and runs after the transaction has begun.
	 */
	public boolean saveAccount(Account account, String regid) {
		boolean transactionResult = true;
		SQLiteDatabase db = openDatabase();
		
		// Both statements are compiled up front so the finally block can close them whichever
		// branch ran.
		SQLiteStatement statementSave = db.compileStatement("INSERT INTO Account (username, "
				+ "citizenNo, name, role, reg_id, login_status)" + " VALUES (?,?,?,?,?,?);");
		SQLiteStatement statementUpdate = db.compileStatement("UPDATE Account SET username=?, "
				+ "citizenNo=?,name=?,role=?,reg_id=?,login_status=? WHERE username=?;");
		try {
			db.beginTransactionNonExclusive();
			boolean isAccountExist = isAccountExist(account.getUsername(), db);
			if(!isAccountExist){
				statementSave.clearBindings();
				statementSave.bindString(1, account.getUsername()); // guna content username objekt login
				statementSave.bindString(2, account.getCitizenNo());
				statementSave.bindString(3, account.getName());
				statementSave.bindString(4, account.getRole());
				statementSave.bindString(5, regid);
				statementSave.bindLong(6, 1);
				statementSave.execute();
			} else if (isAccountExist){
				statementUpdate.clearBindings();
				// username is both set and used as the WHERE key, so it is rewritten with the same
				// value.
				statementUpdate.bindString(1, account.getUsername());
				statementUpdate.bindString(2, account.getCitizenNo());
				statementUpdate.bindString(3, account.getName());
				statementUpdate.bindString(4, account.getRole());
				statementUpdate.bindString(5, regid);
				statementUpdate.bindLong(6, 1);
				statementUpdate.bindString(7, account.getUsername());
				statementUpdate.execute();
			}
			
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			// Failures are not logged here; the caller only sees false, and the transaction ends
			// without being marked successful, so neither the insert nor the update is kept.
			transactionResult = false;
			if (db.inTransaction())
				db.endTransaction();
		} finally {
			try {
				statementSave.close();
				statementUpdate.close();
				closeDatabase();
			} catch (Exception e) {
				android.util.Log.e("Error Dbase", e.toString());
			}
		}
		return transactionResult;
	}	
}

/*
 * Reads and writes the app's local SQLite tables for events, academic calendar entries, event
 * files, notifications, accounts and travel claims. Read methods that take no database argument
 * get a handle from openDatabase(), run a raw query, and copy each cursor row into DTOs. In
 * finally they close the cursor and call closeDatabase(). The existence checks and addNotification
 * use a handle passed in by the caller and leave it open, so they can run inside another method's
 * transaction. saveEventList is the main write path: in one transaction it updates or inserts each
 * event and rebuilds its file rows, calling isEventExist and filterModuleCategory on the same
 * handle.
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
import java.util.List;

import my.solvovio.earlyedition.dto.AcademicCalendarDetails;
import my.solvovio.earlyedition.dto.EventDetails;
import my.solvovio.earlyedition.dto.EventFile;
import my.solvovio.earlyedition.dto.NotificationCard;
import my.solvovio.earlyedition.util.AppConstant;

/**
 * Most failures inside the query blocks are logged and turned into an empty object, an empty list
 * or false, so an empty result can mean either no rows or a logged error. Every date is parsed and
 * formatted through the one iso8601Format field, and DateFormat is not synchronized.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    // Formatter used to parse and format ISO8601 datetime text
    DateFormat iso8601Format = AppConstant.DATE_FORMATTER;


    /**
     * Loads one Event row by _id into a new EventDetails, which is returned even when no row
     * matches: a missing event comes back with default field values, not null. The query derives
     * dayLeftCount as julianday(startDate) minus julianday of local midnight today, cast to
     * integer, which truncates toward zero. A start at noon three days ahead gives 3.5, stored as
     * 3; a start at noon yesterday gives -0.5, stored as 0.
     */
    public EventDetails getEventDetail(int eventId) {
        // 0. return object variable
        EventDetails eventDetails = new EventDetails();

        // 1. Define sql statement
        String selectQuery = "SELECT _id, title, category, moduleCode, content, featuredImageUrl, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now','localtime'))) as integer) as dayLeftCount, status, postedBy, alreadyRead, location, fileCount, calendarId, inFavorite, dateModified " +
                " FROM Event WHERE _id='" + eventId + "'";

        // 3. Get access to the underlying writable database
        SQLiteDatabase db = openDatabase();

        // Declared outside the try so finally can close it whether or not rawQuery succeeded.
        Cursor c = null;
        try {
            // 4. execute query
            c = db.rawQuery(selectQuery, null);

            // 5. Loop until there is no result
            if (c.moveToFirst()) {
                // Every matching row writes into the same object, so if several rows came back,
                // the last one's values would be the ones returned.
                do {
                    // A ParseException from any date column stops filling this row at that point:
                    // fields set before the bad date keep their values, and later ones stay at
                    // their defaults.
                    try {
                        // The id column is read as text and parsed; a non-numeric value throws
                        // NumberFormatException, which the outer catch logs.
                        eventDetails.setId(Integer.parseInt(c.getString(0)));
                        eventDetails.setTitle(c.getString(1));
                        eventDetails.setCategory(c.getString(2));
                        eventDetails.setModuleCode(c.getString(3));
                        eventDetails.setContent(c.getString(4));
                        eventDetails.setFeaturedImageUrl(c.getString(5));
                        // Date columns are stored as text and turned through iso8601Format into a
                        // java.sql.Timestamp with the same millisecond value.
                        eventDetails.setDateCreated(new Timestamp(iso8601Format.parse(c.getString(6)).getTime()));
                        eventDetails.setStartDate(new Timestamp(iso8601Format.parse(c.getString(7)).getTime()));
                        eventDetails.setEndDate(new Timestamp(iso8601Format.parse(c.getString(8)).getTime()));
                        // Index 9 is the computed dayLeftCount alias, not a stored column.
                        eventDetails.setDayToGo(c.getInt(9));
                        eventDetails.setStatus(c.getString(10));
                        eventDetails.setPostedBy(c.getString(11));
                        eventDetails.setAlreadyRead(c.getInt(12));
                        eventDetails.setLocation(c.getString(13));
                        eventDetails.setFileCount(c.getInt(14));
                        eventDetails.setCalendarId(c.getInt(15));
                        eventDetails.setInFavorite(c.getInt(16));
                        eventDetails.setDateModified(new Timestamp(iso8601Format.parse(c.getString(17)).getTime()));
                    } catch (ParseException e) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }
                } while (c.moveToNext());
            }

        } catch (Exception e) {
            // Errors other than date parsing end the read here, and the partly filled object is
            // still returned.
            Log.e("Error Dbase", e.toString());
        } finally {
            // 6. close cursor
            if (c != null) {
                c.close();
            }
            // Closing the database is wrapped on its own so a failure there is only logged and
            // does not replace the return value.
            try {
                // 7. close db connection
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return eventDetails;
    }


    /**
     * Reads the AcademicCalendar table in the same way as getEventDetail, with dayLeftCount
     * derived the same way. It adds a duration column: whole days between startDate and endDate,
     * truncated. A start at noon and an end at noon two days later gives 2; an end later the same
     * day gives 0.
     */
    public AcademicCalendarDetails getAcademicCalendarDetails(int eventId) {
        // 0. return object variable
        AcademicCalendarDetails acDetails = new AcademicCalendarDetails();

        // 1. Define sql statement
        String selectQuery = "SELECT _id, title, category, content, dateCreated, startDate, endDate, cast((julianday(startDate) - julianday(Date('now','localtime'))) as integer) as dayLeftCount, postStatus, alreadyRead, calendarId, inFavorite, dateModified, cast((julianday(endDate) - julianday(startDate)) as integer) as duration " +
                " FROM AcademicCalendar WHERE _id=" + eventId;

        // 3. Get access to the underlying writable database
        SQLiteDatabase db = openDatabase();

        Cursor c = null;
        try {
            // 4. execute query
            c = db.rawQuery(selectQuery, null);

            // 5. Loop until there is no result
            if (c.moveToFirst()) {
                do {
                    try {
                        acDetails.setId(Integer.parseInt(c.getString(0)));
                        acDetails.setTitle(c.getString(1));
                        acDetails.setCategory(c.getString(2));
                        acDetails.setContent(c.getString(3));
                        acDetails.setDateCreated(new Timestamp(iso8601Format.parse(c.getString(4)).getTime()));
                        acDetails.setStartDate(new Timestamp(iso8601Format.parse(c.getString(5)).getTime()));
                        acDetails.setEndDate(new Timestamp(iso8601Format.parse(c.getString(6)).getTime()));
                        acDetails.setDayToGo(c.getInt(7));
                        // The status field is filled from the postStatus column.
                        acDetails.setStatus(c.getString(8));
                        acDetails.setAlreadyRead(c.getInt(9));
                        acDetails.setCalendarId(c.getInt(10));
                        acDetails.setInFavorite(c.getInt(11));
                        acDetails.setDateModified(new Timestamp(iso8601Format.parse(c.getString(12)).getTime()));
                        // Index 13 is the computed duration alias.
                        acDetails.setDuration(c.getInt(13));
                    } catch (ParseException e) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }
                } while (c.moveToNext());
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // 6. close cursor
            if (c != null) {
                c.close();
            }
            try {
                // 7. close db connection
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        // Never null; when no row matches, the fields keep their defaults.
        return acDetails;
    }


    /**
     * Counts Event rows with the given _id and category on a handle the caller owns. It neither
     * opens nor closes the database, so saveEventList can call it inside its transaction. Both
     * values must match, so the same id under another category counts as absent. String.valueOf
     * binds a null category as the text "null", and errors are reported as false.
     */
    public boolean isEventExist(int eventId, String category, SQLiteDatabase db) {
        // 0. result variable
        boolean result = false;

        // 1. Define sql statement
        String selectQuery = "SELECT COUNT(_id) FROM Event WHERE _id=" + eventId + " AND category = ?";

        Cursor c = null;
        try {
            // 2. execute query
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(category)});

            // COUNT yields a single row; result stays false when that count is 0.
            if (c.moveToFirst()) {
                result = c.getInt(0) > 0;
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // 3. close cursor
            if (c != null) {
                c.close();
            }
        }

        return result;
    }


    /**
     * Checks Account by username, bound as a parameter, on the caller's open handle.
     * String.valueOf turns a null username into the text "null".
     */
    public boolean isAccountExist(String username, SQLiteDatabase db) {
        // 0. result var
        boolean result = false;

        // 1. Define sql statement
        String selectQuery = "SELECT COUNT(username) FROM Account WHERE username= ?";

        Cursor c = null;
        try {
            // 4. execute query
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(username)});

            if (c.moveToFirst()) {
                // Any count of 1 or more means present; duplicates are not told apart.
                int count = c.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // 5. close cursor
            if (c != null) {
                c.close();
            }
        }

        // 6. return result
        return result;
    }


    /**
     * Looks up EclaimTravel by its integer _id on the caller's handle. The overload below matches
     * the separate text claimId column instead.
     */
    public boolean isEclaimExist(int eclaimId, SQLiteDatabase db) {
        // 0. result variable
        boolean result = false;

        // 1. Define sql statement
        String selectQuery = "SELECT COUNT(_id) FROM EclaimTravel WHERE _id=" + eclaimId;

        Cursor c = null;
        try {
            // 3. execute query
            c = db.rawQuery(selectQuery, null);

            if (c.moveToFirst()) {
                result = c.getInt(0) > 0;
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // 4. close cursor
            if (c != null) {
                c.close();
            }
        }

        return result;
    }


    /**
     * Matches EclaimTravel.claimId, bound as a parameter, rather than _id; a null claimId is bound
     * as the text "null".
     */
    public boolean isEclaimExist(String claimId, SQLiteDatabase db) {
        // 0. result variable
        boolean result = false;

        // 1. Define sql statement
        String selectQuery = "SELECT COUNT(_id) FROM EclaimTravel WHERE claimId=?";

        Cursor c = null;
        try {
            // 3. execute query
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(claimId)});

            if (c.moveToFirst()) {
                result = c.getInt(0) > 0;
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // 4. close cursor
            if (c != null) {
                c.close();
            }
        }

        return result;
    }


    /**
     * Checks AcademicCalendar by _id on the caller's handle and reports errors as false.
     */
    public boolean isAcademicCalendarExist(int calendarId, SQLiteDatabase db) {
        // 0. result variable
        boolean result = false;

        // 1. Define sql statement
        String selectQuery = "SELECT COUNT(_id) FROM AcademicCalendar WHERE _id=" + calendarId;

        Cursor c = null;
        try {
            // 3. execute query
            c = db.rawQuery(selectQuery, null);

            if (c.moveToFirst()) {
                result = c.getInt(0) > 0;
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // 4. close cursor
            if (c != null) {
                c.close();
            }
        }

        return result;
    }


    /**
     * Returns every EventFile row whose Event column equals eventId, in whatever order SQLite
     * yields them, since the query has no ORDER BY. The list is empty, not null, when there are no
     * rows or the query fails.
     */
    public List<EventFile> getEventFileList(int eventId) {
        // list to store the files
        List<EventFile> list = new ArrayList<>();

        // 1. Define sql statement
        String selectQuery = "SELECT _id, Event, fileTitle, fileType, fileUrl, dateCreated FROM EventFile WHERE Event=" + eventId;

        // 3. Get access to the underlying writable database
        SQLiteDatabase db = openDatabase();

        Cursor c = null;
        try {
            // 4. execute query
            c = db.rawQuery(selectQuery, null);

            // 5. Loop until there is no result
            if (c.moveToFirst()) {
                do {
                    // Each row gets its own EventFile, and list.add comes after the date parse
                    // inside this try. A row with an unparseable dateCreated is therefore left out
                    // rather than added half filled.
                    try {
                        // temp variable
                        EventFile eventFile = new EventFile();


                        eventFile.setId(c.getInt(0));
                        eventFile.setEvent(c.getInt(1));
                        eventFile.setFileTitle(c.getString(2));
                        eventFile.setFileType(c.getString(3));
                        eventFile.setFileUrl(c.getString(4));
                        // Unlike the Event readers, this keeps the parsed java.util.Date instead
                        // of wrapping it in a Timestamp.
                        eventFile.setDateCreated(iso8601Format.parse(c.getString(5)));


                        list.add(eventFile);
                    } catch (ParseException e) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }
                } while (c.moveToNext());
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // 6. close cursor
            if (c != null) {
                c.close();
            }
            try {
                // 7. close db connection
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return list;
    }


    /**
     * Pages notifications newest first by id: only ids below offset are read, in descending order,
     * at most limit rows. With offset 50, limit 10 and no gaps, ids 49 down to 40 come back;
     * passing 40 as the next offset gives 39 to 30. The offset is an id bound, not a row count.
     */
    public List<NotificationCard> getNotificationCardList(int limit, int offset) {
        // result list
        List<NotificationCard> list = new ArrayList<>();

        // 1. Define sql statement
        String selectQuery = "SELECT _id, title, type, Event, DATETIME(dateCreated, 'localtime') " +
                " FROM Notification WHERE _id<" + offset + " ORDER BY _id DESC LIMIT " + limit;

        // 3. Get access to the underlying writable database
        SQLiteDatabase db = openDatabase();

        Cursor c = null;
        try {
            // 4. execute query
            c = db.rawQuery(selectQuery, null);

            // 5. Loop until there is no result
            if (c.moveToFirst()) {
                do {
                    // As in getEventFileList, a row whose date fails to parse is skipped, not
                    // added.
                    try {
                        NotificationCard nNotificationCard = new NotificationCard();

                        nNotificationCard.setId(c.getInt(0));
                        nNotificationCard.setTitle(c.getString(1));
                        nNotificationCard.setType(c.getString(2));
                        nNotificationCard.setEvent(c.getInt(3));
                        // Column 4 is dateCreated passed through SQLite DATETIME with the
                        // localtime modifier. That treats the stored text as UTC and returns
                        // device local time as YYYY-MM-DD HH:MM:SS text, which iso8601Format then
                        // parses.
                        nNotificationCard.setDatePublished(iso8601Format.parse(c.getString(4)));

                        // add to list
                        list.add(nNotificationCard);
                    } catch (ParseException e) {
                        Log.e("Error", "Parsing ISO8601 datetime failed", e);
                    }
                } while (c.moveToNext());
            }

        } catch (Exception e) {
            Log.e("Error Dbase", e.toString());
        } finally {
            // 6. close cursor
            if (c != null) {
                c.close();
            }
            try {
                // 7. close db connection
                closeDatabase();
            } catch (Exception e) {
                Log.e("Error Dbase", e.toString());
            }
        }

        return list;
    }


    /**
     * Inserts one Notification row built from the event on a handle the caller owns and leaves
     * open. The event's title becomes the title, its status the type, and its id the Event link.
     * dateCreated is not bound, so its value comes from the table definition. Returns true only
     * when executeInsert gives a positive row id. Any exception, including a null title or status
     * rejected by bindString, yields false.
     */
    public boolean addNotification(EventDetails eventDetails, SQLiteDatabase db) {
        // 0. result variable
        boolean result = false;

        // 1. create object
        NotificationCard nNotificationCard = new NotificationCard();
        nNotificationCard.setTitle(eventDetails.getTitle());
        nNotificationCard.setEvent(eventDetails.getId());
        nNotificationCard.setType(eventDetails.getStatus());

        // 3. Create object for SQL insert
        SQLiteStatement insert = db.compileStatement("INSERT INTO Notification (title, type, Event) VALUES (?,?,?);");

        try {
            // 4. bind sql statement
            insert.clearBindings();
            insert.bindString(1, nNotificationCard.getTitle());
            insert.bindString(2, nNotificationCard.getType());
            // bindLong widens the int event id.
            insert.bindLong(3, nNotificationCard.getEvent());

            // 5. Execute insert value
            long id = insert.executeInsert();

            // 6. check result
            if (id > 0) result = true;
        } catch (Exception e) {
        } finally {
            // Closed in finally so the compiled statement is released on both success and failure.
            insert.close();
        }

        // 7. return result
        return result;
    }


    /**
     * Saves a batch of events in one non-exclusive transaction, so either every event and file row
     * in the list is written or, if any step throws, none are. An existing row with the same id
     * and category is updated and its file rows replaced. Otherwise the event is inserted with its
     * file rows, unless its status is exactly "Cancelled". Returns true only after a commit.
     */
    public boolean saveEventList(List<EventDetails> list) {
        // This outer try passes anything thrown outside the inner catch, such as from openDatabase
        // or compileStatement, to rethrow$, which lets checked throwables through without a throws
        // clause.
        try {
            // 0. result variable
            boolean result = false;

            // 1. Get access to the underlying writable database
            // open connection
            SQLiteDatabase db = openDatabase();

            // create object for SQL insert
            SQLiteStatement statementInsert = db.compileStatement("INSERT INTO Event (_id, title, category, moduleCode, summary, startDate, endDate, fileCount, status, dateCreated, content, featuredImageUrl, postedBy, dateModified) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);");
            // create object for SQL insert for event images
            SQLiteStatement statementInsertEventFile = db.compileStatement("INSERT INTO EventFile (Event, fileType, fileTitle, fileUrl) VALUES (?,?,?,?);");
            // create object for SQL update
            SQLiteStatement statementUpdate = db.compileStatement("UPDATE Event SET title=?, category=?,moduleCode=?,summary=?,startDate=?,endDate=?,fileCount=?,status=?,dateCreated=?,content=?, featuredImageUrl=?, postedBy=?, dateModified=?, alreadyRead=2 " +
                    " WHERE _id=?  AND category=?;");
            // create object for SQL delete of event files
            SQLiteStatement statementDeleteEventFile = db.compileStatement("DELETE FROM EventFile WHERE Event=?");

            // The four statements are compiled once and reused, with clearBindings, for every
            // event in the list.
            try {
                // begin sql transaction
                db.beginTransactionNonExclusive();

                // insert each record inside list
                for (EventDetails eventDetails : list) {
                    // filterModuleCategory expects lowercase input, hence toLowerCase; a null
                    // category throws here and rolls back the whole batch.
                    String moduleCode = filterModuleCategory(eventDetails.getCategory().toLowerCase());

                    // check id exists
                    boolean isExists = isEventExist(eventDetails.getId(), eventDetails.getCategory(), db);


                    // The check runs on the same handle inside the transaction, so it sees rows
                    // inserted earlier in this batch.
                    if (true == isExists) {
                        // 5. Update value, if Id for the record is exists
                        statementUpdate.clearBindings();
                        statementUpdate.bindString(1, eventDetails.getTitle());
                        statementUpdate.bindString(2, eventDetails.getCategory());
                        // moduleCode is always derived from the category, never taken from the
                        // DTO.
                        statementUpdate.bindString(3, moduleCode);

                        // summary can be null
                        if (eventDetails.getSummary() != null && eventDetails.getSummary().trim().length() > 0) {
                            // Summary is trimmed before the emptiness test, so whitespace-only
                            // text is stored as NULL; content, featuredImageUrl and postedBy below
                            // are only checked for length zero.
                            statementUpdate.bindString(4, eventDetails.getSummary());
                        } else {
                            statementUpdate.bindNull(4);
                        }

                        // Dates are written as text through the same iso8601Format that
                        // getEventDetail parses them with; a null date throws and rolls back the
                        // batch.
                        statementUpdate.bindString(5, iso8601Format.format(eventDetails.getStartDate()));
                        statementUpdate.bindString(6, iso8601Format.format(eventDetails.getEndDate()));
                        statementUpdate.bindLong(7, eventDetails.getFileCount());

                        // status updated from backend
                        if (eventDetails.getStatus() != null && eventDetails.getStatus().trim().length() > 0) {
                            statementUpdate.bindString(8, eventDetails.getStatus());
                        } else {
                            // A missing or blank status is stored as "New".
                            statementUpdate.bindString(8, "New");
                        }

                        statementUpdate.bindString(9, iso8601Format.format(eventDetails.getDateCreated()));

                        // content
                        if (eventDetails.getContent() != null && eventDetails.getContent().length() > 0) {
                            statementUpdate.bindString(10, eventDetails.getContent());
                        } else {
                            statementUpdate.bindNull(10);
                        }

                        // featuredImageUrl can be null
                        if (eventDetails.getFeaturedImageUrl() != null && eventDetails.getFeaturedImageUrl().length() > 0) {
                            statementUpdate.bindString(11, eventDetails.getFeaturedImageUrl());
                        } else {
                            statementUpdate.bindNull(11);
                        }

                        // postedBy can be null
                        if (eventDetails.getPostedBy() != null && eventDetails.getPostedBy().length() > 0) {
                            statementUpdate.bindString(12, eventDetails.getPostedBy());
                        } else {
                            statementUpdate.bindNull(12);
                        }

                        // date modified
                        statementUpdate.bindString(13, iso8601Format.format(eventDetails.getDateModified()));

                        // Parameters 14 and 15 fill the WHERE clause, matching the same
                        // id-and-category pair that isEventExist checked.
                        statementUpdate.bindLong(14, eventDetails.getId());
                        statementUpdate.bindString(15, eventDetails.getCategory());


                        // The UPDATE also sets alreadyRead to 2 on every updated row, whatever it
                        // held before.
                        statementUpdate.execute();


                        // 6. insert new records to EventFile (description: delete previous records and replace with new)
                        // delete previous records
                        statementDeleteEventFile.clearBindings();
                        // File rows are deleted by event id alone, not by category, and then
                        // rebuilt from the DTO's list.
                        statementDeleteEventFile.bindLong(1, eventDetails.getId());

                        statementDeleteEventFile.execute();


                        // go through event file and insert the file details
                        for (EventFile eventFile : eventDetails.getEventFileDTOList()) {
                            // bind parameter
                            statementInsertEventFile.clearBindings();
                            // Each file's Event link comes from the EventFile itself, not from
                            // eventDetails, so the list's entries must carry the right event id.
                            statementInsertEventFile.bindLong(1, eventFile.getEvent());
                            // bindString rejects null, so a file with a null type, title or url
                            // throws and rolls back the whole batch.
                            statementInsertEventFile.bindString(2, eventFile.getFileType());
                            statementInsertEventFile.bindString(3, eventFile.getFileTitle());
                            statementInsertEventFile.bindString(4, eventFile.getFileUrl());


                            // execute statement
                            statementInsertEventFile.execute();
                        }

                    } else if (!"Cancelled".equals(eventDetails.getStatus())) {
                        // 2. Insert to database, cancelled events that are not stored yet are skipped

                        // 3. bind sql statement
                        statementInsert.clearBindings();
                        // Reached for an id not found under this category whose status is not
                        // exactly "Cancelled"; a null or blank status passes and is stored as
                        // "New".
                        statementInsert.bindLong(1, eventDetails.getId());
                        statementInsert.bindString(2, eventDetails.getTitle());
                        statementInsert.bindString(3, eventDetails.getCategory());
                        statementInsert.bindString(4, moduleCode);

                        // summary can be null
                        if (eventDetails.getSummary() != null && eventDetails.getSummary().trim().length() > 0) {
                            statementInsert.bindString(5, eventDetails.getSummary());
                        } else {
                            statementInsert.bindNull(5);
                        }

                        // Same text form for dates as on the update path.
                        statementInsert.bindString(6, iso8601Format.format(eventDetails.getStartDate()));
                        statementInsert.bindString(7, iso8601Format.format(eventDetails.getEndDate()));
                        statementInsert.bindLong(8, eventDetails.getFileCount());

                        // status
                        if (eventDetails.getStatus() != null && eventDetails.getStatus().trim().length() > 0) {
                            statementInsert.bindString(9, eventDetails.getStatus());
                        } else {
                            statementInsert.bindString(9, "New");
                        }

                        statementInsert.bindString(10, iso8601Format.format(eventDetails.getDateCreated()));

                        // content
                        if (eventDetails.getContent() != null && eventDetails.getContent().length() > 0) {
                            statementInsert.bindString(11, eventDetails.getContent());
                        } else {
                            statementInsert.bindNull(11);
                        }

                        // featuredImageUrl can be null
                        if (eventDetails.getFeaturedImageUrl() != null && eventDetails.getFeaturedImageUrl().length() > 0) {
                            statementInsert.bindString(12, eventDetails.getFeaturedImageUrl());
                        } else {
                            statementInsert.bindNull(12);
                        }

                        // postedBy can be null
                        if (eventDetails.getPostedBy() != null && eventDetails.getPostedBy().length() > 0) {
                            statementInsert.bindString(13, eventDetails.getPostedBy());
                        } else {
                            statementInsert.bindNull(13);
                        }

                        // last modified
                        statementInsert.bindString(14, iso8601Format.format(eventDetails.getDateModified()));

                        // 4. Execute insert value
                        statementInsert.execute();


                        // 5. insert into EventFile
                        // go through event file and insert the file details
                        for (EventFile eventFile : eventDetails.getEventFileDTOList()) {
                            // bind parameter
                            statementInsertEventFile.clearBindings();
                            // Same file binding as on the update path, with each file's own Event
                            // value.
                            statementInsertEventFile.bindLong(1, eventFile.getEvent());
                            statementInsertEventFile.bindString(2, eventFile.getFileType());
                            statementInsertEventFile.bindString(3, eventFile.getFileTitle());
                            statementInsertEventFile.bindString(4, eventFile.getFileUrl());


                            // execute statement
                            statementInsertEventFile.execute();
                        }

                        // bind featured image
                        if (eventDetails.getFeaturedImageUrl() != null && eventDetails.getFeaturedImageUrl().length() > 0) {
                            // bind parameter
                            statementInsertEventFile.clearBindings();
                            // On insert, a non-empty featuredImageUrl is also stored as an extra
                            // EventFile row of type "image" titled "Featured image", linked by the
                            // event's own id.
                            statementInsertEventFile.bindLong(1, eventDetails.getId());
                            statementInsertEventFile.bindString(2, "image");
                            statementInsertEventFile.bindString(3, "Featured image");
                            statementInsertEventFile.bindString(4, eventDetails.getFeaturedImageUrl());

                            // execute statement
                            statementInsertEventFile.execute();
                        }
                    }

                }

                // 7. set transaction a success
                db.setTransactionSuccessful();

                // 8. end sql transaction
                db.endTransaction();

                // data saved into database successfully
                result = true;

            } catch (Exception e) {
                // 9. end sql transaction
                db.endTransaction();
            } finally {
                // Statements are released before the connection is handed back through
                // closeDatabase.
                try {
                    statementInsert.close();
                    statementInsertEventFile.close();
                    statementUpdate.close();
                    statementDeleteEventFile.close();
                    // 10. close db connection
                    closeDatabase();
                } catch (Exception e) {
                    Log.e("Error Dbase", e.toString());
                }
            }

            // False when the inner catch ended the transaction without success; true only after
            // setTransactionSuccessful and endTransaction committed.
            return result;
        } catch (Throwable thrown) {
            // rethrow unchanged without declaring it
            throw rethrow$(thrown);
        }
    }

    /** Throws the given throwable unchanged, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this cast is never checked at run time and the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // rethrow$(...) so the compiler sees the path end.
        throw (T) thrown;
    }


    /**
     * Maps a lowercase category to the module code saved with each event. Each branch lowercases
     * its literal, so input must already be lowercase: "quotation" gives "tenderQuotation", while
     * "Quotation" matches nothing. Anything unmatched, including null, yields "news".
     */
    public String filterModuleCategory(String category) {
        // local variable to hold module code according to category
        String moduleCode = "news";


        if ("Event".toLowerCase().equals(category)) {
            moduleCode = "event";
        } else if ("Tender".toLowerCase().equals(category)) {
            // Tender and Quotation share one module code.
            moduleCode = "tenderQuotation";
        } else if ("Quotation".toLowerCase().equals(category)) {
            moduleCode = "tenderQuotation";
        } else if ("Vacancy".toLowerCase().equals(category)) {
            moduleCode = "vacancy";
        } else if ("Conference".toLowerCase().equals(category)) {
            moduleCode = "conference";
        } else if ("Announcement".toLowerCase().equals(category)) {
            moduleCode = "announcement";
        } else if ("MyCourseAnnouncement".toLowerCase().equals(category)) {
            // Plain Announcement and these three announcement variants all map to "announcement".
            moduleCode = "announcement";
        } else if ("AcademicAnnouncement".toLowerCase().equals(category)) {
            moduleCode = "announcement";
        } else if ("AcademicOtherAnnouncement".toLowerCase().equals(category)) {
            moduleCode = "announcement";
        }


        return moduleCode;
    }


}

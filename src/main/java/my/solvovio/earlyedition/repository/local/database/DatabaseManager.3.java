/*
 * Builds card lists for the app's feed screens by running raw SQLite queries and turning each row
 * into a card object. The search reader joins NewlyAddedView with Account, filters by title or
 * creation-date text, and pages backwards from the last card shown. The upcoming reader pages
 * forwards through the Event table from the newest card already loaded. Both open the database,
 * walk a cursor and parse stored date text with the shared formatter. Any date that fails to parse
 * drops only that row, and the database is closed again before the list is returned.
 */
package my.solvovio.earlyedition.repository.local.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.LayoutInflater;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import my.solvovio.earlyedition.dto.EventCard;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.Utils;
import my.solvovio.earlyedition.view.carditem.AnnouncementCardItem;
import my.solvovio.earlyedition.view.carditem.EclaimCardItem;
import my.solvovio.earlyedition.view.carditem.EventCardItem;
import my.solvovio.earlyedition.view.carditem.GenericCardItem;
import my.solvovio.earlyedition.view.carditem.Item;

/**
 * Each reader pairs openDatabase with closeDatabase inside a finally block, so the pairing holds
 * even when a query or a row mapping throws.
 */
public class DatabaseManager extends SQLiteOpenHelper{

	private static DatabaseManager instance;
	/**
	 * Formats the paging bounds that are put into SQL and parses every stored date column, so
	 * stored date text must match this formatter's pattern or rows are dropped.
	 */
	DateFormat 	   iso8601Format = AppConstant.DATE_FORMATTER;
	/**
	 * Read cards
	 */
	public ArrayList<Item> getSearchGenericCardItemList(LayoutInflater inflate, int limit, Date dateCreatedLastCard, Date eventDateLastCard, String searchGenericString)
	{
		// Anything thrown out of the body, checked or not, is handed to rethrow$, and whatever
		// that returns is thrown to the caller.
		try
		{
			Utils util = new Utils();
			String ISO8601DateTimeString;
			Date ISO8601DateTime;
			// Today is cut to local midnight so that day counts compare whole days, whatever the
			// time of the call.
			Calendar today = new GregorianCalendar();
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			Calendar calCompare = GregorianCalendar.getInstance();
			ArrayList<Item> cardsList = new ArrayList<Item>();
			
			// A null or blank search returns an empty list without opening the database.
			if(searchGenericString!=null && searchGenericString.trim().length()>0)
			{
				
			    //Select rows from view
				String sqlQuery =
					"SELECT * "+ 
					", cast((julianday(event_start_date )" + " - julianday(Date('now','localtime'))) as integer) as dayLeftCount "+
					" FROM NewlyAddedView, Account" +
					" WHERE " +
					" (account = 'guest' OR (account = username AND login_status = '1')) " +
					" AND (UPPER(event_title) LIKE ? OR event_date_created LIKE ?) " +
					" AND event_start_date<= Datetime('" + iso8601Format.format(eventDateLastCard) + "') "
									+ " AND event_date_created < Datetime('" + iso8601Format.format(dateCreatedLastCard) + "') ";
					// Paging is keyset style: the next page holds rows whose start date is at or
					// before the last card's and whose creation date is strictly earlier. For
					// example, if the last card started on the 10th and was created on the 5th, a
					// row starting on the 9th and created on the 4th qualifies, but one created on
					// the 5th does not.
					sqlQuery +=  " ORDER BY event_start_date DESC, event_date_modified DESC LIMIT " + limit ;

						
				//DATA ITTERATION METHOD
				SQLiteDatabase database = openDatabase();
				try {
					// The same pattern is bound to both placeholders; "exam" becomes "%EXAM%",
					// matched against the upper-cased title and against the raw creation-date
					// text, so a date fragment such as "2-0" also finds rows.
					Cursor cursor = database.rawQuery(sqlQuery,new String[]{"%" + searchGenericString.toUpperCase() + "%", "%" + searchGenericString.toUpperCase() + "%"});
					try {
					if (cursor.moveToFirst()) {
						do {
							try {
								
								// The category column picks the card type: Event, Announcement,
								// MyClaim, or generic for any other value.
								if("Event".equals(cursor.getString(cursor.getColumnIndex("category"))))
								{
									EventCardItem currentItem = new EventCardItem(inflate);
									currentItem.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
									currentItem.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
									currentItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
									currentItem.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
						
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_date_created"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setDateCreated(new Timestamp(ISO8601DateTime.getTime()));
									
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_start_date"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setStartDate(new Timestamp(ISO8601DateTime.getTime()));
									
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_end_date"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setEndDate(new Timestamp(ISO8601DateTime.getTime()));
						
									String status = cursor.getString(cursor.getColumnIndex("event_status"));
									currentItem.setStatus(status);
						
									String posted_by = cursor.getString(cursor.getColumnIndex("event_posted_by"));
									currentItem.setPostedBy(posted_by);
									
									// Already-read is taken from the tenth column by position, so
									// it depends on the column order that SELECT * returns from
									// the joined view and table.
									currentItem.setAlreadyRead(cursor.getInt(9));
									
									//Date Modified
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_date_modified"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setDateModified(new Timestamp(ISO8601DateTime.getTime()));
									
									// calCompare is reused for every row, so each of its fields is
									// reset before the day count is taken.
									calCompare.setTime(currentItem.getStartDate());
									calCompare.set(Calendar.HOUR_OF_DAY, 0);
									calCompare.set(Calendar.MINUTE, 0);
									calCompare.set(Calendar.SECOND, 0);
									calCompare.set(Calendar.MILLISECOND, 0);
									
									//Set Day To go
									currentItem.setDayToGo(util.daysBetween(calCompare, today));
									
									cardsList.add(currentItem);
								}
								else if("Announcement".equals(cursor.getString(cursor.getColumnIndex("category"))))
								{
									AnnouncementCardItem currentItem = new AnnouncementCardItem(inflate);
									currentItem.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
									currentItem.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
									currentItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
									currentItem.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
									
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_date_created"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setDateCreated(new Timestamp(ISO8601DateTime.getTime()));
									
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_start_date"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setStartDate(new Timestamp(ISO8601DateTime.getTime()));
									
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_end_date"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setEndDate(new Timestamp(ISO8601DateTime.getTime()));
						
									String status = cursor.getString(cursor.getColumnIndex("event_status"));
									currentItem.setStatus(status);
						
									String posted_by = cursor.getString(cursor.getColumnIndex("event_posted_by"));
									currentItem.setPostedBy(posted_by);
									
									currentItem.setAlreadyRead(cursor.getInt(9));
									
									//Date Modified
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_date_modified"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setDateModified(new Timestamp(ISO8601DateTime.getTime()));
									
									calCompare.setTime(currentItem.getStartDate());
									calCompare.set(Calendar.HOUR_OF_DAY, 0);
									calCompare.set(Calendar.MINUTE, 0);
									calCompare.set(Calendar.SECOND, 0);
									calCompare.set(Calendar.MILLISECOND, 0);
									
									//Set Day To go
									currentItem.setDayToGo(util.daysBetween(calCompare, today));
									
									cardsList.add(currentItem);
								}
								else if(!"MyClaim".equals(cursor.getString(cursor.getColumnIndex("category"))))
								{
									GenericCardItem currentItem = new GenericCardItem(inflate);
									currentItem.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
									currentItem.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
									currentItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
									currentItem.setFeaturedImageUrl(cursor.getString(cursor.getColumnIndex("featuredImageUrl")));
									
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_date_created"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setDateCreated(new Timestamp(ISO8601DateTime.getTime()));
									
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_start_date"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setStartDate(new Timestamp(ISO8601DateTime.getTime()));
									
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_end_date"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setEndDate(new Timestamp(ISO8601DateTime.getTime()));
						
									String status = cursor.getString(cursor.getColumnIndex("event_status"));
									currentItem.setStatus(status);
						
									String posted_by = cursor.getString(cursor.getColumnIndex("event_posted_by"));
									currentItem.setPostedBy(posted_by);
									
									currentItem.setAlreadyRead(cursor.getInt(9));
									
									//Date Modified
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_date_modified"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setDateModified(new Timestamp(ISO8601DateTime.getTime()));
									
									calCompare.setTime(currentItem.getStartDate());
									calCompare.set(Calendar.HOUR_OF_DAY, 0);
									calCompare.set(Calendar.MINUTE, 0);
									calCompare.set(Calendar.SECOND, 0);
									calCompare.set(Calendar.MILLISECOND, 0);
									
									//Set Day To go
									currentItem.setDayToGo(util.daysBetween(calCompare, today));
									
									cardsList.add(currentItem);
								}else {
									// Claim cards carry claim status and total instead of start,
									// end and creation dates, and they read already-read by column
									// name.
									EclaimCardItem currentItem = new EclaimCardItem(inflate);
									currentItem.setId(cursor.getInt(cursor.getColumnIndex("event_ID")));
									currentItem.setClaimStatus(cursor.getString(cursor.getColumnIndex("myClaim_claim_status")));
									currentItem.setTotalClaim(cursor.getInt(cursor.getColumnIndex("myClaim_total_claim")));
									currentItem.setTitle(cursor.getString(cursor.getColumnIndex("event_title")));
									//Date Modified
									ISO8601DateTimeString =  cursor.getString(cursor.getColumnIndex("event_date_modified"));
									ISO8601DateTime = iso8601Format.parse(ISO8601DateTimeString);
									currentItem.setDateModified(new Timestamp(ISO8601DateTime.getTime()));
									currentItem.setAlreadyRead(cursor.getInt(cursor.getColumnIndex("event_already_read")));
									currentItem.setStatus(cursor.getString(cursor.getColumnIndex("event_status")));
									currentItem.setCategory(cursor.getString(cursor.getColumnIndex("category")));
									cardsList.add(currentItem);
								}
								
							} catch (ParseException e) {
								// Only the current row is skipped; the loop continues with the
								// next row.
								Log.e("Error", "Parsing ISO8601 datetime failed", e);
							}
						} while (cursor.moveToNext());
					}
					} finally { cursor.close(); }
				} catch (Exception e) {Log.e("Error Dbase",e.toString());
				}
				finally {
					// The database is closed on every path, and a failure while closing is logged
					// so that it does not replace the list being returned.
					try {
						closeDatabase();
					} catch (Exception e) {Log.e("Error Dbase",e.toString());	}
				}
			}
			// If a non-parse error stops the loop, the cards mapped so far are still returned.
			return cardsList;
		}
		catch (Throwable thrown)
		{
			throw rethrow$(thrown);
		}
	}
	
	/**
	 * Returns Event and Conference cards in ascending start order, created after latestDate and
	 * still running or upcoming today, at most limit of them. A failing row is skipped, and a
	 * failed query yields what was collected.
	 */
	public List<EventCard> getUpcoming(int limit , Date latestDate, Date lastEventDate)
	{

		//Get Today date
		Date today = Calendar.getInstance().getTime();

		
		Utils util = new Utils();
		Calendar todayCalCompare = new GregorianCalendar();
		todayCalCompare.set(Calendar.HOUR_OF_DAY, 0);
		todayCalCompare.set(Calendar.MINUTE, 0);
		todayCalCompare.set(Calendar.SECOND, 0);
		todayCalCompare.set(Calendar.MILLISECOND, 0);
		Calendar cardCal = GregorianCalendar.getInstance();
		
		// The lower start bound is the earlier of now and lastEventDate; with lastEventDate a week
		// ago, events from that week can still pass if they have not ended.
		Date startDate  = (today.before(lastEventDate)) ? today : lastEventDate;
		// The text for today's midnight lets an event that began before today stay in the list
		// while its end date is today or later.
		String todayString =  iso8601Format.format(todayCalCompare.getTime());
		String eventDateLastCard = iso8601Format.format(latestDate);
		// dayLeftCount truncates the fractional day gap; a start tomorrow at 15:00 gives 1.625,
		// cast to 1. dayToGo floors that at zero, so a start yesterday gives 0. Columns are read
		// by position below, so adding or reordering columns shifts every index.
		String sql = "SELECT _id, title, category, moduleCode, featuredImageUrl, dateCreated, startDate, endDate, " +
				"cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer) as dayLeftCount, status, postedBy, " +
				"alreadyRead, cast((julianday(endDate) - julianday(startDate)) as integer) as duration, " +
				"max(cast((julianday(startDate) - julianday(Date('now', 'localtime'))) as integer), 0) as dayToGo, dateModified  " +
				"FROM Event WHERE (category= 'Event' OR category= 'Conference') " +
				"AND startDate>= Datetime('" + iso8601Format.format(startDate) + "') " +
				" AND dateCreated > Datetime('" + eventDateLastCard + "') " +
				" AND (startDate >= Datetime('" + todayString + "') " +
				" OR endDate >= Datetime('" + todayString + "')) "	+				
				" ORDER BY  startDate ASC LIMIT " + limit;

		List<EventCard> cardsList = new ArrayList<EventCard>();

		SQLiteDatabase database = openDatabase();
		try {
			Cursor cursor = database.rawQuery(sql, null);
			try {
			if(cursor.moveToFirst()) {
				do {
					try {
						EventCard currentItem = new EventCard();
						// The id is read as text and parsed; a non-numeric value throws
						// NumberFormatException, which is not a ParseException, so it ends the
						// whole loop through the outer catch.
						currentItem.setId(Integer.parseInt(cursor.getString(0)));
						currentItem.setTitle(cursor.getString(1));
						currentItem.setCategory(cursor.getString(2));
						currentItem.setModuleCode(cursor.getString(3));
						currentItem.setFeaturedImageUrl(cursor.getString(4));
						currentItem.setDateCreated(new Timestamp(iso8601Format.parse(cursor.getString(5)).getTime()));
						currentItem.setStartDate(new Timestamp(iso8601Format.parse(cursor.getString(6)).getTime()));
						currentItem.setEndDate(new Timestamp(iso8601Format.parse(cursor.getString(7)).getTime()));
						currentItem.setStatus(cursor.getString(9));
						currentItem.setPostedBy(cursor.getString(10));
						currentItem.setAlreadyRead(cursor.getInt(11));
						// Position 14 is dateModified; positions 8, 12 and 13 are skipped by this
						// mapping.
						currentItem.setDateModified(new Timestamp(iso8601Format.parse(cursor.getString(14)).getTime()));
						
						//Set Item Date To Start Date
						cardCal.setTime(currentItem.getStartDate());
						
						//Reset to start of the day
						cardCal.set(Calendar.HOUR_OF_DAY, 0);
						cardCal.set(Calendar.MINUTE, 0);
						cardCal.set(Calendar.SECOND, 0);
						cardCal.set(Calendar.MILLISECOND, 0);
				
						//Set Day To go
						currentItem.setDayToGo(util.daysBetween(cardCal, todayCalCompare));
						
						cardsList.add(currentItem);						
						
					} catch (ParseException e) {
						// A bad date drops only this card; later rows are still read.
						Log.e("Error", "Parsing ISO8601 datetime failed", e);
						}
					} while (cursor.moveToNext());
				}
			} finally { cursor.close(); }
			} catch (Exception e) {
				// Query or cursor failures are logged and the cards collected up to that point are
				// kept.
				Log.e("Error Dbase",e.toString());
			}
			finally {
				try {
					closeDatabase();
				} catch (Exception e) {Log.e("Error Dbase",e.toString());}
			}
			
			// An empty list means no matching rows, or a failure before the first card was added.
			return cardsList;
		}
	}

/*
 * Stores the last sync time in shared preferences and converts times to and from Malaysia time
 * text. generateCurrentDateInMyt writes the same yyyy-MM-dd'T'HH:mm:ss form that generateEpoch
 * reads, so its output can be turned into epoch seconds.
 */
package my.solvovio.earlyedition.util

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import my.solvovio.earlyedition.App
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object DateTimeManager {

    /**
     * Returns null when no sync date has been saved.
     */
    fun getLastSyncDate(): String? {
        val sharedPreferences = App.getInstance().applicationContext
            .getSharedPreferences("lsd_prefs", Context.MODE_PRIVATE)
        return sharedPreferences.getString("last_sync_date", null)
    }

    fun saveLastSyncDate(lastSyncDate: String?) {
        val sharedPreferences = App.getInstance().applicationContext
            .getSharedPreferences("lsd_prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Storing null removes the key, so getLastSyncDate returns null afterwards; apply updates
        // memory at once and writes to disk in the background.
        editor.putString("last_sync_date", lastSyncDate)
        editor.apply()
    }

    fun generateCurrentDateInMyt(): String? {
        val c = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        // The text carries no zone offset, so readers must assume Malaysia time.
        sdf.timeZone = TimeZone.getTimeZone("Asia/Kuala_Lumpur")
        return sdf.format(c.time)
    }

    fun generateDateInMyt(dateTime: DateTime?): String? {
        val formatter = DateTimeFormat.forPattern("dd MMM yyyy hh:mm a")
        // A null dateTime is printed as the current time, since Joda treats a null instant as now;
        // month names and AM/PM follow the default locale.
        return formatter.print(dateTime?.withZone(DateTimeZone.forID("Asia/Kuala_Lumpur")))
    }

    @Throws(ParseException::class)
    fun generateEpoch(dateTime: String?): Long {
        // The text is read in Malaysia time, as generateCurrentDateInMyt writes it. ParseException
        // is thrown on text that does not match.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("Asia/Kuala_Lumpur")
        // Milliseconds are divided by 1000, so the result is whole epoch seconds.
        return sdf.parse(dateTime).time / 1000
    }
}

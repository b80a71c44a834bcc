package my.solvovio.earlyedition.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Constants shared across the app: paging bounds and the date formats. */
public final class AppConstant {

    /** Start cursor for "newest first" paging: after every real date. */
    public static final Timestamp IMPOSSIBLE_FUTURE_DATE = Timestamp.valueOf("9999-12-31 00:00:00");
    /** Lower bound before every real date. */
    public static final Timestamp IMPOSSIBLE_PAST_DATE = Timestamp.valueOf("1970-01-01 00:00:00");

    /** Dates stored as text in SQLite: sorts as text and matches SQLite's Datetime() output. */
    public static final DateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public static final DateFormat DATE_SIMPLE_FORMATTER = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final DateFormat DATE_SHORT_FORMATTER = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final DateFormat DATE_FRIENDLY_FORMATTER = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH);
    public static final DateFormat DATE_FRIENDLY_FORMATTER_V2 = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
    public static final DateFormat DATE_ONLY_FORMATTER = new SimpleDateFormat("dd", Locale.ENGLISH);
    public static final DateFormat MONTH_ONLY_FORMATTER = new SimpleDateFormat("MMM", Locale.ENGLISH);
    public static final DateFormat YEAR_ONLY_FORMATTER = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    public static final DateFormat DAY_ONLY_FORMATTER = new SimpleDateFormat("EEEE", Locale.ENGLISH);
    public static final DateFormat DATE_NO_YEAR_FORMATTER = new SimpleDateFormat("dd MMM", Locale.ENGLISH);

    private AppConstant() {
    }
}

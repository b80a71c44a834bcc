package my.solvovio.earlyedition.util;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class Utils {

    /** Whole days from the second date to the first (negative when day is earlier): an item's days to go from today; callers zero the times. */
    public int daysBetween(Calendar day, Calendar from) {
        long dayMs = day.getTimeInMillis() + day.get(Calendar.ZONE_OFFSET) + day.get(Calendar.DST_OFFSET);
        long fromMs = from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET);
        return (int) Math.floorDiv(dayMs - fromMs, TimeUnit.DAYS.toMillis(1));
    }
}

package my.solvovio.earlyedition.util;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class Utils {

    /** Whole days from start to end (negative when end is earlier); callers zero the times. */
    public int daysBetween(Calendar start, Calendar end) {
        long startMs = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        long endMs = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
        return (int) Math.floorDiv(endMs - startMs, TimeUnit.DAYS.toMillis(1));
    }
}

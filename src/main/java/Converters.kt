/*
 * Converts nullable epoch-millisecond Long values and Date both ways, passing null through
 * unchanged.
 */
import java.util.Date

class Converters {
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}

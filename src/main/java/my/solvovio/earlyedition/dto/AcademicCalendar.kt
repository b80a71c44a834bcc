/*
 * Jackson-mapped calendar payload holding the calendar list, the subscribed calendars and a
 * defaultCalendar string; unknown JSON fields are ignored.
 */
package my.solvovio.earlyedition.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AcademicCalendar {

    var calendarList: List<AcademicCalendarDetails>? = null

    @JsonProperty("subscribedCalendarList")
    var subscribedCalendarList: MutableList<SubscribedCalendar>? = null

    var defaultCalendar: String? = null
}

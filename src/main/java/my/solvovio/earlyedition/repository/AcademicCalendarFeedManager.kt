package my.solvovio.earlyedition.repository

/**
 * The academic-calendar feed is the almanac feed (subscribed-upcoming calendars); the academic
 * calendar screen names it by this name.
 */
typealias AcademicCalendarFeedManager = AlmanacFeedManager

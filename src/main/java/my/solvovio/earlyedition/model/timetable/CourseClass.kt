package my.solvovio.earlyedition.model.timetable

/**
 * Only id has a default (0); every other field must be passed.
 */
data class CourseClass(
    val id: Long = 0,

    var courseCode: String?,

    var groupId: Int?,

    var day: Int?,

    var slot: Int?,

    var dayDescription: String?,

    var timeStart: Long?,

    var timeFinish: Long?,

    var timeDescription: String?,

    var venueCode: String?,

    var venue: String?,

    var semesterCode: String?,
)

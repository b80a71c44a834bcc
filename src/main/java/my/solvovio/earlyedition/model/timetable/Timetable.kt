package my.solvovio.earlyedition.model.timetable

data class Timetable(

    val id: Long = 0,

    val semesterCode: String?,

    val matricsNo: String?
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var courseClass: List<CourseClass>? = null
}

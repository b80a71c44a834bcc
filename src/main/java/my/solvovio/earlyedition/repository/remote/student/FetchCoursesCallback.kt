/*
 * Receives a course fetch's outcome: a nullable course list or an error message.
 */
package my.solvovio.earlyedition.repository.remote.student

import my.solvovio.earlyedition.dto.CourseWrapper

interface FetchCoursesCallback {
    fun onSuccessFetch(courseList: List<CourseWrapper>?)
    fun onFailedFetch(errMsg: String)
}

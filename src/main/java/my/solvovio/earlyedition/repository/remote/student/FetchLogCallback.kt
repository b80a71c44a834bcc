/*
 * Reports a course credit log fetch: a nullable list on success, otherwise an error string.
 */
package my.solvovio.earlyedition.repository.remote.student

import my.solvovio.earlyedition.dto.CourseCreditLog

interface FetchLogCallback {
    fun onSuccess(cncList: List<CourseCreditLog>?)
    fun onFailed(err: String)

}

/*
 * Callback contract: onSuccess takes any number of results, onFailed takes the attendance
 * response, and onNetworkFail takes an error text.
 */
package my.solvovio.earlyedition.repository.remote.attendance

import my.solvovio.earlyedition.dto.attendance.AttendanceWrapper

import retrofit2.Response

interface SubmitReasonCallback<T> {
    fun onSuccess(vararg results: T)
    fun onFailed(response: Response<AttendanceWrapper>)
    fun onNetworkFail(error: String)
}

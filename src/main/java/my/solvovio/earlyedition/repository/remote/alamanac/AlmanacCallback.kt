package my.solvovio.earlyedition.repository.remote.alamanac

import my.solvovio.earlyedition.dto.AcademicCalendar

/**
 * Callback interface for calling remote api.
 */
interface AlmanacCallback {
    /**
     * Trigger when call success.
     * @param acadCal the academic calendar from the result, may be null.
     */
    fun onSuccess(acadCal: AcademicCalendar?)

    /**
     * Trigger when call failed.
     * @param errMsg error message.
     */
    fun onFailed(errMsg: String?)


}

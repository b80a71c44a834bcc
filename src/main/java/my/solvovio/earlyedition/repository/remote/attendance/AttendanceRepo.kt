/*
 * Sends a reason through AttendanceServiceV2 and folds the outcome into RemoteResult<Boolean>. A
 * 2xx response gives success(true). Any other response gives an error carrying the handler's
 * message, and a thrown exception gives an error carrying the exception text.
 */
package my.solvovio.earlyedition.repository.remote.attendance

import my.solvovio.earlyedition.dto.attendance.ReasonDto
import my.solvovio.earlyedition.util.AppRemoteErrorHandler
import my.solvovio.earlyedition.util.RemoteResult

import okhttp3.ResponseBody

import retrofit2.Response

class AttendanceRepo {

    suspend fun submitReason(reasonDto: ReasonDto?, basic: String): RemoteResult<Boolean> {

        val response: Response<ResponseBody>
        try {
            // A fresh AttendanceApiV2 is built per call with the given basic header, so no client
            // is reused between submits.
            val API: AttendanceServiceV2 = AttendanceApiV2(basic).ATTENDANCE_SERVICE
            response = API.post(reasonDto)
        } catch (e: Exception) {
            e.printStackTrace()
            return RemoteResult.error(e.toString(), null, null)
        }
        return try {
            if (response.isSuccessful) {

                RemoteResult.success(true)
            } else {
                // Reading the error body can itself throw, which the surrounding catch turns into
                // an error result.
                val errorMsg = AppRemoteErrorHandler.readError(response)
                RemoteResult.error(errorMsg, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RemoteResult.error(e.toString(), null, null)
        }


    }


}

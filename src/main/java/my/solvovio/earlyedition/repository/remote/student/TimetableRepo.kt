/*
 * Loads the weekly timetable for a matriculation number and returns the outcome as a
 * MyReturnResult instead of propagating caught exceptions. It builds a new TimetableApi with the
 * basic credential and calls the suspend TimetableService endpoint. It returns success with the
 * body, or an error with a message. For failed responses it first tries the message field of a
 * TimetableErrorDto parsed from the error body, and otherwise delegates to
 * AppRemoteErrorHandler.readError.
 */
package my.solvovio.earlyedition.repository.remote.student

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.io.readText
import my.solvovio.earlyedition.dto.TimetableErrorDto
import my.solvovio.earlyedition.dto.TimetableWrapperDto
import my.solvovio.earlyedition.util.AppRemoteErrorHandler
import my.solvovio.earlyedition.util.MyReturnResult
import okhttp3.ResponseBody
import javax.inject.Inject

class TimetableRepo @Inject constructor()  {

    suspend fun getTimetableFromApi(
        basic: String, matricNo:String
    ): MyReturnResult<TimetableWrapperDto> {

        // Exceptions from building the service or making the call end here. A null exception
        // message becomes the text "null" through toString().
        val response = try {
            val timetableService = TimetableApi(basic).TIMETABLE_SERVICE
            timetableService.getTimetable(matricNo)
        } catch (e: Exception) {
            e.printStackTrace()
            return MyReturnResult.error(e.message.toString(), null)
        }

        return try {
            // A 2xx response with no body is reported as an error, not as a success holding null.
            if (response.isSuccessful) {
                val dto = response.body()
                if (dto != null) {
                    MyReturnResult.success(dto)
                } else {
                    MyReturnResult.error("Timetable data return null", null)
                }

            } else {

                val errorBody: ResponseBody? = response.errorBody()
                // A fresh Jackson ObjectMapper parses the error body. Text that does not map to
                // TimetableErrorDto throws and lands in the inner catch.
                val objectMapper = ObjectMapper()

                try {
                    if (errorBody != null) {
                        val errDto: TimetableErrorDto = objectMapper.readValue(
                            errorBody.charStream().readText(),
                            object : TypeReference<TimetableErrorDto>() {})

                        // A non-null server message is returned as it is. Otherwise readError
                        // derives the text from the response.
                        if (errDto.message != null) {
                            return MyReturnResult.error(errDto.message, null)
                        } else {

                            val errorMsg = AppRemoteErrorHandler.readError(response)
                            return MyReturnResult.error(errorMsg, null)
                        }
                    } else {

                        val errorMsg = AppRemoteErrorHandler.readError(response)
                        return MyReturnResult.error(errorMsg, null)
                    }
                } catch (e: Exception) {
                    // Parsing failures fall back to readError instead of surfacing the Jackson
                    // exception text.
                    e.printStackTrace()
                    val errorMsg = AppRemoteErrorHandler.readError(response)
                    return MyReturnResult.error(errorMsg, null)
                }
            }
        } catch (e: Exception) {
            // Catches exceptions thrown while inspecting the response, including those from
            // readError in the inner catch, and returns their message.
            e.printStackTrace()
            return MyReturnResult.error(e.message.toString(), null)
        }
    }
}

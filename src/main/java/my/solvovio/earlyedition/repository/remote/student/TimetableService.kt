/*
 * Declares the single suspend GET for the merged weekly timetable. matricNo fills the path
 * placeholder, and Response exposes the status and error body.
 */
package my.solvovio.earlyedition.repository.remote.student

import my.solvovio.earlyedition.dto.TimetableWrapperDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface TimetableService {

    @GET("class-timetables/current-semester/weekly-merged-flat/{matricNo}")
    suspend fun getTimetable(
        @Path("matricNo") matricNo: String,
    ): Response<TimetableWrapperDto>
}

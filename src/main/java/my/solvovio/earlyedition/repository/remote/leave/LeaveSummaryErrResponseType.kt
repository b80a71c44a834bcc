/*
 * Jackson type token telling ObjectMapper to map summary error bodies to LeaveErrResponse.
 */
package my.solvovio.earlyedition.repository.remote.leave

import com.fasterxml.jackson.core.type.TypeReference
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse

class LeaveSummaryErrResponseType : TypeReference<LeaveErrResponse>()

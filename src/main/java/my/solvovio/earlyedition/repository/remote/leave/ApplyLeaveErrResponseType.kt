/*
 * Gives Jackson's readValue a type token for parsing an error body into LeaveErrResponse.
 */
package my.solvovio.earlyedition.repository.remote.leave

import com.fasterxml.jackson.core.type.TypeReference
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse

class ApplyLeaveErrResponseType : TypeReference<LeaveErrResponse>()

/*
 * Lets Jackson read a subordinates-summary error body as a LeaveErrResponse.
 */
package my.solvovio.earlyedition.repository.remote.leave

import com.fasterxml.jackson.core.type.TypeReference
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse

class SubSummaryErrResponseType : TypeReference<LeaveErrResponse>()

package my.solvovio.earlyedition.repository.remote.leave

import com.fasterxml.jackson.core.type.TypeReference
import my.solvovio.earlyedition.dto.leave.LeaveErrResponse

// Subclassed so Jackson can capture the generic target type
internal class ClinicsErrResponseType : TypeReference<LeaveErrResponse>()

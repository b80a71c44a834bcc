package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The staff portal's error body: {"status": ..., "message": ...}. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LeaveErrResponse {
    var status: String? = null
    var message: String? = null
}

package my.solvovio.earlyedition.dto

class SignOutDto {
    var regId: String? = null
    var serial: String? = null
    /**
     * Sent as SOLVOVIO_NOW unless the caller overrides it.
     */
    var clientAppCode: String? = "SOLVOVIO_NOW"
}

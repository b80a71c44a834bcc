/*
 * Binds a bank entry read from the upper-case JSON keys CODE and NAME, either of which may be
 * null.
 */
package my.solvovio.earlyedition.dto.payv3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentBank(
        @JsonProperty("CODE")
        var code: String?,

        @JsonProperty("NAME")
        var name: String?
)

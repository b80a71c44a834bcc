/*
 * Gathers a payment request's customer, cent amount and PaymentItem list, with a fixed return
 * address.
 */
package my.solvovio.earlyedition.dto.payv3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentDetail {
    var id: Int? = null
    var appId: Int? = null
    val webReturnAddress = "https://portal.example/epayment/openpayment_gateway.jsp"
    var channel: String = "01"
    /**
     * Reading the name or the email before it is assigned throws.
     */
    lateinit var customerName: String
    lateinit var customerEmail: String
    var fullAmtTotalInCent: Double? = null
    /**
     * Because this is typed Void, only null fits.
     */
    var remarks: Void? = null
    var buyerBank: Void? = null
    var items: List<PaymentItem>? = null
}

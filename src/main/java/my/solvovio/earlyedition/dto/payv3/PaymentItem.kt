package my.solvovio.earlyedition.dto.payv3

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One entry of PaymentDetail.items. Nothing fills or reads its fields yet (PaymentDetail itself is
 * not sent anywhere), so it declares none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentItem

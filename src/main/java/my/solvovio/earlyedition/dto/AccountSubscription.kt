/*
 * Jackson-mapped account with its subscriptions; unknown fields are ignored, and account starts as
 * an empty Account, not null.
 */
package my.solvovio.earlyedition.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class AccountSubscription {
    @JsonProperty("subscriptions")
    var subscriptionList: List<Subscription>? = null
    @JsonProperty("account")
    var account: Account = Account()

}

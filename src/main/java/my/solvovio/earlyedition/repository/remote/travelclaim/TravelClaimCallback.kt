/*
 * Receives the travel claim request's outcome: the claim list, possibly null, or an error text.
 */
package my.solvovio.earlyedition.repository.remote.travelclaim

import my.solvovio.earlyedition.dto.EclaimDetails

interface TravelClaimCallback {
    fun onSuccess(claimList: List<EclaimDetails>?)
    fun onFail(errMsg: String)
}

/*
 * Receives expert search results, or a failure text that may be null.
 */
package my.solvovio.earlyedition.repository.remote.directory

import my.solvovio.earlyedition.dto.expert.Expert

interface ExpertFetchCallback {
    fun onSuccess(mList: List<Expert>)
    fun onFailed(error: String?)
}

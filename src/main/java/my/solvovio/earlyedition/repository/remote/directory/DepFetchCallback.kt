/*
 * Receives the department list fetch result, or a failure without detail.
 */
package my.solvovio.earlyedition.repository.remote.directory

import my.solvovio.earlyedition.dto.expert.Department.Department

interface DepFetchCallback {
    fun onSuccess(mList: List<Department>?)
    fun onFailed()
}

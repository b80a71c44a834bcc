/*
 * Reports a finance fetch: a nullable list on success, otherwise an error string.
 */
package my.solvovio.earlyedition.repository.remote.student

import my.solvovio.earlyedition.dto.StudentFinance

interface FetchFinanceCallback {
    fun onSuccess(financeList: List<StudentFinance>?)
    fun onFailed(err: String)

}

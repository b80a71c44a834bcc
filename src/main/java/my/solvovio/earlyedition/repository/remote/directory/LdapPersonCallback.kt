/*
 * Receives a staff lookup result that may be null, or a failure text.
 */
package my.solvovio.earlyedition.repository.remote.directory

import my.solvovio.earlyedition.dto.expert.LdapPerson

interface LdapPersonCallback {
    fun onSuccess(ldapPerson: LdapPerson?)
    fun onFailed(errMsg: String?)
}

package my.solvovio.earlyedition.repository.remote.registration

import my.solvovio.earlyedition.dto.AccountSubscription

/**
 * Outcome of a device registration: onSuccessRegister then onFinish(true) on success; a refused
 * login (401) ends in onFinish(false); any other failure in onFailedRegister with its message.
 */
interface RegistrationCallback {
    fun onSuccessRegister(accountList: List<AccountSubscription>)
    fun onFailedRegister(msg: String)
    fun onFinish(isSuccess: Boolean)
}

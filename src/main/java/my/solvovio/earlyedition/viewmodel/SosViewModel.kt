/*
 * Keeps the subscription parameter list in a process-wide singleton. The first non-null load is
 * reused on later calls, whatever code they pass.
 */
package my.solvovio.earlyedition.viewmodel

import my.solvovio.earlyedition.dto.SubscriptionParam
import my.solvovio.earlyedition.repository.local.databaseV2.SubscriptionParamRepo

object SosViewModel{
    private var paramList: List<SubscriptionParam>? = null

    fun getParamList(code: String): List<SubscriptionParam>? {
        if(paramList == null) {
            paramList = SubscriptionParamRepo.getSubscriptionParamList(code)
        }
        return paramList
    }
}

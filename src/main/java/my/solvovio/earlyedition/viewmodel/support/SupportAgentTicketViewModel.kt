/*
 * Gives the UI a paged Single of tickets requiring the caller's action, straight from the support
 * repository.
 */
package my.solvovio.earlyedition.viewmodel.support

import androidx.lifecycle.ViewModel

import io.reactivex.Single

import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket
import my.solvovio.earlyedition.repository.remote.support.SupportRepo

class SupportAgentTicketViewModel : ViewModel() {
    private val supportRepo: SupportRepo = SupportRepo()

    fun getRequiresMyActionTicketList(size: Int, page: Int): Single<List<SimpleTicket>> {
        // The first argument is passed as null.
        return supportRepo.fetchRequiresMyActionTicket(null, size, page)
    }
}

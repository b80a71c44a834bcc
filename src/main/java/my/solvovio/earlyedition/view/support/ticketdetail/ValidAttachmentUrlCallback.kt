/*
 * Stores a resolved attachment URL on the message and asks the activity to download it, passing
 * the message id.
 */
package my.solvovio.earlyedition.view.support.ticketdetail

import my.solvovio.earlyedition.dto.helpdesk.TicketMessage

internal class ValidAttachmentUrlCallback(private val ticketMessage: TicketMessage, private val activity: SupportTixDetailActivity) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        ticketMessage.attachment?.url = p1
        activity.downloadDocFromUrl(ticketMessage.attachment, ticketMessage.id)
    }
}

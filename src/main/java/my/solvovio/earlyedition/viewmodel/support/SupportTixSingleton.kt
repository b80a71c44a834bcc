package my.solvovio.earlyedition.viewmodel.support

import io.reactivex.disposables.CompositeDisposable

import my.solvovio.earlyedition.dto.helpdesk.OperatorType
import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary
import my.solvovio.earlyedition.dto.helpdesk.SupportTicket
import my.solvovio.earlyedition.dto.helpdesk.TicketMessage

/**
 * All state lives in the companion object. It is shared across the whole process and outlives any
 * single screen.
 */
class SupportTixSingleton {
    companion object {
        /**
         * Starts as a ticket with every field null, so getSupportTicket never returns null, even
         * before a ticket is set.
         */
        private var supportTicket: SupportTicket =
                SupportTicket(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                )

        fun getSupportTicket(): SupportTicket {
            return supportTicket
        }

        fun setSupportTicket(ticket: SupportTicket) {
            supportTicket = ticket
        }

        /**
         * Null until a summary is set.
         */
        private var supportDataSummary: SupportDataSummary? = null

        fun getSupportDataSummary() = supportDataSummary
        fun setSupportDataSummary(summary: SupportDataSummary?) {
            supportDataSummary = summary
        }

        private var compositeDisposable: CompositeDisposable =
                CompositeDisposable()

        fun getCompositeDisposable() = compositeDisposable

        /**
         * The previous instance is replaced without being disposed.
         */
        fun setCompositeDisposable(disposable: CompositeDisposable) {
            compositeDisposable = disposable
        }

        private var draftTicketMessage: TicketMessage? = null

        fun getDraftTicketMessage() = draftTicketMessage

        fun setDraftTicketMessage(ticketMessage: TicketMessage?) {
            draftTicketMessage = ticketMessage
        }

        private var sName: String? = null

        fun getSName() = sName

        fun setSName(s: String?) {
            sName = s
        }

        private var sCred: String? = null

        fun getSCred() = sCred

        fun setSCred(s: String?) {
            sCred = s
        }

        /**
         * Reading this before it is first assigned throws UninitializedPropertyAccessException.
         */
        lateinit var selectedOperatorType: OperatorType

        private var listOfCategory: List<OperatorType>? = null

        fun getListOfCategory() = listOfCategory

        fun setListOfCategory(listOfCat: List<OperatorType>?) {
            listOfCategory = listOfCat
        }

    }
}

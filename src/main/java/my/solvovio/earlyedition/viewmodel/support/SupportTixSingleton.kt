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
         * Starts as a ticket with every field null, so supportTicket is never null, even before a
         * ticket is set.
         */
        var supportTicket: SupportTicket =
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

        /**
         * Null until a summary is set.
         */
        var supportDataSummary: SupportDataSummary? = null

        /**
         * A new instance replaces the previous one without disposing it.
         */
        var compositeDisposable: CompositeDisposable =
                CompositeDisposable()

        var draftTicketMessage: TicketMessage? = null

        var sName: String? = null

        var sCred: String? = null

        /**
         * Reading this before it is first assigned throws UninitializedPropertyAccessException.
         */
        lateinit var selectedOperatorType: OperatorType

        var listOfCategory: List<OperatorType>? = null

    }
}

package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

/**
 * Forwards the throwable unchanged, with no disposal check before onError.
 */
internal class CreateNewTicketThrowableErrorHandler(private val emitter : SingleEmitter<Boolean>) : (Throwable) -> Unit{

    override fun invoke(e: Throwable) {
        emitter.onError(e)
    }

}

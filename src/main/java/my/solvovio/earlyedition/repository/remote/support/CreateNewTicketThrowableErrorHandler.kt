package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

/**
 * Forwards the throwable unchanged, unless the emitter is already disposed.
 */
internal class CreateNewTicketThrowableErrorHandler(private val emitter : SingleEmitter<Boolean>) : (Throwable) -> Unit{

    override fun invoke(e: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(e)
        }
    }

}

/*
 * Feeds a downloaded attachment body into an Observable. A 2xx response emits its body once
 * through onNext and does not call onComplete.
 */
package my.solvovio.earlyedition.repository.remote.support

import android.util.Log

import io.reactivex.ObservableEmitter

import okhttp3.ResponseBody

import retrofit2.Response

internal class DownloadAttachmentResponseHandler(private val emitter : ObservableEmitter<ResponseBody> ) : (Response<ResponseBody>)->Unit{

    override fun invoke(response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null){
                emitter.onNext(body)
            } else {
                // A 2xx response may still have no body; this is reported as an error rather than
                // emitted.
                emitter.onError(Throwable("body is null"))
            }

        } else {
            // The error text is the fixed word "failed", also used as the log tag, so the status
            // code is not carried in it.
            val message = "failed"
            Log.e(message,"")
            emitter.onError(Throwable(message))

        }
    }
}

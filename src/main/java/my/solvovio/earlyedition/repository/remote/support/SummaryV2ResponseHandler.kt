/*
 * Resolves the support summary Single from a Retrofit response. It succeeds only when the response
 * is 2xx and has a non-null body.
 */
package my.solvovio.earlyedition.repository.remote.support

import io.reactivex.SingleEmitter

import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary

import retrofit2.Response

internal class SummaryV2ResponseHandler(
        private val emitter: SingleEmitter<SupportDataSummary>
) : Function1<Response<SupportDataSummary> ,Unit> {
    override fun invoke(response: Response<SupportDataSummary>) {
        if (response.isSuccessful){
            // A 2xx response with a null body still fails. Example: a 204 response with message
            // "No Content" gives "Empty body for code : 204. No Content".
            response.body()?.apply {
                emitter.onSuccess(this)
            } ?: emitter.onError(Throwable("Empty body for code : ${response.code()}. ${response.message()}"))
        }else {
            emitter.onError(Throwable("Error code : ${response.code()}. ${response.message()}"))
        }
    }
}

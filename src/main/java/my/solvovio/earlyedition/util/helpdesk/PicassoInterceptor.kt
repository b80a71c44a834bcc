package my.solvovio.earlyedition.util.helpdesk

import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every image request with the helpdesk's Basic credentials, taken from SupportTixSingleton
 * when the request is made.
 */
class PicassoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", Credentials.basic(SupportTixSingleton.sName ?: "", SupportTixSingleton.sCred ?: ""))
            .build()
        return chain.proceed(request)
    }
}

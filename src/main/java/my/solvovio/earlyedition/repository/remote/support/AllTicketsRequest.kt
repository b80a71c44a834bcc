/*
 * Sends a Volley GET that expects a JSON object and hands the result or failure to the given
 * listeners. Each request carries a Basic Authorization header built from the repository's secret
 * bytes.
 */
package my.solvovio.earlyedition.repository.remote.support

import android.util.Base64

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import java.util.HashMap

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class AllTicketsRequest(
        url : Ref.ObjectRef<String>,
        private val repo : SupportRepo,
        listener : Response.Listener<JSONObject>,
        errorListener : Response.ErrorListener)
    : JsonObjectRequest(Method.GET,url.element, null, listener,errorListener){

    override fun getHeaders(): MutableMap<String, String> {

        return HashMap<String,String>().apply {
            // The URL is read from the ref once, when the request is built. NO_WRAP keeps the
            // Base64 text on a single line, because a line break inside a header value would
            // corrupt the request.
            put("Authorization","Basic ${Base64.encodeToString(repo.secret,Base64.NO_WRAP)}")
        }
    }


}

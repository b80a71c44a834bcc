/*
 * Builds a Volley GET request with no body for the support summary JSON. It authenticates every
 * call with a Basic header built from the repo's secret bytes.
 */
package my.solvovio.earlyedition.repository.remote.support

import android.util.Base64

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

class SupportSummaryRequest(
        url: String,
        private val repo: SupportRepo,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener)
    : JsonObjectRequest(
        Method.GET,
        url,
        null,
        listener,
        errorListener) {

    /**
     * Returns a new map holding only Authorization. NO_WRAP keeps Base64 from adding a line break,
     * which would corrupt the header value.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return HashMap<String, String>().also { headers : HashMap<String, String> ->
            headers["Authorization"] = "Basic ${Base64.encodeToString(repo.secret, Base64.NO_WRAP)}"
        }
    }

}

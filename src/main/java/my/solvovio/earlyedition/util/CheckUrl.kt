package my.solvovio.earlyedition.util

import android.util.Patterns

object CheckUrl {
    fun checkUrl(url: String): Boolean {
        // WEB_URL alone also accepts bare hosts, so an explicit scheme is required first.
        if(!(url.startsWith("http://") || url.startsWith("https://"))) {
            return false
        }
        return Patterns.WEB_URL.matcher(url).matches()
    }
}

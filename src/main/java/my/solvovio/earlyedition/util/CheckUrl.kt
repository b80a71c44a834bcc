package my.solvovio.earlyedition.util

import android.util.Patterns

object CheckUrl {
    fun checkUrl(url: String): Boolean {
        // WEB_URL alone also accepts bare hosts, so an explicit scheme is required first.
        if(!(url.startsWith("http://") || url.startsWith("https://"))) {
            return false
        }
        val rgx = Patterns.WEB_URL
        return rgx.matcher(url).matches()
    }
}

/*
 * Builds Glide URLs that carry an Authorization header. One sends the header value exactly as
 * given; the other puts the Bearer scheme before the token.
 */
package my.solvovio.earlyedition.util

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

object MyGlideUrl {
    fun makeGlideUrl(url:String, basic:String):GlideUrl{
        return  GlideUrl(
            url, LazyHeaders.Builder()
                .addHeader("Authorization", basic)
                .build()
        )
    }
    fun makeGlideUrlByToken(url:String, token:String):GlideUrl{
        return  GlideUrl(
            url, LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        )
    }
}

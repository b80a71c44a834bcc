package my.solvovio.earlyedition.view.support.ticketview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.github.ybq.android.spinkit.SpinKitView
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.repository.remote.support.SupportRemoteService
import my.solvovio.earlyedition.util.helpdesk.PicassoInterceptor
import my.solvovio.earlyedition.viewmodel.support.SupportTixSingleton
import okhttp3.OkHttpClient

class SupportSingleImageViewActivity : AppCompatActivity() {

    private lateinit var spinkitFullImg: SpinKitView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature is requested before super.onCreate and setContentView, as it must
        // precede any content; a failure is only logged.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("img_url")
        // These flags lay the content out under the system bars and hide them; IMMERSIVE keeps
        // them hidden until the user swipes from an edge.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
        setContentView(R.layout.activity_support_single_image_view)
        spinkitFullImg = findViewById(R.id.spinkit_full_img)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(PicassoInterceptor())
            .build()
        Picasso.Builder(App.instance.applicationContext).downloader(OkHttp3Downloader(client))
            .build()

        val photoView = findViewById<PhotoView>(R.id.photoview_fs_single)
        // Basic credentials are "name:credential" encoded as UTF-8 and then Base64; for example
        // name "a" and credential "b" give "a:b", which becomes "YTpi".
        val login = SupportTixSingleton.sName + ":" + SupportTixSingleton.sCred
        val messageBytes = login.toByteArray(Charsets.UTF_8)
        // A null or empty url loads nothing, and the spinner stays visible.
        if (url != null && url.length > 0) {
            if (checkUrl(url)) {

                val headers = LazyHeaders.Builder()
                // Credentials are attached only for URLs that isHelpdeskServer accepts; other
                // remote images are fetched with no Authorization header.
                if (SupportRemoteService.isHelpdeskServer(url))
                    headers.addHeader(
                        "Authorization",
                        "Basic " + Base64.encodeToString(messageBytes, Base64.NO_WRAP)
                    )
                val urlGl = GlideUrl(url, headers.build())
                Glide
                    .with(applicationContext)
                    .load(urlGl)
                    .error(R.drawable.no_image)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide continue its normal failure handling, so
                        // photoView still receives the no_image error drawable; the toast is
                        // posted to the main looper.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            spinkitFullImg.visibility = View.GONE
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(
                                    App.instance.applicationContext,
                                    "Unable to load image",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            return false
                        }

                        // Returning false lets Glide set the loaded drawable into photoView
                        // itself.
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            spinkitFullImg.visibility = View.GONE
                            return false
                        }
                    })
                    .into(photoView)
            } else {
                // The file branch registers no listener, so the spinner is hidden before loading
                // starts; a missing file shows no_image.
                spinkitFullImg.visibility = View.GONE
                val file = File(url)
                Glide.with(applicationContext).load(file).error(R.drawable.no_image).into(photoView);
            }
        }
    }

    private fun checkUrl(intentResult: String): Boolean {
        if (!(intentResult.startsWith("http://") || intentResult.startsWith("https://"))) return false
        return Patterns.WEB_URL.matcher(intentResult).matches()
    }
}

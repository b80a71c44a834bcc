/*
 * Shows a single image full screen in a dismissable dialog, taking the path from the imagePath
 * argument. onCreate reads that argument before onCreateView uses it. The view model is shared
 * with the hosting activity, and its checkUrl result decides whether the path is loaded as a
 * remote URL or as a local file. Remote images load through MyGlideUrl with the view model's basic
 * value, and a Glide listener hides the spinner when loading ends. Local files hide the spinner at
 * once.
 */
package my.solvovio.earlyedition.view.conversation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.github.ybq.android.spinkit.SpinKitView

import java.io.File

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.MyGlideUrl
import my.solvovio.earlyedition.viewmodel.conversation.ConversationViewModel

/**
 * With no imagePath argument or an empty one, nothing is loaded and the spinner stays visible.
 */
class FullScreenViewFragment : DialogFragment() {

    private var imgUrl: String? = null
    /**
     * activityViewModels returns the activity-scoped instance, so this is the same view model the
     * conversation screen uses.
     */
    private val sharedViewModel: ConversationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString gives null when the key is absent, which leaves imgUrl null.
            imgUrl = it.getString("imagePath")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Lets the user dismiss the dialog without any explicit close control.
        isCancelable = true
        val view = inflater.inflate(R.layout.fragment_full_screen_view, container, false)
        val photoView = view.findViewById<PhotoView>(R.id.photoview_fs_single)
        val fullScreenProgressWheel = view.findViewById<SpinKitView>(R.id.spinkit_full_img)
        imgUrl?.let {
            if (it.isNotEmpty()) {
                if (sharedViewModel.checkUrl(it)) {
                    // Remote image: the spinner stays until loading finishes or fails
                    Glide.with(this).load(MyGlideUrl.makeGlideUrl(it, sharedViewModel.basic!!))
                        .error(R.drawable.no_image).listener(object :RequestListener<Drawable> {
                            // Returning false lets Glide still put the no_image error drawable
                            // into the PhotoView.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                fullScreenProgressWheel.visibility = GONE
                                return false
                            }

                            // Returning false lets Glide deliver the loaded drawable to the
                            // PhotoView as usual.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any?,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                fullScreenProgressWheel.visibility = GONE
                                return false
                            }
                        }).into(photoView)
                } else {
                    // Local files are loaded without a listener, so the spinner is hidden before
                    // the load starts.
                    fullScreenProgressWheel.visibility = GONE
                    Glide.with(this).load(File(it)).error(R.drawable.no_image).into(photoView)
                }
            }
        }
        return view
    }


    /**
     * Applies the dialog style used for the full-screen viewer.
     */
    override fun getTheme(): Int {
        return R.style.ConversationDialogTheme
    }
}

/*
 * Displays one local image file in a zoomable PhotoView, used as a page of a full-screen image
 * pager. newInstance stores the path in the fragment arguments under the mPath key, and
 * onCreateView reads it back from there and loads the file with Picasso.
 */
package my.solvovio.earlyedition.view.support.ticketview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso
import java.io.File
import my.solvovio.earlyedition.R
import org.jetbrains.anko.bundleOf

class ImageFsGenericFragment : Fragment() {

    var path: String? = null

    companion object {
        /**
         * Key shared by newInstance and onCreateView for the arguments bundle; both read this same
         * var, so changing it between the two calls would lose the path.
         */
        var mPath: String = "path_to_img"
        fun newInstance(path: String): ImageFsGenericFragment {
            val fragment = ImageFsGenericFragment()
            fragment.arguments = bundleOf(Pair(mPath, path))
            return fragment
        }
    }

    var photoView: PhotoView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_image_fs_generic, container, false)
        photoView = rootView.findViewById(R.id.photoview_fs)
        arguments?.let {
            path = it.getString(mPath)
        }
        // A null path or a file that does not exist leaves the PhotoView empty, because Picasso is
        // never called and so its error drawable is never shown.
        path?.apply {
            val file = File(this)
            if (file.exists()) {
                //set the image view
                Picasso.get().load(file).error(R.drawable.icon_error).into(photoView)
            }
        }
        return rootView
    }
}

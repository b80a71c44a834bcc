/*
 * Shows local image files in zoomable PhotoView rows, one per path. Picasso loads each file and
 * shows icon_error when a load fails.
 */
package my.solvovio.earlyedition.view.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Picasso

import java.io.File

import my.solvovio.earlyedition.R

class SupportImageFSRvAdapter(pathList: List<String>) : RecyclerView.Adapter<SupportImageFSRvAdapter.ViewHolder>() {

    private val mPaths: List<String> = pathList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_image_fs_generic, parent, false))
    }

    override fun getItemCount(): Int {
        return mPaths.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


            // Picasso loads the file off the main thread. Calling into on a recycled PhotoView
            // cancels that view's earlier request, so an old image can't land in a reused row.
            val imgFile = File(mPaths[position])

            Picasso.get()
                    .load(imgFile)
                    .error(R.drawable.icon_error)
                    .into(holder.photoView)

        }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var photoView: PhotoView = view.findViewById(R.id.photoview_fs)
    }
}

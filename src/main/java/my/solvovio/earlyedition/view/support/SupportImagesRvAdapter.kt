/*
 * Lists local image files for a support request, loading each path with Picasso and reporting taps
 * through SupportImagesRxBus rather than through callbacks. onBindViewHolder uses mFlag to choose
 * whether the delete icon shows, then loads the file. Each ViewHolder wires its two click
 * listeners once, when it is created. A tap on the picture sends its position, and a tap on the
 * delete icon sends its path.
 */
package my.solvovio.earlyedition.view.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import java.io.File

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.util.helpdesk.SupportImagesRxBus

class SupportImagesRvAdapter(val imgPathList: List<String>, val mFlag : Int) :
    RecyclerView.Adapter<SupportImagesRvAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.support_images_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.imgPathList.size
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {

        // Both branches are needed because holders are recycled and would otherwise keep an old
        // visibility; only a flag of exactly 1 hides the icon, and every other value shows it.
        if(mFlag == 1){ //have no delete image
            vh.imgDelete.visibility = View.GONE
        }else{
            vh.imgDelete.visibility = View.VISIBLE
        }

        val file= File(imgPathList[position])

        // fit() waits for the ImageView's measured size and centerCrop() fills it, cropping the
        // overflow; a file that fails to load shows icon_error instead.
        Picasso
            .get()
            .load(file)
            .fit()
            .centerCrop()
            .error(R.drawable.icon_error)
            .into(vh.img)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var img = view.findViewById<ImageView>(R.id.img_support_item)
        var imgDelete = view.findViewById<ImageView>(R.id.img_delete)

        init {
            this.img.setOnClickListener {
                val pos = this.adapterPosition
                // adapterPosition is NO_POSITION while the item is being removed or is not yet
                // laid out, so such taps are dropped.
                if (pos != RecyclerView.NO_POSITION) SupportImagesRxBus.send(pos)
            }

            this.imgDelete.setOnClickListener {
                val pos = this.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    SupportImagesRxBus.sendDelete(imgPathList[pos])
                }
            }
        }
    }
}

/*
 * Shows one image per file path in a RecyclerView, decoding each file into a Bitmap when its row
 * is bound.
 */
package my.solvovio.earlyedition.view.support

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import my.solvovio.earlyedition.R

class SupportFSImageAdapter (pathList: List<String>) : RecyclerView.Adapter<SupportFSImageAdapter.ViewHolder>() {

        val mList: List<String> = pathList

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.support_fs_item, parent, false))
        }

        override fun getItemCount(): Int = mList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // The file is decoded at full size, synchronously, on every bind. decodeFile returns
            // null for an unreadable path, and setImageBitmap(null) then leaves the row blank.
            holder.img.setImageBitmap(BitmapFactory.decodeFile(mList[position]))

        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            var img = view.findViewById<ImageView>(R.id.img_support_fs_item)
        }
    }

/*
 * Decodes a photo from a file path into a bitmap and inserts a copy into the shared media store
 * under the given title. The outcome is returned as a MyReturnResult, so callers check its status
 * instead of catching exceptions.
 */
package my.solvovio.earlyedition.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object ImageProcessRepo {
    suspend fun saveImage(context: Context, currentPhotoPath: String, tempFileName:String): MyReturnResult<Bitmap> {
        var mBitmap: Bitmap? = null
        try {
            mBitmap = MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                Uri.fromFile(File(currentPhotoPath))
            )
            MediaStore.Images.Media.insertImage(context.contentResolver, mBitmap, tempFileName, "uforce")
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure in either decoding or inserting ends here, with the exception's message as
            // the error text and no bitmap.
            return MyReturnResult.error(message = e.message.toString(),null)
        }
        return if (mBitmap != null) {
            MyReturnResult.success(mBitmap)
        } else {
            MyReturnResult.error("Bitmap null",null)
        }
    }
}

/*
 * Reads a photo file into a Bitmap, copies it into the device's media store under the given title,
 * and emits the bitmap through a Single. The work runs only when the Single is subscribed, on
 * whatever scheduler the caller chooses.
 */
package my.solvovio.earlyedition.repository.local.support

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import io.reactivex.Single

import java.io.File

object ImageProcessRepo {
    fun saveImage(
        context: Context,
        currentPhotoPath: String?,
        tempFileName: String?
    ): Single<Bitmap?> {
        return Single.create { emitter ->
            var bitmap: Bitmap? = null
            try {
                // A null currentPhotoPath makes the File constructor throw. That exception lands
                // in the catch and becomes an error signal.
                bitmap = MediaStore.Images.Media.getBitmap(
                    context.contentResolver,
                    Uri.fromFile(File(currentPhotoPath))
                )
                // Copy the photo into the device gallery
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    bitmap,
                    tempFileName,
                    "helpdesk"
                )
            } catch (e: Exception){
                emitter.onError(e)
                // Returning here keeps the code below from sending a second terminal signal after
                // onError.
                return@create
            }

            if (bitmap != null) {
                emitter.onSuccess(bitmap)
            } else {
                emitter.onError(Throwable("Bitmap null"))
            }
        }
    }


}

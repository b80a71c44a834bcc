/*
 * Resolves display names and paths for content or file URIs, and shrinks a photo into a JPEG in
 * the app cache. compressImageToFile decodes the image and reads its EXIF orientation. It then
 * rotates the pixels through rotateImage and writes the result under a timestamp name. Both name
 * lookups query the content resolver and close the cursor in a finally block.
 */
package my.solvovio.earlyedition.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object MediaProcessHelper {
    fun getFileName(uri: Uri, context: Context): String? {
        var result: String? = null
        // Only content URIs are queried for DISPLAY_NAME. Other schemes go straight to the path
        // fallback.
        if (uri.scheme != null && uri.scheme.equals("content", ignoreCase = false)) {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        if (result == null) {
            // The fallback keeps the last path segment, so /storage/pics/a.jpg gives a.jpg.
            result = uri.path
            val cut = result?.lastIndexOf('/')
            if (cut != -1) {
                result = cut?.let { result?.substring(it + 1) }
            }
        }
        return result
    }

    fun getRealPathFromURI(uri: Uri?,parent:Activity):String{
        var  rPath:String? = null
        val cursor = parent.contentResolver.query(uri!!, null, null, null, null)
        try {
            // The DATA column may be missing, giving index -1, so both the move and the index are
            // checked before reading.
            val moved = cursor?.moveToFirst() == true
            val idx = cursor?.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            if (moved && idx != null && idx >= 0) {
                rPath = cursor?.getString(idx)
            }
        } finally {
            cursor?.close()
        }
        // The result is never null; an empty string means no path was found.
        return rPath?:""
    }

    fun compressImageToFile(path: String?,parent: Activity):File?{

        var bitmap: Bitmap? = try {
            // The path is first tried as a URI string. If that throws, it is retried as a plain
            // file path.
            MediaStore.Images.Media.getBitmap(parent.contentResolver, Uri.parse(path))
        } catch (e: java.lang.Exception) {

            MediaStore.Images.Media.getBitmap(parent.contentResolver, Uri.fromFile(File(path)))
        }

        if (bitmap != null) {

            //get rotation
            val orientation = ExifInterface.BITS_PER_SAMPLE_RGB

            // ExifInterface is given the path as a filename, so this step needs a real filesystem
            // path.
            val ei = ExifInterface(path as String)
            val orientation1 = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            when (orientation1) {
                ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateImage(
                    bitmap,
                    90f
                )
                ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = rotateImage(
                    bitmap,
                    180f
                )
                ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = rotateImage(
                    bitmap,
                    270f
                )
                else -> {
                }
            }

            val bytes = ByteArrayOutputStream()
            // The JPEG is written at quality 20 out of 100.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 20, bytes)
            val bitmapData = bytes.toByteArray()

            //write the bytes in file
            val f = File(parent.cacheDir, System.currentTimeMillis().toString() + ".jpg")
            FileOutputStream(f).use { fos ->
                fos.write(bitmapData)
                fos.flush()
            }
            val file_size: Int = (f.length() / 1024).toString().toInt()
            return f

        }

        return  null
    }

    private fun rotateImage(
        source: Bitmap,
        angle: Float
    ): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Redraws the whole source through the rotation matrix into a new bitmap. Width and height
        // swap for 90 and 270 degrees, and filtering smooths the result.
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }
}

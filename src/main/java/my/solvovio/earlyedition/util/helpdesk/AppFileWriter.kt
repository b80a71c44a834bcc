package my.solvovio.earlyedition.util.helpdesk

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

/**
 * Writes downloaded bodies and picked documents to local files.
 */
class AppFileWriter {

    /**
     * Streams the body into file. Returns false, and leaves no partial file, when the write fails.
     */
    fun writeResponseBodyToDisk(file: File, body: ResponseBody): Boolean {
        return try {
            body.byteStream().use { writeStreamToDisk(file, it) }
        } catch (e: IOException) {
            Log.e("write file", e.toString())
            file.delete()
            false
        }
    }

    /**
     * Copies the content behind uri into file. The returned file exists only when the copy
     * succeeded.
     */
    fun copyUriToFile(context: Context, uri: Uri, file: File): File {
        try {
            val input = context.contentResolver.openInputStream(uri)
                ?: throw IOException("cannot open $uri")
            input.use { writeStreamToDisk(file, it) }
        } catch (e: Exception) {
            Log.e("copy file", e.toString())
            file.delete()
        }
        return file
    }

    private fun writeStreamToDisk(file: File, input: InputStream): Boolean {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { output ->
            input.copyTo(output)
            output.flush()
        }
        return true
    }
}

/*
 * Copies the image behind a content Uri into a JPEG file in the app's external pictures folder and
 * returns that file's absolute path.
 */
package app.ui.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment

import java.io.File
import java.io.FileOutputStream

fun Uri?.saveUriAsJpeg(context: Context, prefix: String): String? {
    // A null Uri, or content that does not decode to a bitmap, yields null.
    return this?.let {
        val parcelFileDescriptor =
            context.contentResolver.openFileDescriptor(it, "r")
        val image =
            BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor)
        parcelFileDescriptor?.close()
        if (image == null) return null
        // A random part is inserted between "JPEG_<prefix>_" and ".jpg", so repeated saves get
        // distinct files.
        val file = File.createTempFile(
            "JPEG_" + prefix + "_",
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        val fos = FileOutputStream(file)
        // JPEG quality 80.
        image.compress(Bitmap.CompressFormat.JPEG, 80, fos)
        fos.flush()
        fos.close()
        return file.absolutePath
    }
}

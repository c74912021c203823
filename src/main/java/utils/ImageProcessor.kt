/*
 * Handles JPEG files in the app's files/images folder: it makes new paths, shrinks large images in
 * place, saves bitmaps and decodes them back. compress and saveBitmap call their callbacks on the
 * calling thread before returning, so callers can chain work directly after them.
 */
package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileOutputStream
import util.ErrorLogger

object ImageProcessor {
    /**
     * Longest side, in pixels, that compress keeps.
     */
    private const val MAX_SIDE = 2048

    /**
     * A new, unused JPEG path in the app's own images folder.
     */
    fun newFilePath(): String {
        // mkdirs creates the folder on first use and does nothing once it exists; the name joins
        // milliseconds and nanoseconds.
        val dir = File(Utils.getApp().filesDir, "images").apply { mkdirs() }
        return File(dir, "${System.currentTimeMillis()}_${System.nanoTime()}.jpg").absolutePath
    }

    /**
     * Shrinks the image at path in place when its longest side is over MAX_SIDE, then hands the
     * path on.
     */
    fun compress(context: Context, path: String, callback: (String) -> Unit) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // Doubles the sample size until the longest side fits. A 4000x3000 image gets 2 and
        // decodes at 2000x1500. An unreadable file reports sides of -1, so the size stays 1 and
        // the file is left untouched.
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        if (sampleSize > 1) {
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            // A null decode leaves the file as it was, and the callback still receives the same
            // path.
            BitmapFactory.decodeFile(path, options)?.let { bitmap ->
                FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        callback(path)
    }

    /**
     * Writes bitmap to a new JPEG file and hands its path to success, or a message to error.
     */
    fun saveBitmap(bitmap: Bitmap?, success: (String) -> Unit, error: (String) -> Unit) {
        if (bitmap == null) {
            error("图片读取失败")
            return
        }
        val path = newFilePath()
        try {
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        } catch (e: Exception) {
            ErrorLogger.logError("saveBitmap: ${e.message}")
            error("图片保存失败")
            return
        }
        success(path)
    }

    /**
     * The image at path, mutable when asked, or null when it cannot be decoded.
     */
    fun loadBitmap(context: Context, path: String, mutable: Boolean): Bitmap? {
        val options = BitmapFactory.Options().apply { inMutable = mutable }
        return BitmapFactory.decodeFile(path, options)
    }
}

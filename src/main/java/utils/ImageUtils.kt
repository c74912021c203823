/*
 * Image helpers for the capture flow: a process-wide list of result photo paths, a 4:3 check that
 * reads only the image header, and center crops matching the screen's shape.
 */
package utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs

object ImageUtils {
    /**
     * Photos that belong to the current result; saved with each Word history entry.
     */
    val resultPhotoFileArray = ArrayList<String>()

    /**
     * Whether the image's sides are 4:3 (either way round).
     */
    fun is4To3(path: String): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val long = maxOf(options.outWidth, options.outHeight)
        val short = minOf(options.outWidth, options.outHeight)
        // short > 0 rejects unreadable files, whose sides come back as -1. 4000x3000 gives exactly
        // 1.333 and passes; 1920x1080 gives 1.78 and fails.
        return short > 0 && abs(long.toFloat() / short - 4f / 3f) < 0.01f
    }

    /**
     * Crops a 4:3 photo to the part the preview showed: the screen's aspect ratio, centered.
     */
    fun cropBitmap(bitmap: Bitmap): Bitmap {
        val screenRatio = ScreenUtils.getScreenWidth().toFloat() / ScreenUtils.getScreenHeight()
        // A landscape photo is matched against the screen turned the same way.
        val ratio = if (bitmap.width > bitmap.height) 1 / screenRatio else screenRatio
        var width = bitmap.width
        var height = bitmap.height
        // On a 1080x1920 screen the ratio is 0.5625. A 3000x4000 photo is wider than that, so its
        // width becomes 2250 and the crop starts 375 pixels in.
        if (width.toFloat() / height > ratio) {
            width = (height * ratio).toInt()
        } else {
            height = (width / ratio).toInt()
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    fun cropBitmapFromPath(path: String): Bitmap? {
        return BitmapFactory.decodeFile(path)?.let { cropBitmap(it) }
    }
}

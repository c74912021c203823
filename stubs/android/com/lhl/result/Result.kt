// Replacement for the album-saving library, which no registry serves: copies an image file into
// the device's picture album (the shared Pictures folder, then the media scanner) and reports the
// outcome on the main thread.
package com.lhl.result

import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

class Result private constructor(private val activity: Activity) {

    fun save2Album(file: File, listener: SaveAlbumListener) {
        val saved = try {
            val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val target = file.copyTo(File(album.apply { mkdirs() }, file.name), overwrite = true)
            MediaScannerConnection.scanFile(activity, arrayOf(target.absolutePath), null, null)
            true
        } catch (e: Exception) {
            false
        }
        activity.runOnUiThread {
            if (saved) listener.onSuccess() else listener.onError()
        }
    }

    class Build(private val activity: Activity) {
        fun build(): Result = Result(activity)
    }
}

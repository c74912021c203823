// Replacement for the album-saving library, which no registry serves: copies an image file into
// the device's picture album through MediaStore and reports the outcome on the main thread.
package com.lhl.result

import android.app.Activity
import android.provider.MediaStore
import java.io.File

class Result private constructor(private val activity: Activity) {

    fun save2Album(file: File, listener: SaveAlbumListener) {
        val saved = try {
            MediaStore.Images.Media.insertImage(
                activity.contentResolver, file.absolutePath, file.name, null
            ) != null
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

/*
 * Has no layout of its own: initView launches the content picker straight away, and the picker's
 * callback copies the result and finishes. The launcher is registered as a field initializer,
 * before the activity starts, as the Activity Result API requires.
 */
package com.syvinix.sm.activity

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import com.belvovia.common.ui.base.BaseActivity
import java.io.File

/**
 * 选择相册图片：opens the system picker at once and returns the picked image copied to a file,
 * as extra "filePath" with RESULT_OK; a cancel returns RESULT_CANCELED.
 */
class SelectImageActivity : BaseActivity() {

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onImagePicked(uri)
    }

    override fun initView() {
        pickImage.launch("image/*")
    }

    private fun onImagePicked(uri: Uri?) {
        val path = uri?.let { copyToFile(it) }
        if (path == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra("filePath", path))
        }
        finish()
    }

    /**
     * Copies the picked content into the cache dir; null if it cannot be read.
     */
    private fun copyToFile(uri: Uri): String? {
        // The millisecond timestamp keeps names apart between picks; the .jpg suffix is fixed
        // whatever the picked type.
        val file = File(cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        return try {
            // openInputStream may give null, which also ends in a cancel result.
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}

/*
 * Reads a whole file into memory and returns it as one Base64 line; any exception is logged
 * through ErrorLogger and becomes null.
 */
package util

import android.util.Base64
import java.io.File

object Base64Util {
    /**
     * The file's bytes as Base64 without line breaks, or null when it cannot be read.
     */
    fun fileToBase64(path: String): String? {
        return try {
            Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            ErrorLogger.logError("fileToBase64: ${e.message}")
            null
        }
    }
}

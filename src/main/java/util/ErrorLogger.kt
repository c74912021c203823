/*
 * Sends messages to Logcat under one tag at debug, info or error level; only log accepts null,
 * writing the text null.
 */
package util

import android.util.Log

/**
 * The app's one logger: every screen and request logs through here.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    fun log(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    fun logJson(json: String) {
        Log.d(TAG, json)
    }

    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}

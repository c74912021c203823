/*
 * Persists the chosen recognition mode and the Word history JSON in SPUtils, so both survive
 * restarts; values are stored as given, with no range or format check.
 */
package utils

import com.blankj.utilcode.util.SPUtils

/**
 * The function chosen on Home (0 address, 1 text, 2 translate, 3 document) and the Word history.
 */
object KVFunUtils {
    private const val RECOGNITION_MODE = "recognition_mode"
    private const val HISTORY_JSON = "word_history"

    /**
     * -1 until a function has been chosen.
     */
    fun getRecognitionMode(): Int = SPUtils.getInstance().getInt(RECOGNITION_MODE, -1)

    /**
     * CameraTest stores the mode here before building CameraActivity, whose title follows it.
     */
    fun setRecognitionMode(mode: Int) {
        SPUtils.getInstance().put(RECOGNITION_MODE, mode)
    }

    /**
     * The JSON list of HistoryModel, or "" before the first entry.
     */
    fun getHistoryJson(): String = SPUtils.getInstance().getString(HISTORY_JSON, "")

    fun setHistoryJson(json: String) {
        SPUtils.getInstance().put(HISTORY_JSON, json)
    }
}

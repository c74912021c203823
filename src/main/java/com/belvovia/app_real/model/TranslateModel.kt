/*
 * Defaults let an instance be built bare, with empty translated text.
 */
package com.belvovia.app_real.model

/**
 * The picture translation answer; data.sumDst is the translated text.
 */
data class TranslateModel(
    val data: Data = Data()
) {
    data class Data(
        val sumDst: String = ""
    )
}

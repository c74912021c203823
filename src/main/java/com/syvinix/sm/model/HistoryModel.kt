package com.syvinix.sm.model

/**
 * One Word history entry: the photo, the function's title, a description, when it was made, the
 * recognition mode, the result photos as JSON and the document's link.
 */
data class HistoryModel(
    val filePath: String,
    val title: String,
    val desc: String,
    val time: String,
    val code: Int,
    val photos: String,
    val url: String?
)

/*
 * Every field has a default, so bare construction gives an empty list or string.
 */
package com.belvovia.app_real.model

/**
 * The text recognition answer: one entry per recognized line.
 */
data class TextIdentifyModel(
    val words_result: MutableList<WordsResult> = mutableListOf()
)

data class WordsResult(
    val words: String = ""
)

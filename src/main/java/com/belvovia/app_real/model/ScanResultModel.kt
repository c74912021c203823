package com.belvovia.app_real.model

/**
 * The crop-enhance answer: the processed image as Base64.
 */
data class ScanResultModel(
    val image_processed: String = ""
)

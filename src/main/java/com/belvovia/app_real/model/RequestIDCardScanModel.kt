/*
 * ID card scan request for one file path, defaulting to the front side with CropIdCard enabled.
 */
package com.belvovia.app_real.model

import app.ocr.CardSide

data class RequestIDCardScanModel(
    val filePath:String,
    val side:CardSide= CardSide.FRONT,
    val config:Map<String, Boolean> = mapOf("CropIdCard"  to  true)
)

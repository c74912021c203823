package com.belvovia.app_real.model

import app.ocr.FuncApi

/**
 * Defaults to the front side with CropIdCard on; a passed config replaces this map entirely.
 */
data class RequestIDCardScanModel(
    val filePath:String,
    val side:FuncApi.IdCardSide= FuncApi.IdCardSide.FRONT,
    val config:Map<String, Boolean> = mapOf("CropIdCard"  to  true)
)

package com.belvovia.app_real.model

import java.io.Serializable

/**
 * The request parameters handed from the camera to the processing screen. The translation goes
 * from English to Chinese.
 */
data class ApiCommonModel(
    val morePhotoFileArray: ArrayList<String>?,
    val userId: String,
    val token: String,
    val fromLetter: String? = "en",
    val toLetter: String? = "zh"
) : Serializable

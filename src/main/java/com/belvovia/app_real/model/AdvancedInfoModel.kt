package com.belvovia.app_real.model

import com.google.gson.annotations.SerializedName

/**
 * The ID card service's AdvancedInfo JSON; IdCard is the cropped card image as Base64.
 */
data class AdvancedInfoModel(
    @SerializedName("IdCard")
    val idCard: String? = null
)

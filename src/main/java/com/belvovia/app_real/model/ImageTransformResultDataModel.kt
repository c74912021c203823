/*
 * Serializable holder for the excel and word strings of a conversion result.
 */
package com.belvovia.app_real.model

import java.io.Serializable

data class ImageTransformResultDataModel(

    val excel:String,
    val word:String,
):Serializable {

}

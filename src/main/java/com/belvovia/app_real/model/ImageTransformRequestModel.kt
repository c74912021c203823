/*
 * Serializable response envelope for an image conversion call, wrapping one result with code,
 * message and success fields.
 */
package com.belvovia.app_real.model

import java.io.Serializable

data class ImageTransformRequestModel(

    val code:Int=0,
    val log_id:Long,
    val result: ImageTransformResultModel,
    val message:String,
    val success: Boolean,
):Serializable {

}

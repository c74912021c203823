/*
 * Serializable conversion task status: task id, string timestamps, percent, return code and
 * message, plus nested output data.
 */
package com.belvovia.app_real.model

import java.io.Serializable

data class ImageTransformResultModel(

    val create_time:String,
    val end_time:String,
    val percent:Int,
    val result_data: ImageTransformResultDataModel,
    val ret_code:Int,
    val ret_msg:String,
    val start_time:String,
    val task_id:String

):Serializable {

}

/*
 * Generic envelope: a status code, an optional message and an optional payload.
 */
package com.belvovia.common.api.base

data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?
)

/*
 * Holds a user id and token, both nullable and null by default.
 */
package com.belvovia.common.model

data class UserInfoModel(
    val userId: String? = null,
    val token: String? = null
)

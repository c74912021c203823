package com.belvovia.common.model

/**
 * A bought order: realTotalFee in cents, refundStatus "W" refund under way, "S" refunded.
 */
data class OrderModel(
    val payOrderId: String? = null,
    val payChannel: String? = null,
    val realTotalFee: Int = 0,
    val payedTime: String? = null,
    val refundStatus: String? = null
)

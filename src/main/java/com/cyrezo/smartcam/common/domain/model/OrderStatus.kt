/*
 * Pairs an order's active flag with its device limit.
 */
package com.cyrezo.smartcam.common.domain.model

data class OrderStatus(
    val orderActive: Boolean,
    val limitDevice: Int
)

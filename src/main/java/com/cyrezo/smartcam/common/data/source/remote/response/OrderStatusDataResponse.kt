/*
 * Holds an order's device limit and whether the order is active.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class OrderStatusDataResponse(

	val limitDevice: Int,

	val orderActive: Boolean
)

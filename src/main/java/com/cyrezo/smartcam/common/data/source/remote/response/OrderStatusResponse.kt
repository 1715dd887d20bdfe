/*
 * Wraps OrderStatusDataResponse with code, success flag and message, without name annotations.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class OrderStatusResponse(

	val code: Int,

	val data: OrderStatusDataResponse,

	val success: Boolean,

	val message: String
)

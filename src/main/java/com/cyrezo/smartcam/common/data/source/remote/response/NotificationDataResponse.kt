/*
 * Holds one page of ItemAlarm entries with total page and item counts.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class NotificationDataResponse(
    val list: List<ItemAlarm>,
    val totalPage: Int,
    val totalData: Int
)

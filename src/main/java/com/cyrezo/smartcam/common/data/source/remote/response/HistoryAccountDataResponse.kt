/*
 * Holds one account history entry; fields map to identically named JSON keys.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class HistoryAccountDataResponse(
    val id: Int,
    val userId: String,
    val message: String,
    val historyType: String,
    val createdAt: String
)

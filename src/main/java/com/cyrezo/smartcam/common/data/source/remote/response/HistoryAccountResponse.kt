/*
 * Envelope for history entries; Gson can bypass the empty-list default, leaving null.
 */
package com.cyrezo.smartcam.common.data.source.remote.response

data class HistoryAccountResponse(
    val code: Int,
    val data: List<HistoryAccountDataResponse> = emptyList(),
    val message: String,
    val success: Boolean
)

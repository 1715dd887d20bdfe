/*
 * Pairs a count with a list of record items.
 */
package com.cyrezo.tuya.presentation.playback

data class TuyaRecordResult(
    val count: Int,
    val items: List<TuyaRecordItem>
)

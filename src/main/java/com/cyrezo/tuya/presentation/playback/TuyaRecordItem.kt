/*
 * Holds one record's start and end time as Long values.
 */
package com.cyrezo.tuya.presentation.playback

data class TuyaRecordItem(
    val startTime: Long,
    val endTime: Long
)

/*
 * Describes one cloud recording. time and timeInMs are recomputed from alarmTime, read as UTC, on
 * each access.
 */
package com.cyrezo.tuya.presentation.player

import com.cyrezo.smartcam.common.utils.DateUtils

data class CloudVideoData(
    val id: Int,
    val imageUrl: String? = null,
    val type: String,
    val alarmTime: String
) {

    val time: String
        get() = DateUtils.changeDateFormat(
            alarmTime, "yyyy-MM-dd'T'HH:mm:ss", "HH:mm", "UTC"
        )

    val timeInMs: Long
        get() = DateUtils.convertToDate(alarmTime, "UTC")?.time ?: 0L
}

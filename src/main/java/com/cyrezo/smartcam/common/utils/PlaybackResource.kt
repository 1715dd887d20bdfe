/*
 * Names the two playback sources, cloud and SD card.
 */
package com.cyrezo.smartcam.common.utils

enum class PlaybackResource {
    CLOUD, SD_CARD
}

/*
 * Shows a captured photo or video thumbnail in the player's preview card for three seconds, and a
 * tap on it opens the gallery detail screen. execute binds the bitmap and the click handler, then
 * shows the card, waits and hides it, holding the caller's coroutine for that time.
 */
package com.cyrezo.tuya.presentation.player

import android.content.Intent
import android.graphics.Bitmap

import com.cyrezo.smartcam.common.utils.extensions.gone
import com.cyrezo.smartcam.common.utils.extensions.visible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SnapshotPreviewBlock(
    private val thumbPath: String,
    private val activity: TuyaPlayerActivity,
    private val bmp: Bitmap,
    private val isVideo: Boolean,
    private val videoPath: String?
) {
    suspend fun CoroutineScope.execute() {
        val thumbPathRegex = ".*/(.*)".toRegex()
        // The greedy match keeps the text after the last slash, so /dir/sub/name.jpg gives
        // name.jpg; a path without a slash is kept whole.
        val fileName = thumbPathRegex.replace(thumbPath, "$1")
        // Leading part of the file name is used as the media date
        val dateTaken = fileName.substring(0, 19)

        activity.binding.btnPreviewShot.setImageBitmap(bmp)
        activity.binding.btnPreviewShot.setOnClickListener {
            activity.startActivity(
                Intent(activity, GalleryDetailTuyaActivity::class.java).apply {
                    putExtra(
                        "GALLERY_MEDIA_PATH",
                        if (!isVideo) thumbPath else videoPath
                    )
                    putExtra("GALLERY_MEDIA_DATE", dateTaken)
                    // 1 marks a video and 0 a photo, and the path extra above follows the same
                    // flag.
                    putExtra("MEDIA_TYPE", if (isVideo) 1 else 0)
                }
            )
        }

        activity.binding.cardPreviewShot.visible()
        // If the scope is cancelled during this wait, gone() is skipped and the card stays
        // visible.
        delay(3000L)
        activity.binding.cardPreviewShot.gone()
    }
}

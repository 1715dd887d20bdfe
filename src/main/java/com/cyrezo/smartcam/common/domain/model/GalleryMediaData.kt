/*
 * Gallery media is either a video Uri or raw photo bytes.
 */
package com.cyrezo.smartcam.common.domain.model

import android.net.Uri

sealed class GalleryMediaData {
    data class Video(val uri: Uri) : GalleryMediaData()
    data class Photo(val data: ByteArray) : GalleryMediaData()
}

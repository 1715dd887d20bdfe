/*
 * Parcelable gallery entry describing one media file, whose date string comes from its filename.
 */
package com.cyrezo.smartcam.common.domain.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryItem(
    val filename: String,
    val path: String,
    val image: Bitmap?,
    val duration: String
) : Item(), Parcelable {

    /**
     * Uses the first 19 characters of filename; a filename shorter than 19 throws
     * StringIndexOutOfBoundsException.
     */
    override val strDate: String
        get() = filename.substring(0, 19)
}

/*
 * Contract the gallery uses to list items and fetch one media entry by path, with an isVideo flag
 * passed to both calls.
 */
package com.cyrezo.smartcam.common.domain.use_case.gallery

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.GalleryMediaData
import com.cyrezo.smartcam.common.domain.model.Item
import kotlinx.coroutines.flow.Flow

interface GalleryUseCase {
    fun loadData(isVideo: Boolean): Flow<Resource<ArrayList<Item>>>
    fun getMedia(
        path: String,
        isVideo: Boolean,
    ): Flow<GalleryMediaData>
}

/*
 * Defines gallery access: loadData lists items as a Resource-wrapped flow, and getMedia streams
 * data for one path, with isVideo choosing the kind in both.
 */
package com.cyrezo.smartcam.common.domain.repository

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.GalleryMediaData
import com.cyrezo.smartcam.common.domain.model.Item
import kotlinx.coroutines.flow.Flow

interface IGalleryRepository {

    fun loadData(isVideo: Boolean): Flow<Resource<ArrayList<Item>>>

    fun getMedia(
        path: String,
        isVideo: Boolean
    ): Flow<GalleryMediaData>
}

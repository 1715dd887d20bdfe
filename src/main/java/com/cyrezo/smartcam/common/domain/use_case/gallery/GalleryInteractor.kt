/*
 * Passes gallery requests straight to the injected IGalleryRepository and returns its Flow
 * unchanged. Loading, paging of results, errors and threading all come from the repository, since
 * nothing here transforms, caches or retries the data.
 */
package com.cyrezo.smartcam.common.domain.use_case.gallery

import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.model.GalleryMediaData
import com.cyrezo.smartcam.common.domain.model.Item
import com.cyrezo.smartcam.common.domain.repository.IGalleryRepository
import kotlinx.coroutines.flow.Flow

class GalleryInteractor(
    private val repository: IGalleryRepository
) : GalleryUseCase {
    override fun loadData(isVideo: Boolean): Flow<Resource<ArrayList<Item>>> =
        repository.loadData(isVideo)

    override fun getMedia(
        path: String,
        isVideo: Boolean,
    ): Flow<GalleryMediaData> = repository.getMedia(
        path = path,
        isVideo = isVideo
    )
}

/*
 * States the gallery screen can show: loading, loaded items, an error, and the storage permission
 * outcome with its denied responses.
 */
package com.cyrezo.smartcam.presentation.account.gallery

import com.karumi.dexter.listener.PermissionDeniedResponse
import com.cyrezo.smartcam.common.domain.model.Item

sealed class GalleryUIState {
    object ShowLoading : GalleryUIState()
    data class ShowGalleryData(val data: ArrayList<Item>) : GalleryUIState()
    object Error : GalleryUIState()

    object PermissionGranted : GalleryUIState()
    data class ShowPermissionDeniedDialog(val result: List<PermissionDeniedResponse>) : GalleryUIState()
}

/*
 * Sharing use case that forwards list, create, update and delete calls to
 * ISharedAccountRepository. It also combines sharing with device data in getDeviceSharing, which
 * reads the camera list from IDeviceRepository and marks which cameras a given shared account
 * already has.
 */
package com.cyrezo.smartcam.common.domain.use_case.shared

import com.cyrezo.smartcam.common.domain.model.SharedAccountData
import com.cyrezo.smartcam.common.domain.model.SharedDeviceModel
import com.cyrezo.smartcam.common.domain.repository.IDeviceRepository
import com.cyrezo.smartcam.common.domain.repository.ISharedAccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SharedAccountInteractor(
    private val sharingRepository: ISharedAccountRepository,
    private val deviceRepository: IDeviceRepository,
): SharedAccountUseCase {
    override fun getSharingList(forceFetch: Boolean) =
        sharingRepository.getSharingList(forceFetch)

    /**
     * Each emission of getCameras produces one mapped list, so the result follows the camera flow.
     * When an emission has no data, the flow emits null.
     */
    override fun getDeviceSharing(sharedAccountData: SharedAccountData?): Flow<List<SharedDeviceModel>?> = flow {
        // A camera is flagged shared only when cameraShared has a non-empty entry equal to its
        // serial number. A null account or null cameraShared leaves every camera false.
        deviceRepository.getCameras(false).collect { devices ->
            emit(devices.data?.map { device ->
                SharedDeviceModel(
                    sharedAccountData?.cameraShared?.firstOrNull { it == device.serialNumber }
                        .isNullOrEmpty().not(), device
                )
            }?.toMutableList())
        }
    }

    override fun createSharing(
        username: String,
        password: String,
        cameraShared: String?,
        relationName: String
    )
    = sharingRepository.createSharing(
        username = username,
        password = password,
        cameraShared = cameraShared,
        relationName = relationName
    )

    override fun updateSharing(
        username: String,
        password: String?,
        cameraShared: String?,
        relationName: String
    )
    = sharingRepository.updateSharing(
        username = username,
        password = password,
        cameraShared = cameraShared,
        relationName = relationName
    )

    override fun deleteSharing(username: String) =
        sharingRepository.deleteSharing(username)

    override suspend fun deleteAllSharing() {
        sharingRepository.deleteAllSharing()
    }
}

/*
 * Requests a change to the Tuya cloud-recording setting for one device, using the user id held by
 * the given DeviceRepository. It maps the response to a CloudStatus, then copies the new state
 * into local storage before returning it.
 */
package com.cyrezo.smartcam.common.data.repository

import com.cyrezo.smartcam.common.data.network.DirectCall
import com.cyrezo.smartcam.common.data.source.remote.network.ApiResponse
import com.cyrezo.smartcam.common.data.source.remote.response.UpdateCloudStatusDataResponse
import com.cyrezo.smartcam.common.domain.model.CloudStatus
import com.cyrezo.smartcam.common.utils.data_mapper.CloudStatusDataMapper

class UpdateTuyaCloudRecordingCall(
  private val repository: DeviceRepository,
  private val deviceSerial: String,
  private val isEnable: Boolean
) :
  DirectCall<UpdateCloudStatusDataResponse, CloudStatus>() {
  override suspend fun createCall(): ApiResponse<UpdateCloudStatusDataResponse> =
    repository.remoteDataSource.updateTuyaCloudRecording(
      repository.userData.userId,
      deviceSerial,
      isEnable
    )

  override suspend fun callResult(response: UpdateCloudStatusDataResponse): CloudStatus {
    // The local enabled flag is taken from the requested isEnable, not from the response, while
    // the expiry time comes from the mapped result.
    return CloudStatusDataMapper.mapUpdateCloudStatusDataResponseToDomain(response).also {
      repository.localDataSource.updateTuyaCloudStatus(
        deviceSerial = deviceSerial,
        isEnable = isEnable
      )
      repository.localDataSource.updateTuyaCloudExpireTime(
        deviceSerial = deviceSerial,
        expireTime = it.expireTime
      )
    }
  }
}
